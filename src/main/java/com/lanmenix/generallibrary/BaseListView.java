/*
 * Base activity for a multi-choice list screen. onCreate lays out the screen, asks the subclass
 * for the title, the save-button label and the row items, and fills the ListView `lv` with them.
 * The Save button, the Back button and the back key all follow one path: the subclass's
 * saveAndValidate must return true, then SaveSelections writes the checked rows to preferences,
 * starts the next activity with the subclass's extras and finishes this one. Other helpers read
 * and edit challenge and emotion lists kept as strings in preferences, request a backup after an
 * edit, and copy the database and preferences file to external storage on a background task.
 */
package com.lanmenix.generallibrary;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public abstract class BaseListView extends ListActivity implements View.OnClickListener {
	/**
	 * Rows supplied by the subclass's arrayList(); loadList hands this list to the adapter, so it
	 * must be assigned before setListView runs.
	 */
	protected ArrayList<String> arrayList;
	protected boolean edit;
	/**
	 * When true, SaveSelections opens the diary form activity named in resources instead of
	 * classToReturn().
	 */
	protected boolean diaryForm;
	protected ListView lv = null;
	/**
	 * Running text of selections; statementMethod appends newly checked rows to any non-empty
	 * value here after a space.
	 */
	protected String statements;
	private BeliefMap beliefMap;
	private EmotionsMap emotionsMap;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.simple);
		// Runs before text(), button() and arrayList(), so anything getExtras stores is already
		// set when those hooks are called.
		getExtras();
		spinnerMenu();
		String string = text();
		txtTitle(string);
		String stringButton = button();
		txtButton(stringButton);
		beliefsSharedPreference();
		setupSaveClearOnClickListeners();
		// The assignment must come before setListView, because loadList reads this field when it
		// builds the adapter.
		arrayList = arrayList();
		setListView();
		// These three buttons may be missing from the layout; the helper attaches the listener
		// only when the view exists.
		nullCheckAndSetButton(R.id.btnBack, this);
		nullCheckAndSetButton(R.id.btnHomeBar, this);
		nullCheckAndSetButton(R.id.btnWeb, this);
	}

	protected abstract void getExtras();
	protected abstract String text();
	protected abstract ArrayList<String> arrayList();
	protected abstract String button();
	protected abstract void putExtras(Intent intent);
	protected abstract Class<?> classToReturn();
	protected abstract boolean saveAndValidate(ListView lv);

	@Override
	public void onClick(View v) {
		Intent intent;
		int id = v.getId();
		if (id == R.id.btnWeb) {
			intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://www.articles-site.example/articles_all.htm"));
			startActivity(intent);
		} else if (id == R.id.btnBack) {
			Class<?> mClass = classToReturn();
			// The subclass decides whether the current checks are acceptable; on false the screen
			// simply stays open.
			if (saveAndValidate(lv)) {
				SaveSelections(mClass);
			}
		} else if (id == R.id.btnHomeBar) {
			intent = new Intent(this, HomeActivity.class);
			startActivity(intent);
		}  
	}
	/**
	 * Looks up a Button by id and attaches the listener, doing nothing when the layout has no such
	 * view.
	 */
	protected void nullCheckAndSetButton(int id, View.OnClickListener listener) {
		Button btn = (Button) findViewById(id);
		if (btn != null) {
			btn.setOnClickListener(listener);
		}
	}
	private void txtTitle(String string) {
		TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
		txtTitle.setText(string); 
	}
	private void txtButton(String string) {
		Button btnSave = (Button) findViewById(R.id.btnSave);
		btnSave.setText(string);
	}

	/**
	 * statementMethod runs first, so preferences already hold the joined selections before the
	 * next activity starts. putExtras then lets the subclass add its data, and finish removes this
	 * screen from the back stack.
	 */
	private void SaveSelections(Class<?> mClass) {
		statements = statementMethod();
		Intent intent = new Intent();
		// An example list always goes to the diary form, as does any screen with diaryForm set;
		// every other screen goes to the class passed in.
		if(diaryForm || exampleListView()) {
			intent.setClassName(getResources().getString(Constants.PACKAGE), getResources().getString(Constants.APPDIARYFORM));
		} else {
			intent = new Intent(this, mClass);
		}
		putExtras(intent);
		startActivity(intent);
		finish();
	}
	private String dataName() {
		return "data.db";
	}
	/**
	 * Save repeats the Back-button path. Clear only unchecks rows; it leaves the statements field
	 * and preferences unchanged.
	 */
	private void setupSaveClearOnClickListeners() {
		Button btnSave = (Button) findViewById(R.id.btnSave);
		btnSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Class<?> mClass = classToReturn();
				if (saveAndValidate(lv)) {
					SaveSelections(mClass);
				}
			}
		});
		Button btnClear = (Button) findViewById(R.id.btnClear);
		btnClear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Utilities.showToastText(BaseListView.this, "CLEAR");
				ClearSelections();
			}
		});
	}
	/**
	 * Unchecks every adapter position; because the list uses multiple-choice mode, the checked
	 * state lives in the ListView rather than in the data.
	 */
	private void ClearSelections() {
		int count = lv.getAdapter().getCount();
		for (int j = 0; j < count; j++) {
			lv.setItemChecked(j, false);
		}
	}
	
	private void setListView() {
		loadList();
		checkListItems(lv);
	}
	
	/**
	 * Caches getListView() in lv, which all later selection helpers read. It uses the platform
	 * multiple-choice row layout, and CHOICE_MODE_MULTIPLE lets isItemChecked track several rows
	 * at once.
	 */
	protected void loadList() {
		lv = getListView();
        setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, arrayList));
		lv.setBackgroundColor(getResources().getColor(R.color.background_dark));
		lv.setDividerHeight(5);
		lv.setCacheColorHint(getResources().getColor(R.color.background_dark));
		lv.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);		
	}
	/**
	 * Hook called right after the adapter is set, so subclasses can pre-check rows; the default
	 * checks nothing.
	 */
	protected void checkListItems(ListView lv) {}

			
	/**
	 * Returns null when no row is checked; otherwise it joins the checked rows in list order with
	 * newlines. For example, rows A, B and C with A and C checked give "A\nC".
	 */
	protected String getSavedItems() {
		String list = null;
		int count = lv.getAdapter().getCount();
		for (int i = 0; i < count; i++) {
			if (lv.isItemChecked(i)) {
				list = savedItemsConcat(list, i);
			}
		}
		return list;
	}
	/**
	 * A null or empty accumulator starts with the row text alone; otherwise a newline separates
	 * the new row.
	 */
	protected String savedItemsConcat(String list, int i) {
		if (list == null || list.equalsIgnoreCase("")) {
			list = (String) lv.getItemAtPosition(i);
		} else {
			list = list + "\n" + lv.getItemAtPosition(i);
		}
		return list;
	}
	/**
	 * Only the first back-key event (repeat count 0) triggers save and navigation, and it is
	 * consumed even when validation fails, so the screen stays. Repeats and other keys go to the
	 * default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			Class<?> mClass = classToReturn();
			if (saveAndValidate(lv)) {
				SaveSelections(mClass);
			}  
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	
	/**
	 * Indexes above 15 pass array id 0, which makes getChallengeList use only the stored custom
	 * entries. For 0 through 15, the resource array CHALLENGE_ARRAYIDS[k] is appended, so that
	 * table needs an entry for each of those indexes.
	 */
	protected ArrayList<String> addChallengesToList(int k) {    	
		ArrayList<String> challengeList = new ArrayList<String>();
		if(k > 15) {
			challengeList = getChallengeList(k, 0);
		} else {
			challengeList = getChallengeList(k, Constants.CHALLENGE_ARRAYIDS[k]);
		}
		return challengeList;
	}

	/**
	 * Concatenates the challenge lists for belief indexes 0 through BELIEF_COUNT-1, each list with
	 * its custom entries first.
	 */
	public ArrayList<String> getChallenges() {
		ArrayList<String> challengeListArray = new ArrayList<String>();
		ArrayList<String> challengeList = new ArrayList<String>();
		for (int k = 0; k < BeliefMap.BELIEF_COUNT; k++) {
			challengeList = addChallengesToList(k);
			challengeListArray.addAll(challengeList);
		}
		return challengeListArray;
	}

	/**
	 * Custom entries stored under the key from getChallengeListName come first, followed by the
	 * resource strings; an array id of 0 means no resource list is added.
	 */
	protected ArrayList<String> getChallengeList(int i, int array) {
		String challengeString = getChallengeListName(i);
		String challengeList = Utilities.getPrefs(challengeString, this);
		List<String> challengeArray = Utilities.createArrayFromString(challengeList);
		ArrayList<String> arrayList = new ArrayList<String>();
		arrayList.addAll(challengeArray);
		if (array != 0) {
			String[] stringArray = getResources().getStringArray(array);
			Collections.addAll(arrayList, stringArray);
		}
		return arrayList;
	}
	
	public List<String> getStatementPref() {
		String statementList = Utilities.getPrefs("challengeList", this);
		return Utilities.createArrayFromString(statementList);
	}
	
	/**
	 * Only the custom, preference-stored challenges can be deleted. When there are none, a toast
	 * is shown and an empty list is still returned.
	 */
	protected ArrayList<String> getChallengesToDelete(int s) {
		ArrayList<String> challenges = new ArrayList<String>();
		String challengeName = getChallengeListName(s);
		challenges.addAll(challengeList(challengeName));
		if (challenges.size() == 0) {
			Utilities.showToastText(this, "No custom challenges to delete.");
		}
		return challenges;
	}
	
	protected ArrayList<String> challengeList(String challengeName) {
		String challenge = Utilities.getPrefs(challengeName, this);
		List<String> challengeArray = getCustomChallenges(challenge);
		ArrayList<String> customChallenges = new ArrayList<>();
		customChallenges.addAll(challengeArray);
		return customChallenges;
	}
	
	/**
	 * Builds the preference key, for example "challenge3" for index 3. It returns null for any
	 * index at or above BELIEF_COUNT.
	 */
	public String getChallengeListName(int i) {
		String challengeString = null;
		if (i < BeliefMap.BELIEF_COUNT) {
			challengeString = "challenge" + Integer.toString(i);
		}
		return challengeString;
	}
	
	public ArrayList<String> createCustomArrayList(String deleteString) {
		return Utilities.createArrayFromString(deleteString);
	}
	
	/**
	 * Reads the stored list, removes the first entry equal to the given string, and writes the
	 * list back in the Utilities format. If nothing matches, the list is rewritten unchanged. A
	 * backup is requested in both cases.
	 */
	protected void saveCustomPrefs(String deleteString, String preferenceName) {
		String deleteList = Utilities.getPrefs(preferenceName, this);
		ArrayList<String> deleteArray = Utilities.createArrayFromString(deleteList);
		deleteArray.remove(deleteString);
		deleteList = Utilities.formatList(deleteArray);
		Utilities.commitPrefs(preferenceName, deleteList, this);
		saveToBackup();
	}
	
	/**
	 * The file export runs only when the settings flag from Settings.save is on. The
	 * backup-manager request is skipped for the one device model named here and on API levels
	 * below FROYO.
	 */
	protected void saveToBackup() {
		if(Settings.save(getBaseContext())) {
			new ExportDatabaseFileTask().execute();
			} 
		if (!Build.MODEL.equalsIgnoreCase("Kindle Fire")) {
			// code to call backup manager
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
				wrapperBackupManager();
			}
		}
	}
	
	/**
	 * Collects belief names for keys 0 through BELIEF_COUNT-1 in key order, building the belief
	 * map on first use.
	 */
	protected ArrayList<String> beliefsSharedPreference() {
		int k;
		ArrayList<String> arrayList = new ArrayList<String>();
		for (k = 0; k < BeliefMap.BELIEF_COUNT; k++) {
			arrayList.add(getBeliefMap().get(k));
		}
	return arrayList;
	}
	
	/**
	 * The BeliefMap is created from the default shared preferences once per activity instance and
	 * reused on later calls.
	 */
	public HashMap<Integer, String> getBeliefMap() {
		if (beliefMap == null) {
			beliefMap = new BeliefMap(PreferenceManager
					.getDefaultSharedPreferences(this));
		}
		return beliefMap.getBeliefHashMap();
	}
	
	/**
	 * Appends the current checks to earlier text. For example, statements "X" with rows "A" and
	 * "B" checked becomes "X A\nB". The result is stored under "points" for a points list and
	 * under "statementsListView" otherwise; an example list also stores it under "examples".
	 */
	protected String statementMethod() {
		String statements = getSavedItems();	
		if(this.statements != null && !this.statements.equalsIgnoreCase("")) {
			this.statements = this.statements + " " + statements;
		} else {
			this.statements = statements;
		}
		if (exampleListView()) {
			Utilities.commitPrefs("examples", this.statements, this);
		}
		if(pointsListView()) {
			Utilities.commitPrefs("points", this.statements, this);
		} else {
			Utilities.commitPrefs("statementsListView", this.statements, this);
		}
		return this.statements;
	}
	
	protected abstract boolean exampleListView();
	protected abstract boolean pointsListView();
	
	/**
	 * Unlike getSavedItems, this keeps only the last checked row in list order, or null when no
	 * row is checked.
	 */
	protected String savedItem() {
		String result = null;
		int count = lv.getAdapter().getCount();
		for (int i = 0; i < count; i++) {
			if (lv.isItemChecked(i)) {
				result = (String) lv.getItemAtPosition(i);
			}
		}
		return result;
	}
	
	/**
	 * Custom emotions saved under the title come before the built-in resource strings. A title
	 * that matches no emotion uses resource index 0, via getEmotionId.
	 */
	protected ArrayList<String> getEmotionsArray(String emotionListTitle) {
		ArrayList<String> emotionsArrayList = new ArrayList<String>();
		String[] emotionList = getResources().getStringArray(
				Constants.EMOTIONS_ARRAYIDS[getEmotionId(emotionListTitle)]);
		List<String> emotionArray = getCustomEmotions(emotionListTitle);
		if (!emotionArray.isEmpty()) {
			emotionsArrayList.addAll(emotionArray);
		}
		Collections.addAll(emotionsArrayList, emotionList);
		return emotionsArrayList;
	}

	/**
	 * The stored value is split on newlines; a null or empty preference gives an empty list.
	 */
	public List<String> getCustomEmotions(String emotionListTitle) {
		String emotionList;
		emotionList = Utilities.getPrefs(emotionListTitle, this);
		List<String> emotionArray = new ArrayList<>();
		if (emotionList != null && !emotionList.equalsIgnoreCase("")) {
			String[] emotionSplit = emotionList.split("\n");
			Collections.addAll(emotionArray, emotionSplit);
		}
		return emotionArray;
	}
	
	/**
	 * Case-insensitive match against the emotion names for ids 0 through EMOTIONS_COUNT-1.
	 * Returning 0 on no match means a missing title and the first emotion look the same to
	 * callers.
	 */
	protected int getEmotionId(String emotionList) {
		int i;
		for (i = 0; i < Constants.EMOTIONS_COUNT; i++) {
			if (emotionList.equalsIgnoreCase(getEmotionsMap().get(i))) {
				return i;
			}
		}
		return 0;
	}

	public HashMap<Integer, String> getEmotionsMap() {
		if (emotionsMap == null) {
			emotionsMap = new EmotionsMap(PreferenceManager
					.getDefaultSharedPreferences(this));
		}
		return emotionsMap.getEmotionsHashMap();
	}
	public static ArrayList<String> getCustomChallenges(String challenge) {
		return Utilities.createArrayFromString(challenge);
	}
	
	/**
	 * BackupManager is reached through reflection, so there is no direct link to the class.
	 * dataChanged asks the platform backup service to schedule a backup, and any reflection
	 * failure is only printed and then ignored.
	 */
	protected void wrapperBackupManager() {
		try {
			Class<?> backupManagerClass = Class.forName("android.app.backup.BackupManager");
			Constructor<?> managerContructor = backupManagerClass.getConstructor(Context.class);
			Object bm = managerContructor.newInstance(this);
			Method m = backupManagerClass.getMethod("dataChanged");
			m.invoke(bm);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
	}
		
	/**
	 * Copies the database file and the preferences file into folders under the app's external
	 * files directory, off the UI thread.
	 */
	public class ExportDatabaseFileTask extends
			AsyncTask<String, Void, Boolean> {
		@Override
		protected void onPreExecute() {
			// NOT USED
		}

		@Override
		protected Boolean doInBackground(final String... args) {
			Boolean success = null;
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				File dbFile = new File(getDataDir(getPackageName())
						+ "/databases/" + dataName());
				File prefDir = getDataDir(getPackageName());
				File prefFile = new File(prefDir, getResources().getString(Constants.PREFSNAME));

				File exportDir = new File(
						getExternalFilesDir(null), getResources().getString(Constants.DATAFILE));
				if (!exportDir.exists()) {
					exportDir.mkdirs();
				}
				File file = new File(exportDir, dbFile.getName());
				File exportPrefs = new File(getExternalFilesDir(null), getResources().getString(Constants.PREFSFILE));
				if (!exportPrefs.exists()) {
					exportPrefs.mkdirs();
				}
				File filePrefs = new File(exportPrefs, prefFile.getName());
				try {
					file.createNewFile();
					filePrefs.createNewFile();
					this.copyFile(dbFile, file);
					this.copyFile(prefFile, filePrefs);
					success = true;
				} catch (IOException e) {
					Log.d("PanicApp", e.getMessage());
					success = false;
				}
			}
			return success;
		}

		@Override
		protected void onPostExecute(Boolean success) {
		}

		/**
		 * FileOutputStream replaces the destination's contents. transferTo copies from position 0
		 * over the source's length, and both channels are closed in finally even if the copy
		 * throws.
		 */
		void copyFile(final File src, final File dst) throws IOException{
			final FileChannel inChannel = new FileInputStream(src).getChannel();
			final FileChannel outChannel = new FileOutputStream(dst).getChannel();
			try {
				inChannel.transferTo(0, inChannel.size(), outChannel);
			} finally {
				if (inChannel != null) {
					inChannel.close();
				}
				if (outChannel != null) {
					outChannel.close();
				}
			}
		}
	}
	
	/**
	 * Resolves the package's data directory from its ApplicationInfo; it returns null if the
	 * package is not found or dataDir is unset.
	 */
	private File getDataDir(final String packageName) {
	    File result = null;
	    try {
	        final PackageInfo packageInfo = getPackageManager().getPackageInfo(packageName, 0);
	        if (packageInfo != null) {
	            final ApplicationInfo applicationInfo = packageInfo.applicationInfo;
	            if ((applicationInfo != null) && (applicationInfo.dataDir != null)) {
	                result = new File(applicationInfo.dataDir);
	            }
	        }
	    } catch (PackageManager.NameNotFoundException ignored) { }
	    return result;
	}
	
	/**
	 * Does nothing when the layout has no menu spinner. Entries come from R.array.menuArray, and a
	 * choice is acted on by exact text match, so the resource strings must equal the literals
	 * checked below.
	 */
	protected void spinnerMenu() {
		Spinner spinner = (Spinner) findViewById(R.id.btnMenu);
		if (spinner != null) {
			ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(this, R.layout.spinner_transparent,R.id.spinnertext); 
			adapter.setDropDownViewResource(R.layout.spinner_text_dropdown);
			spinner.setAdapter(adapter);
			String[] stringList = getResources().getStringArray(R.array.menuArray);
			ArrayList<String> arrayList = Utilities.createArrayFromStringList(stringList);
			int count = arrayList.size();
			for (int i = 0; i < count; i++) {
				adapter.add(arrayList.get(i));
			}
			
			spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> item, View v,
						int position, long id) {
					if (item.getSelectedItem().equals("SETTINGS")) {
						Intent intent = new Intent(BaseListView.this, Settings.class);
						startActivity(intent);
					} else if (item.getSelectedItem().equals("ABOUT")) {
						Intent intent = new Intent(BaseListView.this, AboutUpdates.class);
						startActivity(intent);
					} else if (item.getSelectedItem().equals("LOG OUT")) {
						if (Settings.save(getBaseContext())) {
							new ExportDatabaseFileTask().execute();
						}
						lockApp();
						Intent intent = new Intent(BaseListView.this, HomeActivity.class);
						startActivity(intent);
						moveTaskToBack(true);
					} else if (item.getSelectedItem().equals("FAQs")) {
						Intent intent = new Intent();
						intent.setClassName(getResources().getString(Constants.PACKAGE), getResources().getString(Constants.ABOUTLIST));
						startActivity(intent);							
					} else if (item.getSelectedItem().equals("REFERRALS")) {
						Intent intent = new Intent(BaseListView.this, Referrals.class);
						startActivity(intent);
					} else if (item.getSelectedItem().equals("MORE APPS")) {
						Intent intent;
						// The store link depends on the build's MARKET constant; the two web links
						// first check connectivity, and one case only shows a toast.
						switch (Constants.MARKET) {
						case Constants.GOOGLE: {
							if (isOnline()) {
								intent = new Intent(
										Intent.ACTION_VIEW,
										Uri.parse("http://market.android.com/search?q=pub:\"Sample Publisher\""));
								startActivity(intent);
							} else {
								Utilities.showToastText(BaseListView.this,
										"NO INTERNET ACCESS");
							}

						}
							break;
						case Constants.AMAZON: {
							if (isOnline()) {
								intent = new Intent(
										Intent.ACTION_VIEW,
										Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=com.lanmenix.knowyourself&showAll=1"));
								startActivity(intent);
							} else {
								Utilities.showToastText(BaseListView.this,
										"NO INTERNET ACCESS");
							}

						}
							break;
						case Constants.VODAFONE: {
							Utilities.showToastText(BaseListView.this,
									"LINK IN NEXT UPDATE");
						}
							break;

						default:
							break;
						}
					}
				}
				@Override
				public void onNothingSelected(AdapterView<?> parent) {	}
			});
		}  
	}
	/**
	 * True only when there is an active network and it reports connected.
	 */
	public boolean isOnline() {
		ConnectivityManager cm =
		(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		return netInfo != null && netInfo.isConnected();
		}
	
	/**
	 * The spinner argument is replaced by the view found under id, so the value passed in is
	 * ignored. Items from the string array are added one by one to the given adapter, which must
	 * accept adds.
	 */
	protected Spinner setupSpinner(ArrayAdapter<CharSequence> adapter,
			Spinner spinner, int id, int stringArray) {
		spinner = (Spinner) findViewById(id);
		adapter.setDropDownViewResource(R.layout.spinner_text_dropdown);
		spinner.setAdapter(adapter);
		String[] stringList = getResources().getStringArray(stringArray);
		ArrayList<String> arrayList = Utilities.createArrayFromStringList(stringList);
		int count = arrayList.size();
		for (int i = 0; i < count; i++) {
			adapter.add(arrayList.get(i));
		}
		return spinner;
	}
	
	/**
	 * Casts the application context to AppLock, so the app's Application class must be an AppLock
	 * or this throws ClassCastException.
	 */
	public void lockApp() {
		final AppLock appState = ((AppLock) getApplicationContext());
		appState.setLocked(true);
	}
	/**
	 * Both build checks compare the PACKAGE resource string without regard to case.
	 */
	protected boolean happiness() {
		boolean happiness = false;
		if (getResources().getString(Constants.PACKAGE).equalsIgnoreCase("com.lanmenix.happiness")) {
			happiness = true;
		}
		return happiness;
	}
	protected boolean selfesteem() {
		boolean selfesteem = false;
		if (getResources().getString(Constants.PACKAGE).equalsIgnoreCase("com.lanmenix.selfesteem")) {
			selfesteem = true;
		}
		return selfesteem;
	}
}
