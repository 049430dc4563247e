/*
 * Abstract base activity for the app's screens: it supplies the options menu, a spinner menu with
 * the same destinations, backup export, ad placement, styling of text and backgrounds, and lookups
 * for beliefs, emotions, challenges and points stored in preferences. Display choices are read
 * from the default SharedPreferences into static string codes that all instances share.
 * ifVisuallyImpaired rewrites the colour and size codes first, and the styling methods
 * (setTextSizeAndColor, setCustomColor, setCustomizing, setBackground) then branch on them.
 * Subclasses usually call initAll after their layout is set, which routes many button ids to this
 * activity. Concrete subclasses must supply onClick(View), because the class implements
 * OnClickListener without defining it.
 */
package com.lanmenix.generallibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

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

public abstract class LibraryActivity extends Activity implements OnClickListener {
	/**
	 * Last background code read by getBackgroundPrefs ("1" to "5"). Unlike the codes below, it is
	 * per instance.
	 */
	protected String listPreference = "1";
	/**
	 * These preference codes are static, so a value loaded by one screen is what every other
	 * instance reads until something reloads it. Colour runs "1" to "6" and size "1" to "4"; "6"
	 * and "4" are forced in visually impaired mode.
	 */
	protected static String orderPreference = "1";
	protected static String framePreference="1";
	protected static String sizePreference = "1";
	protected static String colorPreference = "1";
	protected static boolean visualPreference = false;
	/**
	 * Cached size bucket. 0 means not yet worked out, or the screen layout matched none of the
	 * buckets, so getDeviceSize tries again on its next call.
	 */
	private int deviceSize;
	/**
	 * Cleared by editBoxClickListener when an edit box has text or changes. Nothing in this class
	 * sets it back to true.
	 */
	protected boolean saved = true;
	/**
	 * Size buckets returned by getDeviceSize and compared in setCustomizing.
	 */
	public static final int SMALL=1;
	public static final int MEDIUM=2;
	public static final int LARGE=3;
	/**
	 * Orientation codes returned by getOrientation.
	 */
	public static final int PORTRAIT = 2;
	public static final int LANDSCAPE = 1;
	/**
	 * Both maps are built lazily from default preferences on first access and reused for the life
	 * of the instance.
	 */
	private BeliefMap beliefMap;
	private EmotionsMap emotionsMap;
	protected static final int DATE_DIALOG_ID = 0;
	/**
	 * Upper bound of the index search in getEmotionId, which checks keys 0 to 17.
	 */
	protected static final int EMOTIONS_COUNT=18;
	
    //***********************MENU*******************************
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	super.onCreateOptionsMenu(menu);
    	MenuInflater inflater = getMenuInflater();
    	// The item ids in this menu resource are the ones dispatched in onOptionsItemSelected.
    	inflater.inflate(R.menu.menu, menu);
    	return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	// Returns false only for ids not handled below, so the framework can go on with its normal
    	// processing.
    	boolean selectionDone=true;
    	if (item.getItemId()==R.id.settings) { 
    		Intent intent=new Intent(this, Settings.class);
    		startActivity(intent); //OPENS A SETTINGS ACTIVITY
    	}
    	else if (item.getItemId()==R.id.about) { 
    		Intent intent=new Intent(this, AboutUpdates.class);
    		startActivity(intent); //ABOUT SCREEN
    	}
    	else if (item.getItemId()==R.id.exit) { 
    		// The export runs only when the save setting is on. It runs on a background thread, so
    		// it may still be copying after the task has gone to the back.
    		if(Settings.save(getBaseContext())){
    			new ExportDatabaseFileTask().execute();
    		}
    		// The lock flag is set on the application object before the home screen is started.
    		// moveTaskToBack hides the whole task instead of finishing it.
    		lockApp();
    		Intent intent=new Intent(this, HomeActivity.class);
    		startActivity(intent);
    		moveTaskToBack(true);
    	}
    	else if (item.getItemId()==R.id.faq) { 
    		Intent intent = new Intent();
    		// The target is named by package and class strings taken from resources, so it can
    		// live in another package.
    		intent.setClassName(getResources().getString(Constants.PACKAGE), getResources().getString(Constants.ABOUTLIST));		
    		startActivity(intent);
    	}
    	else if (item.getItemId()==R.id.referrals) { 
    		Intent intent=new Intent(this, Referrals.class);
    		startActivity(intent);
    	}
    	else if (item.getItemId()==R.id.achievemint) { 
    		Intent intent=new Intent(this, AchieveMintFAQs.class);
    		startActivity(intent);
    	} 
    	else if (item.getItemId()==R.id.moreappsmenu) { 
			goToMarket();
    	} 
    	else {
    		selectionDone=false;
    	}
    	return selectionDone;
    }
    /**
     * Does nothing when the layout has no btnMenu. The selection handler matches the chosen item's
     * text with case-sensitive equals, so the labels in menuArray must spell these literals
     * exactly.
     */
    protected void spinnerMenu(){
        Spinner spinner = (Spinner) findViewById(R.id.btnMenu);
        if(spinner!=null){
			// The adapter starts empty and is filled after setAdapter. ArrayAdapter.add notifies
			// the spinner of each new item.
			ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(this,
					R.layout.spinner_transparent,
					R.id.spinnertext);
			adapter.setDropDownViewResource(R.layout.spinner_text_dropdown);
			spinner.setAdapter(adapter);
	      	String[] stringList=getResources().getStringArray(R.array.menuArray);
	       	ArrayList<String> arrayList= Utilities.createArrayFromStringList(stringList);
	       	int count= arrayList.size();
	       	for (int i=0; i<count; i++){
	       		adapter.add(arrayList.get(i));
	       	}
	       	spinner.setOnItemSelectedListener(new OnItemSelectedListener(){
	            public void onItemSelected(AdapterView<?> item, View v, int position, long id){   	  		  
		        	if(item.getSelectedItem().equals("SETTINGS")){
		        		Intent intent=new Intent(LibraryActivity.this, Settings.class);
		        		startActivity(intent);
		        	}	
		        	else if(item.getSelectedItem().equals("ABOUT")){
		        		Intent intent=new Intent(LibraryActivity.this, AboutUpdates.class);
		        		startActivity(intent);
		        	}	
		        	else if(item.getSelectedItem().equals("LOG OUT")){
		        		if(Settings.save(getBaseContext())){
				   			new ExportDatabaseFileTask().execute();
		        		}
		        		lockApp();
		        		Intent intent=new Intent(LibraryActivity.this, HomeActivity.class);
		        		startActivity(intent);
		        		moveTaskToBack(true);
		        	}
		        	else if(item.getSelectedItem().equals("FAQs")){        		
				    	Intent intent = new Intent();
				    		intent.setClassName(getResources().getString(Constants.PACKAGE), getResources().getString(Constants.ABOUTLIST));
							startActivity(intent);
		        	}
		        	else if (item.getSelectedItem().equals("REFERRALS")) {
		        		Intent intent=new Intent(LibraryActivity.this, Referrals.class);
			    		startActivity(intent);
		        	} 
		        	else if (item.getSelectedItem().equals("AchieveMint REWARDS FAQs")) {
			    		Intent intent=new Intent(LibraryActivity.this, AchieveMintFAQs.class);
			    		startActivity(intent);
		        	}	
		        	else if (item.getSelectedItem().equals("MORE APPS")) {
		    			goToMarket();
		        	}	
		        }
	               public void onNothingSelected(AdapterView<?> parent) {
	            	    // Do nothing.
	            	}
	    	    });
        }       
     }
    /**
     * Each case checks connectivity first and shows a toast when offline. Case 0 opens a publisher
     * search page, and case 1 a store listing built from the package string resource.
     */
    protected void goToMarket() {
    	int category=0;
    	switch (category) {
			case 0:
				if (isOnline()) {
					Intent intentWebLaunch = new Intent(Intent.ACTION_VIEW, Uri.parse("http://market.android.com/search?q=pub:\"Example Publisher\""));
					startActivity(intentWebLaunch);
				} else {
					Utilities.showToastText(LibraryActivity.this, "NO INTERNET ACCESS");
				}
				break;
			case 1:
				if (isOnline()) {
					Intent intentWebLaunch = new Intent(Intent.ACTION_VIEW,
							Uri.parse("http://www.amazon.com/gp/mas/dl/android?p="+ getResources().getString(Constants.PACKAGE)+ "&showAll=1"));
					startActivity(intentWebLaunch);
				} else {
					Utilities.showToastText(this, "NO INTERNET ACCESS");
				}
				break;
		}
	}

	public boolean isOnline() {
		ConnectivityManager cm =
			(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo gives null when there is no active network, so that case counts as
		// offline along with a network that is present but not connected.
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnected()) {
			return true;
			  }
		return false;
	}    
	/*************************SPINNER****************************/
    protected Spinner setupSpinner(ArrayAdapter<CharSequence> adapter, Spinner spinner, int id, int array){    	
		// The spinner argument is replaced by the view found for id, so the id must exist in the
		// current layout; otherwise setAdapter throws a NullPointerException. The caller builds
		// the adapter with its item layout, and this method fills it from the string array
		// resource.
		spinner= (Spinner) findViewById(id);		
	 	adapter.setDropDownViewResource(R.layout.spinner_text_dropdown);
	  	spinner.setAdapter(adapter);
	  	String[] stringList=getResources().getStringArray(array);
	  	ArrayList<String> arrayList= Utilities.createArrayFromStringList(stringList);
	  	int count= arrayList.size();
	  	for (int i=0; i<count; i++){
	  		adapter.add(arrayList.get(i));
	  	}
    	return spinner;
    }   
  //***************openChallengesDialog********************************

  	protected ArrayList<String> beliefsSharedPreference(){
      	// Takes belief titles by index 0 to BELIEF_COUNT-1. A missing key adds a null entry,
      	// because HashMap.get returns null.
      	ArrayList<String> arrayList = new ArrayList<String>();
      	for (int i=0; i<BeliefMap.BELIEF_COUNT; i++){
      		arrayList.add(getBeliefMap().get(i));
      	}	
      	return arrayList;
  	}	
  	protected void showChallengesDialog(int beliefId, String prefsName, int array) {	
		// The preference key comes from the belief id, e.g. 3 gives "challenge3". Custom
		// challenges are listed first and built-in ones after.
		String challengeString=getChallengeListName(beliefId);				
		String challengeList = getChallengePref(challengeString, ""); //gets custom challenges for this belief
		List<String> challengeArray=Utilities.createArrayFromString(challengeList);
		ArrayList<String> arrayList= new ArrayList<String>();
		arrayList.addAll(challengeArray);
		// Zero means no built-in string array for this belief; openChallengesDialog passes it for
		// ids above 15.
		if(array!=0){
			String[] stringArray = getResources().getStringArray(array);
			Collections.addAll(arrayList, stringArray);
		}
		String viewList = null;
    	// Joins entries with a blank line between them, e.g. ["a","b"] becomes "a\n\nb". viewList
    	// stays null when the list is empty.
    	for (int i=0; i<arrayList.size();i++){	    	    
    		if (viewList!=null){
    			viewList=viewList+"\n\n"+arrayList.get(i);
    		}
    		else{
    			viewList=arrayList.get(i);
    		}
    	}
    	if (viewList==null || viewList.equalsIgnoreCase("")){ 
    		viewList="\n\nNO CHALLENGES AVAILABLE.\n\nADD CUSTOM CHALLENGES.";
    	}
    	// The title is the belief name upper-cased, so a null prefsName (no title in the map)
    	// throws here.
    	Utilities.openDialog(prefsName.toUpperCase(), viewList, LibraryActivity.this);
    }
  	protected String getChallengePref(String preferenceKey, String challenge) {   	
  		// Puts challenge in front of the stored list with a newline between. With challenge "" and
  		// a stored "a", the result is "\na". A null or empty stored value returns challenge alone.
  		String strList= Utilities.getPrefs(preferenceKey, LibraryActivity.this);
  		if (strList==null || strList.equalsIgnoreCase("")){
  			strList=challenge;
  		}
  		else{  	
  			strList=challenge+"\n"+strList;
  		}
  		return strList;
  	}
      public String getChallengeListName(int beliefId) {
	    	// Gives "challenge" plus the id, e.g. 7 gives "challenge7". Ids at or above
	    	// BELIEF_COUNT give null.
	    	String challengeString = null;
	    	if (beliefId<BeliefMap.BELIEF_COUNT) {
	    		challengeString = "challenge" + Integer.toString(beliefId);
	    	} 
	    	return challengeString;
	    }
	  //*****************************AUTOBACKUP*******************************************
      protected void wrapperBackupManager() {
  		// BackupManager is looked up by name through reflection, so on a platform without that
  		// class the lookup throws ClassNotFoundException, which is caught. dataChanged only asks
  		// the system to schedule a backup of this package. Every reflective failure is printed and
  		// ignored.
  		try {
  		    Class<?> backupManagerClass = Class
  			    .forName("android.app.backup.BackupManager");
  		    Constructor<?> managerContructor = backupManagerClass
  			    .getConstructor(new Class[] { Context.class });
  		    Object bm = managerContructor
  			    .newInstance(new Object[] { this });
  		    Method m = backupManagerClass.getMethod("dataChanged",
  			    new Class[] {});
  		    m.invoke(bm, new Object[] {});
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
  	 * Copies the app database and its preferences file into the app's external files directory.
  	 * doInBackground returns true on success, false on an I/O error, and null when external
  	 * storage is not mounted.
  	 */
  	public class ExportDatabaseFileTask extends AsyncTask<String, Void, Boolean> {        
        @Override
        protected void onPreExecute() {
        }

  		// Store the database on the sdcard
        @Override
        protected Boolean doInBackground(final String... args) {
            // null, not false, signals missing storage; onPostExecute ignores the result either
            // way.
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                return null;
            }
            // The database path is the package data directory plus /databases/data.db. The
            // preferences file name comes from a string resource and sits directly in the data
            // directory.
            File dbFile =  new File (getDataDir(getPackageName())+"/databases/data.db");
            File prefFile =  new File (getDataDir(getPackageName()),getResources().getString(Constants.PREFSNAME));

            // Each export directory is created under getExternalFilesDir(null) when missing. The
            // directory names come from resources, and the mkdirs result is not checked.
            File exportDir = 
            		new File(getExternalFilesDir(null), getResources().getString(Constants.DATAFILE));
            if (!exportDir.exists()) {
                exportDir.mkdirs();
            }
            // The copies keep the source file names inside their export directories.
            File file = new File(exportDir, dbFile.getName());
            File exportPrefs = 
            		new File(getExternalFilesDir(null), getResources().getString(Constants.PREFSFILE));           
            if (!exportPrefs.exists()) { 
                exportPrefs.mkdirs();
            }
            File filePrefs = new File(exportPrefs, prefFile.getName()); 
            
            try {
                // createNewFile leaves an existing file alone. FileOutputStream in copyFile then
                // truncates it, so an earlier export is overwritten.
                file.createNewFile();
                filePrefs.createNewFile();
                this.copyFile(dbFile,file);
                this.copyFile(prefFile,filePrefs);
                return true; 
            } catch (IOException e) {
                Log.d("MyApp", e.getMessage());
                return false; 
            }
        }

        @Override
        protected void onPostExecute(final Boolean success) {

        }
        /**
         * Copies the whole source in one transferTo call from offset 0. The finally block closes
         * both channels whether or not the transfer throws.
         */
        void copyFile(File src, File dst) throws IOException {
            FileChannel inChannel = new FileInputStream(src).getChannel();            
            FileChannel outChannel = new FileOutputStream(dst).getChannel();
            try {
                inChannel.transferTo(0, inChannel.size(), outChannel);
            } finally {
                if (inChannel != null)
                    inChannel.close();                    
                if (outChannel != null)
                    outChannel.close();
            }
        }
    }
  	private File getDataDir(String packageName) {
        try {
            // Reads the data directory from the package manager. Returns null when the package is
            // unknown or any field on the way is null.
            PackageInfo package_info = getPackageManager()
                    .getPackageInfo(packageName, 0);

            if (package_info != null && package_info.applicationInfo != null
                    && package_info.applicationInfo.dataDir != null) {
                return new File(package_info.applicationInfo.dataDir);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // to be fair, we shouldn't get here.
        }

        return null;
    }
 //*****************************APP LOCK*******************************************
    
	public void lockApp(){
		((AppLock) this.getApplicationContext()).setLocked(true);
	}
	
    //*****************************SAVE PAGES*******************************************
	protected void editBoxClickListener(EditText editBox, String extra) {				 
		// The key listener always returns false, so every key still reaches the edit box.
		editBox.setOnKeyListener(new OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {									
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
				}	
				return false;
			}		
			
		});
		// Prefills the box only when it can take focus and extra is non-empty. This runs before
		// the TextWatcher is added, so the prefill does not fire afterTextChanged.
		if (editBox.hasFocusable() && (extra != null && !extra.equalsIgnoreCase("") ) ){
			editBox.setText(extra);
		}
		// Any text already present, prefilled or restored, marks the page as unsaved.
		if (!editBox.getText().toString().equalsIgnoreCase("") ) {
			Log.d("LOG", "triggered false");
			saved = false;
		}			
		editBox.addTextChangedListener(new TextWatcher() {	
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {}
			@Override
			public void afterTextChanged(final Editable s) {
				Log.d("LOG", "triggered afterTextChanged");
				// From here on, any edit marks the page unsaved; nothing in this class resets the
				// flag.
				saved = false;
			}
		});
	}

	//****************************CUSTOM STATEMENT*******************************************

		public ArrayList<String> getStatementPref() {
				ArrayList<String> STATEMENTLIST = new ArrayList<String>();
				List<String> statementArray = new ArrayList<String>();
				// Reads the newline-separated "challengeList" string. For example "a\nb" gives [a,
				// b]. String.split drops trailing empty pieces, so "a\n" gives [a], and an empty
				// string gives an empty list.
				String statementList = PreferenceManager.getDefaultSharedPreferences(this).getString(
								"challengeList", "");
				if (!statementList.equalsIgnoreCase("")) {
						String[] statementSplit = statementList.split("\n");
						Collections.addAll(statementArray, statementSplit);
						STATEMENTLIST.addAll(statementArray);
				}
				return STATEMENTLIST;
		}		
		//**********************************SETBACKGROUND**********************************
		public void setBackground(){
			String backgroundPref=getBackgroundPrefs();
			Resources res=getResources();
			// Only the jealousy package uses the drawables that have the title drawn in, and it
			// always hides the separate title text.
			boolean jealousy=false;
			if (res.getString(Constants.PACKAGE).equalsIgnoreCase("com.lanmenix.jealousy")){
				jealousy=true;
			}
			boolean hideTitle = Settings.hidetitle(getBaseContext());
			/****************TITLETEXT**********************/
			TextView titleGraphic=(TextView)findViewById(R.id.titleText);	
			// The title view shows only when titles are not hidden and the package is not
			// jealousy. Layouts without titleText are skipped.
			if (hideTitle==false){
				if (titleGraphic!=null && !jealousy){
					titleGraphic.setVisibility(View.VISIBLE);
				}
				else if (titleGraphic!=null && jealousy) {
					titleGraphic.setVisibility(View.GONE);
				}
			}
			else{
				if (titleGraphic!=null){
					titleGraphic.setVisibility(View.GONE);
				}
			}
	
			/****************GRAPHIC**********************/
			ImageView graphic =(ImageView)findViewById(R.id.graphic);		
			// Clears any bitmap left from a custom-image background before the new background code
			// is applied.
			graphic.setImageBitmap(null);
			// Codes "2" and "3" pick built-in graphics and a matching title colour. "4" hides the
			// graphic and fills the layout with the chosen colour. "5" draws the user's image over
			// that colour. Any other code falls to the default graphic.
			if (backgroundPref.equals("2")){
				graphic.setVisibility(View.VISIBLE);
				if (hideTitle==false && jealousy){
					graphic.setBackgroundResource(R.drawable.graphic2title);
				}
				else{
					graphic.setBackgroundResource(R.drawable.graphic2);
				}
				if (titleGraphic!=null){
					int textColor = res.getColor(Constants.TEXTGRAPHIC2);
					titleGraphic.setTextColor(textColor);
				}
			}
			else if (backgroundPref.equals("3")){
				graphic.setVisibility(View.VISIBLE);
				if (hideTitle==false && jealousy){
					graphic.setBackgroundResource(R.drawable.graphic3title);
				}
				else{
					graphic.setBackgroundResource(R.drawable.graphic3);
				}
				if (titleGraphic!=null){
					int textColor = res.getColor(Constants.TEXTGRAPHIC3);
					titleGraphic.setTextColor(textColor);
				}
			}
			else if (backgroundPref.equals("4")){   
				graphic.setVisibility(View.GONE);					
				if (titleGraphic!=null){
					int textColor = res.getColor(Constants.TEXTGRAPHIC4);
					titleGraphic.setTextColor(textColor);
				}	
			// With both lists null, setCustomColor paints the layout and ll containers instead.
			setCustomColor(null, null); 
				}
			else if (backgroundPref.equals("5")){
				graphic.setVisibility(View.VISIBLE);
				// The colour returned by setCustomColor sits behind the image, so it shows in
				// transparent areas or alone when no image can be decoded.
				int color=setCustomColor(null, null);
				graphic.setBackgroundColor(color);
				String path=Utilities.getPrefs("image", this);
				// The path comes from the "image" preference. decodeFile returns null when the
				// file cannot be decoded, which leaves only the colour.
				Bitmap bitmap= BitmapFactory.decodeFile(path);
				graphic.setImageBitmap(bitmap);
			}
			else{/////DEFAULTGRAPHIC
				graphic.setVisibility(View.VISIBLE);
				if (hideTitle==false && jealousy){
					graphic.setBackgroundResource(R.drawable.graphic1title);
				}
				else{	
					graphic.setBackgroundResource(R.drawable.graphic1);
				}
				if (titleGraphic!=null){
					int textColor = res.getColor(Constants.TEXTGRAPHIC1);
					titleGraphic.setTextColor(textColor);
				}
			}
		}		
		public String getBackgroundPrefs() {
			// Each getter reloads its code from default preferences into the static field and
			// returns it. Defaults: background "1", frame "1", size "2", colour "1", order "1".
			listPreference = 
				PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("background", "1");
			return listPreference;					
		}	
		public String getFramePrefs() {
			framePreference = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("frame", "1");
			return framePreference;
		}
		public String getSizePrefs() {
			sizePreference = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("size", "2");
			return sizePreference;
		}
		public String getColorPrefs() {
			colorPreference= PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("color", "1");
			return colorPreference;
		}
		public void getOrderPrefs() {
			orderPreference= PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("order", "1");
	}
		public void getVisualPrefs() {
			visualPreference= PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("visuallyimpaired", false);
		}
		private int getTextColorForLightBackground(){
			// Maps colour codes "1" to "5" to their text colour resource. Any other code,
			// including visually impaired "6", keeps TEXTDARK. The Constants values are colour
			// resource ids, resolved here with getColor.
			int textColor= Constants.TEXTDARK;
			if (colorPreference.equals("1")){
				textColor=Constants.RGB1TEXT;
			}
			else if (colorPreference.equals("2")){
				textColor=Constants.RGB2TEXT;
			}
			else if (colorPreference.equals("3")){
				textColor=Constants.RGB3TEXT;
			}
			else if (colorPreference.equals("4")){
				textColor=Constants.RGB4TEXT;
			}
			else if (colorPreference.equals("5")){
				textColor=Constants.RGB5TEXT;
			}	
			return getResources().getColor(textColor);
		}	
		
		protected int setTextSizeAndColor(TextView txt){
			// ifVisuallyImpaired runs first, so the size and colour codes below are current. Sizes
			// "1" to "4" map to 17, 20, 22 and 26 sp, and an unknown code leaves the size as it
			// is. The colour is returned, not applied, so the caller must set it. Example: with
			// visual mode on the codes become "6" and "4", giving TEXTWHITE at 26 sp.
			int textColor=0;		
			Resources res = getResources();
			ifVisuallyImpaired();	
			if (sizePreference.equals("1")) {
				txt.setTextSize(17);
			}
			else if (sizePreference.equals("2")) {
				txt.setTextSize(20);
			}
			else if (sizePreference.equals("3")) {
				txt.setTextSize(22);
			}	
			else if (sizePreference.equals("4")) {
				txt.setTextSize(26);
			}	
			textColor =res.getColor(R.color.text);
			if (colorPreference.equals("1")){
				textColor =res.getColor(Constants.RGB1TEXTSTANDARD);
			}
			else if (colorPreference.equals("2")){
				textColor =res.getColor(Constants.RGB2TEXTSTANDARD);
			}
			else if (colorPreference.equals("3")){
				textColor =res.getColor(Constants.RGB3TEXTSTANDARD);
			}
			else if (colorPreference.equals("4")){
				textColor =res.getColor(Constants.RGB4TEXTSTANDARD);
			}	
			else if (colorPreference.equals("5")){
				textColor =res.getColor(Constants.RGB5TEXTSTANDARD);
			}
			else if (colorPreference.equals("6")){
				textColor =res.getColor(Constants.TEXTWHITE);
			}
			return textColor;
		}	
		/**
		 * Sets size, colour, padding, frame background and text on one view. Frames "2" and "3"
		 * choose a drawable and padding by device size, orientation and text length. Text is set
		 * only for frame codes "1" to "4". The setTextColor at the end applies textColor for every
		 * code, so it overrides any colour set earlier.
		 */
		protected void setCustomizing(TextView txt, String text){//also used for emotions, challenges			
			int textColor;
			Resources res = getResources();		
			framePreference=getFramePrefs();	
			textColor = res.getColor(Constants.TEXTDARK);				
			 	textColor=setTextSizeAndColor(txt);	
			 	// Default padding of 15 px on every side. Frames 2, 3 and 4 replace it, and
			 	// setPadding works in pixels.
			 	txt.setPadding(15,15,15,15);
			 	if (text==null){
			 		text="";
			 	}
			 	// Frame "1" pairs each colour code with its own text colour and list background.
			 	if (framePreference.equals("1")) { 
					if (colorPreference.equals("1")){
						textColor =res.getColor(Constants.RGB1);
						txt.setTextColor(textColor);
						txt.setText(text);
						txt.setBackgroundResource(Constants.RGB1LIST);														
					}
					else if (colorPreference.equals("2")){
						textColor =res.getColor(Constants.RGB2);
						txt.setTextColor(textColor);
						txt.setText(text);
						txt.setBackgroundResource(Constants.RGB2LIST);														
					}
					else if (colorPreference.equals("3")){
						textColor =res.getColor(Constants.RGB3);
						txt.setTextColor(textColor);
						txt.setText(text);
						txt.setBackgroundResource(Constants.RGB3LIST);														
					}
					else if (colorPreference.equals("4")){
						textColor =res.getColor(Constants.RGB4);
						txt.setTextColor(textColor);
						txt.setText(text);
						txt.setBackgroundResource(Constants.RGB4LIST);														
					}	
					else if (colorPreference.equals("5")){
						textColor =res.getColor(Constants.TEXTDARK);
						txt.setTextColor(textColor);
						txt.setText(text);
						txt.setBackgroundResource(Constants.RGB5LIST);														
					}	
					else if (colorPreference.equals("6")){
						textColor =res.getColor(Constants.TEXTWHITE);
						txt.setTextColor(textColor);
						txt.setText(text);
						txt.setBackgroundResource(Constants.RGB6LIST);														
					}				
				}	
				else if (framePreference.equals("2")) {
					// When the flag for the current colour is set, a text colour meant for a light
					// background is used. The final setTextColor reapplies this same value.
					if ((HistoryList.rgb1change && colorPreference.equalsIgnoreCase("1"))||				
						(HistoryList.rgb2change && colorPreference.equalsIgnoreCase("2"))||
						(HistoryList.rgb3change && colorPreference.equalsIgnoreCase("3"))||
						(HistoryList.rgb4change && colorPreference.equalsIgnoreCase("4"))||
						(HistoryList.rgb5change && colorPreference.equalsIgnoreCase("5"))){
							textColor=getTextColorForLightBackground();
							txt.setTextColor(textColor);
					}
					// Branch order matters: the long-text branches come before the size-only ones.
					// Example: 300 characters on a MEDIUM portrait screen are padded with one
					// newline on each side and drawn on frame2long with padding 80,100,80,100. 200
					// characters on MEDIUM portrait skip every size branch and land in the final
					// else.
					if (text.length()>250 && getDeviceSize()==MEDIUM && getOrientation()==PORTRAIT) {
						text="\n"+text+"\n";
						txt.setBackgroundResource(R.drawable.frame2long);
						txt.setPadding(80,100,80,100);
					}
					else if (text.length()>250 && getDeviceSize()==MEDIUM && getOrientation()==LANDSCAPE) {
						text="\n\n\n"+text+"\n\n";
						txt.setBackgroundResource(R.drawable.frame2landscape);
						txt.setPadding(80,120,80,100);
					}					
					else if (text.length()>350 && getDeviceSize()==LARGE && getOrientation()==PORTRAIT) {
						txt.setBackgroundResource(R.drawable.frame2long);
						txt.setPadding(100,50,100,50);
					}
					else if (text.length()>350 && getDeviceSize()==LARGE && getOrientation()==LANDSCAPE) {
						txt.setBackgroundResource(R.drawable.frame2landscape);
						txt.setPadding(80,60,80,60);
					}
					else if (getDeviceSize()==LARGE && getOrientation()==PORTRAIT) {
						txt.setBackgroundResource(R.drawable.frame2);
						txt.setPadding(105,60,105,60);
					}	
					else if (getDeviceSize()==LARGE && getOrientation()==LANDSCAPE) {
						txt.setBackgroundResource(R.drawable.frame2landscape);
						txt.setPadding(60,60,60,60);
					}
					else if (text.length()>200 && getDeviceSize()==SMALL && getOrientation()==PORTRAIT) {
						txt.setBackgroundResource(R.drawable.frame2long);
						txt.setPadding(40,40,40,40);
					}
					else if (text.length()>200 && getDeviceSize()==SMALL && getOrientation()==LANDSCAPE) {
						txt.setBackgroundResource(R.drawable.frame2long);
						txt.setPadding(60,40,60,40);
					}
					else if (getDeviceSize()==SMALL ) {
						txt.setBackgroundResource(R.drawable.frame2);
						txt.setPadding(50,40,50,40);
					}								
					else if (getOrientation()==LANDSCAPE) {
						txt.setBackgroundResource(R.drawable.frame2landscape);
						txt.setPadding(50,70,50,70);
					}					
					else {
						txt.setBackgroundResource(R.drawable.frame2);
						txt.setPadding(80,100,80,100);
					}	
					txt.setText(text);
				}	
				else if (framePreference.equals("3")) {					
					if ((HistoryList.rgb1change && colorPreference.equalsIgnoreCase("1"))||				
							(HistoryList.rgb2change && colorPreference.equalsIgnoreCase("2"))||
							(HistoryList.rgb3change && colorPreference.equalsIgnoreCase("3"))||
							(HistoryList.rgb4change && colorPreference.equalsIgnoreCase("4"))||
							(HistoryList.rgb5change && colorPreference.equalsIgnoreCase("5"))){
								textColor=getTextColorForLightBackground();						
								txt.setTextColor(textColor);
					}
					// Example: 300 characters on MEDIUM portrait get four newlines before and two
					// after and use frame3long. MEDIUM landscape gets frame3landscape at padding
					// 90 whatever the length.
					if (text.length()>250 && getDeviceSize()==MEDIUM && getOrientation()==PORTRAIT) {
						text="\n\n\n\n"+text+"\n\n";
						txt.setBackgroundResource(R.drawable.frame3long);
						txt.setPadding(80,150,80,150);
					}
					else if (text.length()>250 && getDeviceSize()==MEDIUM && getOrientation()==LANDSCAPE) {
						text="\n\n"+text+"\n";
						txt.setBackgroundResource(R.drawable.frame3landscape);
						txt.setPadding(90,90,90,90);
					}
					else if (getDeviceSize()==MEDIUM && getOrientation()==LANDSCAPE) {
						txt.setBackgroundResource(R.drawable.frame3landscape);
						txt.setPadding(90,90,90,90);
					}
					else if (getDeviceSize()==LARGE && getOrientation()==PORTRAIT) {
						txt.setBackgroundResource(R.drawable.frame3long);
						txt.setPadding(100,60,100,60);
					}					
					else if (getDeviceSize()==LARGE && getOrientation()==LANDSCAPE) {
						txt.setBackgroundResource(R.drawable.frame3landscape);
						txt.setPadding(100,50,100,50);
					}
					else if (getDeviceSize()==SMALL && getOrientation()==PORTRAIT) {
						text="\n\n"+text+"\n\n";
						txt.setBackgroundResource(R.drawable.frame3long);
						txt.setPadding(40,50,40,40);
					}
					else if (getDeviceSize()==SMALL && getOrientation()==LANDSCAPE) {
						txt.setBackgroundResource(R.drawable.frame3landscape);
						txt.setPadding(40,30,30,40);
					}
					else {
						txt.setBackgroundResource(R.drawable.frame3);
						txt.setPadding(70,120,70,120);
					}	
					txt.setText(text);
				}				
				else if (framePreference.equals("4")) {
					// Frame "4" always uses the light-background text colour and the frame1
					// drawable. Only the padding depends on size, orientation and length.
					textColor=getTextColorForLightBackground();
					txt.setText(text);
					txt.setBackgroundResource(R.drawable.frame1);
					if (getDeviceSize()==LARGE ) {
						txt.setPadding(80,30,80,50);
					}					
					else if (getDeviceSize()==SMALL ) {
						txt.setPadding(30,30,30,30);
					}					
					else if(text.length()>200 ){
						text="\n"+text+"\n\n";
						txt.setPadding(45,45,45,65);
					}					
					else if ( getOrientation()==LANDSCAPE){
						txt.setPadding(110,50,120,50);
					}
					else{
						txt.setPadding(45,45,45,45);
					}					
				}	
				txt.setTextColor(textColor);			
			}
		protected int setCustomColor(ListView lv, ListView list) {
			// ifVisuallyImpaired refreshes the colour code before it is read. Codes "1" to "6"
			// paint the views and return the colour. Any other code paints nothing and returns 0,
			// which is fully transparent as an ARGB value.
			int rgb=0;
			Resources res = getResources();	
			ifVisuallyImpaired();	
			RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout);	
			LinearLayout scroll = (LinearLayout) findViewById(R.id.ll);		
			if (colorPreference.equals("1")){
				rgb=res.getColor(Constants.RGB1);
				setColor(lv, list, layout, scroll, rgb);
			}
			else if (colorPreference.equals("2")){
				rgb =res.getColor(Constants.RGB2);
				setColor(lv, list, layout, scroll, rgb);
			}
			else if (colorPreference.equals("3")){
				rgb=res.getColor(Constants.RGB3);
				setColor(lv, list, layout, scroll, rgb);
			}
			else if (colorPreference.equals("4")){
				rgb=res.getColor(Constants.RGB4);
				setColor(lv, list, layout, scroll, rgb);
			}	
			else if (colorPreference.equals("5")){
				rgb=res.getColor(Constants.RGB5);
				setColor(lv, list, layout, scroll, rgb);
			}
			else if (colorPreference.equals("6")){
				rgb=res.getColor(Constants.RGB6);
				setColor(lv, list, layout, scroll, rgb);
			}
			return rgb;
		}	
		
		private void setColor(ListView lv, ListView list, RelativeLayout layout,	LinearLayout scroll, int rgb) {
			// With a ListView given, only it and the optional second list are painted.
			// setCacheColorHint keeps scrolling from flashing the default colour. Without one, the
			// layout and ll containers are painted, each only if present.
			if (lv !=null){
				lv.setBackgroundColor(rgb);
				lv.setCacheColorHint(rgb);
				if (list!=null){
				list.setBackgroundColor(rgb);
				}
			}	
			else{
				if (layout!=null){
				layout.setBackgroundColor(rgb);
				}
				if(scroll!=null){
					scroll.setBackgroundColor(rgb);
				}
			}
		}
		public int setTextColor(String colorPreference,String framePreference) {
			// Returns a colour resource id, not a resolved colour. The parameters shadow the
			// static fields of the same names. Frame "1" with colour "5" gives TEXTDARK, frame "1"
			// with any other colour gives TEXTWHITE, and every other frame gives TEXTDARK.
			int textColor=Constants.TEXTDARK;
			if (framePreference.equalsIgnoreCase("1") && colorPreference.equalsIgnoreCase("5")){
				textColor=Constants.TEXTDARK;
			}
			else if (framePreference.equalsIgnoreCase("1")){
				textColor=Constants.TEXTWHITE;
			}
			return textColor;
		}
		public int getDeviceSize(){
			// Worked out from the configuration's screenLayout size bits on first call. LARGE and
			// XLARGE both count as LARGE. An undefined size sets nothing, so 0 is returned and the
			// check repeats on the next call.
			if (deviceSize ==0 )  {
				if((getResources().getConfiguration().screenLayout & 
						Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE 
					|| (getResources().getConfiguration().screenLayout & 
							Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE){ 			    	
					setDeviceSize(LARGE);; 			    	
		    	}	
		        else if((getResources().getConfiguration().screenLayout & 
		                Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
		        	setDeviceSize(SMALL); 		    	
		   		}		
		        else if((getResources().getConfiguration().screenLayout & 
		                Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL){
		        	setDeviceSize(MEDIUM); 			    	
		   		}
			}
			 return deviceSize;
		}
		protected void setDeviceSize(int deviceSize){
			this.deviceSize=deviceSize;
		}
		
		public int getOrientation() {
			// Anything other than landscape, including square or undefined, is reported as
			// PORTRAIT.
			if (getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE) {	
				return LANDSCAPE;
			}
			else {
				return PORTRAIT;
			}
	    }
		
		/****************************BELIEFMAP & EMOTIONS MAP ****************************************/
		public HashMap<Integer, String> getBeliefMap(){
	    	// The map is built once per instance, so preference changes made after the first call
	    	// show up only if BeliefMap reads them on demand.
	    	if(beliefMap ==null)
			beliefMap = new BeliefMap(PreferenceManager.getDefaultSharedPreferences(this));
			return beliefMap.getBeliefHashMap();
		}	
	
		public HashMap<Integer, String> getEmotionsMap(){
	    	// Built lazily the same way as the belief map; getEmotionId calls it on every loop
	    	// pass.
	    	if(emotionsMap==null)
	    		emotionsMap=new EmotionsMap(PreferenceManager.getDefaultSharedPreferences(this));
			return emotionsMap.getEmotionsHashMap();
		}
		protected ArrayList<String> getEmotionsArray(String emotionListTitle) {	
	    	// Custom emotions stored under the title come first, then the built-in array chosen by
	    	// the title's index in the emotions map. An unknown title falls back to index 0's
	    	// array.
	    	ArrayList<String>emotionsArrayList= new ArrayList<String>();   	
	    	List<String> emotionArray=getCustomEmotions(emotionListTitle);
	    	emotionsArrayList.addAll(emotionArray);
	    	int i=getEmotionId(emotionListTitle);
	    	String[] stringArray = getResources().getStringArray(Constants.EMOTIONS_ARRAYIDS[i]);
	    	Collections.addAll(emotionsArrayList, stringArray);     	    	  	
	    	emotionArray.addAll(emotionsArrayList); 	
	    	return emotionsArrayList;
	    }  
	    private int getEmotionId(String emotionList){
	    	// Case-insensitive linear search over keys 0 to 17. A missing key gives null, and
	    	// equalsIgnoreCase(null) is false, so the search moves on.
	    	for (int i=0; i<EMOTIONS_COUNT; i++) {
	    		if (emotionList.equalsIgnoreCase(getEmotionsMap().get(i))) {    				
	    			return i;				
	    		} 
	    	}	
	    	return 0;
	    }
	    public List<String> getCustomEmotions(String emotionListTitle){
	    	// The preference key is the emotion title itself, and its value is a newline-separated
	    	// list; null or empty gives an empty list.
	    	String emotionList= Utilities.getPrefs(emotionListTitle, this);	   
	    	List<String> emotionArray = new ArrayList<String>();
			if (emotionList!=null && !emotionList.equalsIgnoreCase("")) {
		    	String[] emotionSplit = emotionList.split("\n");
		    	Collections.addAll(emotionArray, emotionSplit);		
			}
	    	return emotionArray;
	    }	    
	    protected ArrayList<String> getPointsArray() {	
	    	// Returns a new list holding the stored custom points in stored order.
	    	ArrayList<String>pointsArrayList= new ArrayList<String>();   	
	    	List<String> pointsArray=getCustomPoints();
	    	pointsArrayList.addAll(pointsArray);
	    	String[] stringArray = {};
	    	Collections.addAll(pointsArrayList, stringArray);     	    	  	
	    	pointsArray.addAll(pointsArrayList); 	
	    	return pointsArrayList;
	    }
	    public List<String> getCustomPoints(){
	    	// Newline-separated list under "pointsList", e.g. "a\nb" gives [a, b]; null or empty
	    	// gives an empty list.
	    	String pointsList= Utilities.getPrefs("pointsList", this);	   
	    	List<String> pointsArray = new ArrayList<String>();
			if (pointsList!=null && !pointsList.equalsIgnoreCase("")) {
		    	String[] pointsSplit = pointsList.split("\n");
		    	Collections.addAll(pointsArray, pointsSplit);		
			}
	    	return pointsArray;
	    }
	    protected void openChallengesDialog(int belief){
	    	String beliefTitle	= getBeliefMap().get(belief);
	    	// Beliefs 0 to 15 index CHALLENGE_ARRAYIDS for built-in challenges. Higher ids pass 0,
	    	// so their dialog shows only custom challenges. Example: belief 16 reads only
	    	// "challenge16", and only if 16 is below BELIEF_COUNT.
	    	if (belief>15){
	    		showChallengesDialog(belief, beliefTitle, 0);
	    	}
	    	else{
	    		showChallengesDialog(belief, beliefTitle, Constants.CHALLENGE_ARRAYIDS[belief]);
	    	}
	    }
	    protected void saveToBackup() {
			// The local export runs only when the save setting is on.
			if(Settings.save(getBaseContext())){
				new ExportDatabaseFileTask().execute();
			}
			// The system backup request is skipped for one excluded device model and below API 8,
			// where BackupManager does not exist.
			if(!Build.MODEL.equalsIgnoreCase("Kindle Fire") && Build.VERSION.SDK_INT>=Build.VERSION_CODES.FROYO){
				wrapperBackupManager();
			}
		}
	    protected void saveDialog(){
	    	 // The choices come from R.array.delete. Only index 1 finishes the activity; the other
	    	 // choice or Back just closes the dialog.
	    	 new AlertDialog.Builder(this)
	    	.setTitle("LEAVE WITHOUT SAVING?")
            .setItems(R.array.delete, new DialogInterface.OnClickListener() { //JUST YES. NO CLICK DISMISSES
                public void onClick(DialogInterface dialog, int which) {
                	if (which == 1) { 
                		finish(); //do this and go back
                	}              		      	
                }
            }).show();   	
	    }
	    protected void nullCheckAndSetButton(int id, OnClickListener onClickListener){
	    	// Layouts that lack the id are skipped, so one shared list of ids can serve every
	    	// screen.
	    	Button btn=(Button)findViewById(id);		
			if (btn!=null){
				btn.setOnClickListener(onClickListener);			 
			}
	    }	
	    protected void nullCheckAndSetTxt(int id, OnClickListener onClickListener){
	    	TextView  txt=(TextView )findViewById(id);		
			if (txt!=null){
				txt.setOnClickListener(onClickListener);			 
			}
	    }
	    public void removeAds(){
			// When both the ad area and the table exist, the table gets fresh layout params,
			// replacing those from XML. Its bottom edge goes above the ad area when ads are on, or
			// to the parent's bottom when they are off. It is centred either way.
			LinearLayout ll = (LinearLayout) findViewById(R.id.adspace);
			TableLayout tl =(TableLayout) findViewById(R.id.table);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);   
			if (ll!=null && tl!=null){
				if(isUseAdSpace()){
					// Gives the ad container a plain id so the ABOVE rule can refer to it. After
					// this it no longer answers to R.id.adspace, so a later removeAds call finds
					// it null and changes nothing.
					ll.setId(1);
					params.addRule(RelativeLayout.ABOVE, ll.getId());  //linearlayout is below the table
					loadAd();
				}
				else{
					ll.setVisibility(View.GONE);
					params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				}
				params.addRule(RelativeLayout.CENTER_HORIZONTAL);
				tl.setLayoutParams(params);
			}
			else if (tl==null && ll!=null){
				if(isUseAdSpace()){
					loadAd();
				}
				else{
					ll.setVisibility(View.GONE);
				}
			}
		}
		
		private void loadAd(){
			// The layout must contain R.id.adView. A new banner with the string resource's id is
			// created, loaded and added on every call.
			LinearLayout ads = (LinearLayout) findViewById(R.id.adView);			
			String admobId=getResources().getString(R.string.admob_id);
			AdView av= new AdView(this, AdSize.BANNER, admobId);		
			AdRequest request = new AdRequest(); 
			av.loadAd(request);		
			ads.addView(av);
		}
		
		private boolean isUseAdSpace(){
			// The cast requires the application class to be AppLock. The ads flag comes from its
			// config.
			AppLock app = (AppLock) getApplication();
			AppConfig config = app.getConfig();			
			boolean useAds = config.isUseAds();
			return useAds;			
		}
	  //*********************VISUALLY IMPAIRED MODE************************************
	    protected void ifVisuallyImpaired(){
	    	// Fixed help and password text views are restyled first. After that the shared codes
	    	// are reloaded, or forced to white ("6") and the largest size ("4") when visual mode
	    	// is on.
	    	setTextForVisuallyImpaired();
			getVisualPrefs();			
			if (visualPreference==true) {
				colorPreference="6";
				sizePreference="4";
			}
			else if (visualPreference==false) {
				colorPreference=getColorPrefs();
				sizePreference = getSizePrefs();
			}
	    }
	    protected void setTextForVisuallyImpaired(){
			// Each id is looked up in the current layout. Ids it lacks give null views, which
			// setTextView skips.
			setTextView(R.id.txtAbout);
			setTextView(R.id.txtAbout2); 
			setTextView(R.id.txtAbout3); 
			setTextView(R.id.txtAbout4); 	
			setTextView(R.id.txtRead2);
			setTextView(R.id.txtUpdates);
			setTextView(R.id.terms);
			setTextView(R.id.txtYourScore);
			setTextView(R.id.txtYourResults);
			setTextView(R.id.txtSuicide);
			setTextView(R.id.txtEmergencyLink);
			setTextView(R.id.txtYourScoreDescrip);
			setTextView(R.id.txtArticleLink);
			setTextView(R.id.txtLink);
			setTextView(R.id.txtReferrals);
			setTextView(R.id.txtReferralLink);
			setTextView(R.id.txtTherapists);
			setTextView(R.id.txtReferralList);
			setTextView(R.id.txtArticle);
			setTextView(R.id.txtRelaxation2);
			setTextView(R.id.txtRead);
			setTextView(R.id.enterPassword);
			setTextView(R.id.reenterPassword);
			setTextView(R.id.enterNewPassword);
			setTextView(R.id.reenterNewPassword);
			setTextView(R.id.selectReminderQuestion);
			setTextView(R.id.answerQuestion);
			setTextView(R.id.validationQuestion);
			setTextView(R.id.passwordResult);
			setTextView(R.id.reenterPassword);				
			setTextView(R.id.txtPoints);
		}
	    protected void setTextView(int id) {
			TextView txt=(TextView)findViewById(id);
			setTextView(txt);				 
		}
	   protected void setTextView(TextView txt) {		  
		    // Reloads size and visual mode on every call. Visual mode gives white text at 26 sp.
		    // Otherwise the standard text colour is used with the same 17, 20, 22, 26 size map as
		    // setTextSizeAndColor.
		    sizePreference = getSizePrefs();
		    getVisualPrefs();
			if (txt!=null && visualPreference==true) {
				txt.setTextColor(Color.WHITE);
				txt.setTextSize(26);	
			}
			else if (txt!=null && visualPreference==false){
				txt.setTextColor(getResources().getColor(R.color.text)); // will be white coming from VisuallyImpaired
				if (sizePreference.equals("1")) {
					txt.setTextSize(17);
				}
				else if (sizePreference.equals("2")) {
					txt.setTextSize(20);
				}
				else if (sizePreference.equals("3")) {
					txt.setTextSize(22);
				}	
				else if (sizePreference.equals("4")) {
					txt.setTextSize(26);
				}	
			}
		}
	   protected void openDialog(int txtString, String title, String prefs, Activity activity) {
			LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		   	// Shows the string resource in the terms layout. OK only closes the dialog. "Don't
		   	// Remind" stores true under the prefs key through the given activity.
		   	View layout1 = inflater.inflate(R.layout.dialog_terms, null);
		    TextView text = (TextView) layout1.findViewById(R.id.terms);
		    text.setText(getString(txtString));		    	
		    AlertDialog.Builder builder = new AlertDialog.Builder(this);
		    builder.setView(layout1);
		    builder.setTitle(title);
		   		    
		    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() { 
		            public void onClick(DialogInterface dialog, int id) {		            	
		            }
		        })
		        .setNegativeButton("Don't Remind", new DialogInterface.OnClickListener() { 
		        	public void onClick(DialogInterface dialog, int id) {
		        		Utilities.commitPrefs(prefs, true, activity);
		        	}
		        }).show(); 	   	        
		}
		protected int getTitleArrayResId() {
			// Subclasses can override this to change the title array that getCategoryResId reads.
			return R.array.examplesTitleArray;
		}
		
	    protected void initAll(){
	    	// Order: ads first, then background colour, which also reloads the display codes.
	    	// After that comes the spinner menu, then each button present, all routed to this
	    	// activity's onClick.
	    	removeAds();   	
	 		setCustomColor(null, null);		
	 		spinnerMenu();
	 		nullCheckAndSetButton(R.id.btnTerms, this); 
	 		nullCheckAndSetButton(R.id.btnRead, this); 
	 		nullCheckAndSetButton(R.id.btnWeb, this); 
	 		nullCheckAndSetButton(R.id.btnHome, this); 
	 		nullCheckAndSetButton(R.id.btnAudios, this); 
	 		nullCheckAndSetButton(R.id.btnDiary, this); 
	 		nullCheckAndSetButton(R.id.btnInfo, this); 
	 		nullCheckAndSetButton(R.id.btnHistory, this); 
	 		nullCheckAndSetButton(R.id.btnArticles, this); 
	 		nullCheckAndSetButton(R.id.btnEntry, this);
	 		nullCheckAndSetButton(R.id.btnBack, this);
	 		nullCheckAndSetButton(R.id.btnAbout,this);
	 		nullCheckAndSetButton(R.id.btnHomeBar,this);
	 		nullCheckAndSetButton(R.id.btnDeleteBar,this);
	 		nullCheckAndSetButton(R.id.btnEditBar,this);
	 		nullCheckAndSetButton(R.id.btnSendBar,this);
	 		nullCheckAndSetButton(R.id.btnSaveBar,this);
	 		nullCheckAndSetButton(R.id.btnDelete,this);	 		
	 		nullCheckAndSetButton(R.id.btnSave,this);	 		
	 		nullCheckAndSetButton(R.id.btnTerms, this); 
	 		nullCheckAndSetButton(R.id.btnEmail, this); 
	 		nullCheckAndSetButton(R.id.reset, this); 
	 		nullCheckAndSetButton(R.id.btnPoints, this); 
	 		nullCheckAndSetButton(R.id.btnTest, this); 
	 		nullCheckAndSetButton(R.id.btnSuggestions, this); 
	 		nullCheckAndSetButton(R.id.btnSend, this); 
	 		nullCheckAndSetButton(R.id.btnArticlesMain, this); 
	 		
	 		String rewards = Utilities.getPrefs("rewards", this);
			// A pending rewards string is cleared before it is processed, so each value is handled
			// at most once even if processing fails.
			if (rewards!=null && !rewards.equals("")){
				Utilities.commitPrefs("rewards", "", this);    				
				checkAchieveMint(rewards);
			}
	    }
	    protected void checkAchieveMint(String rewards){		
    		SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
    		// A signed-up user has the action submitted straight away. Otherwise the signup prompt
    		// shows once, because its flag is cleared first.
    		boolean isSignedUp = defaultSharedPreferences.getBoolean("user_signed_up", false);
    		defaultSharedPreferences.getBoolean("show_reminder", true);
    		boolean showExcelReminder = Utilities.getBooleanPrefsDefaultTrue("show_excel_reminder", this);
    		if (isSignedUp){
    			AchievemintRewards.getAchievemintRewards().submitAction(this,rewards,true);
    		}
    		else if (showExcelReminder) {
    			Utilities.commitPrefs("show_excel_reminder", false, this);
    			AchievemintRewards.signupAchieveMint(this);      
    		}    		 
    	}    
		public void startManagingCursor(Cursor c){//API 11 handles the cursor differently
			// Below API 11 the activity manages the cursor. From API 11 on it is not managed here,
			// so the caller must close it.
			if (Integer.parseInt(Build.VERSION.SDK)<Build.VERSION_CODES.HONEYCOMB) {
				super.startManagingCursor(c);
			}
		}
		//// These functions are only used for sets of data that cross packages
		protected boolean happiness(){
			// These checks compare the PACKAGE string resource, case-insensitively, with fixed
			// package names to tell which app build is running.
			boolean happiness=false;
			if (getResources().getString(Constants.PACKAGE).equalsIgnoreCase("com.lanmenix.happiness")){
				happiness=true;
			}	
			return happiness;
		}
		protected boolean selfesteem(){
			boolean selfesteem=false;
			if (getResources().getString(Constants.PACKAGE).equalsIgnoreCase("com.lanmenix.selfesteem")){
				selfesteem=true;
			}	
			return selfesteem;
		}
		protected boolean stress(){
			boolean stress=false;
			if (getResources().getString(Constants.PACKAGE).equalsIgnoreCase("com.lanmenix.stress"))
			{
				stress=true;
			}	
			return stress;
		}
		protected boolean worrybox(){
			boolean worrybox=false;
			if (getResources().getString(Constants.PACKAGE).equalsIgnoreCase("com.lanmenix.worrybox"))
			{
				worrybox=true;
			}	
			return worrybox;
		}
		protected boolean sportpsych(){
			boolean sportpsych=false;
			if (getResources().getString(Constants.PACKAGE).equalsIgnoreCase("com.lanmenix.sportpsych"))
			{
				sportpsych=true;
			}	
			return sportpsych;
		}
		protected boolean jealousy(){
			boolean jealousy=false;
			if (getResources().getString(Constants.PACKAGE).equalsIgnoreCase("com.lanmenix.jealousy"))
			{
				jealousy=true;
			}	
			return jealousy;
		}
	   	protected int getCategoryResId(int position){
	    	// Maps the title at position to a fixed index 0 to 10, case-insensitively, e.g.
	    	// "competence" gives 2. Unknown titles give 0, the same as HAPPINESS. A position
	    	// outside the array throws ArrayIndexOutOfBoundsException.
	    	String[] titleArray = getResources().getStringArray(getTitleArrayResId());
	    	int category = 0;
	    	if (titleArray[position].equalsIgnoreCase("HAPPINESS")) {  
	    		category = 0;	
	    	} 
	    	else if (titleArray[position].equalsIgnoreCase("GENERAL SELF-ESTEEM")) {  
	    		category = 1;	
	    	} 
	    	else if (titleArray[position].equalsIgnoreCase("COMPETENCE")) {
	    		category = 2;
	    	} 
	    	else if (titleArray[position].equalsIgnoreCase("RELATIONSHIPS")) {
	    		category = 3;
	    	} 
	    	else if (titleArray[position].equalsIgnoreCase("SOCIAL")) {
	    		category = 4;	    		
	    	} 
	    	else if (titleArray[position].equalsIgnoreCase("APPEARANCE")) {
	    		category = 5;	
	    	} 
	    	else if (titleArray[position].equalsIgnoreCase("COMPETITIVE")) {
	    		category = 6;	
	    	} 
	    	else if (titleArray[position].equalsIgnoreCase("SPIRITUAL")) {
	    		category = 7;	
	    	} 
	    	else if (titleArray[position].equalsIgnoreCase("CREATIVE")) {
	    		category = 8;	
	    	} 
	    	else if (titleArray[position].equalsIgnoreCase("MOTIVATIONAL")) {
	    		category = 9;	
	    	} 
	    	else if (titleArray[position].equalsIgnoreCase("SENSE OF PURPOSE")) {
	    		category = 10;
	    	}
	    	return category;
	    }	
}
