/*
 * Shows the user's saved diary entries as a list and lets them reopen, navigate from and email
 * those entries. Both onCreate and onResume run init, which loads resources and preferences into
 * static fields, builds the ListView with its adapter and wires two spinners; the calendar spinner
 * stores a date range in preferences and restarts this screen so the new instance reads it back.
 * performClick hands one entry to an editing form by copying its fields into shared preferences.
 * Emailing goes through sendDialog, then createEmail, which fetches entries for a time window and
 * formats them as text; the static happiness and selfesteem flags pick the format, with happiness
 * checked first.
 */
package com.lanmenix.generallibrary;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class HistoryList extends LibraryActivity
implements View.OnClickListener {	
	/**
	 * Per-colour switches that start true; setupAdapter sets one to false when its resource string
	 * reads "false" and never sets it back, and because they are static the value outlasts this
	 * instance.
	 */
	protected static boolean rgb1change = true;
	protected static boolean rgb2change = true;
	protected static boolean rgb3change = true;
	protected static boolean rgb4change = true;
	protected static boolean rgb5change = true;
	/**
	 * Colour label texts loaded from resources in setupAdapter; this file only writes them, and
	 * being static they can be read without an instance.
	 */
	protected static String rgb1text = null;
	protected static String rgb2text = null;
	protected static String rgb3text = null;
	protected static String rgb4text = null;
	protected static String rgb5text = null;
	/**
	 * Standard colour label texts, also loaded from resources in setupAdapter.
	 */
	protected static String rgb1textstandard = null;
	protected static String rgb2textstandard = null;
	protected static String rgb3textstandard = null;
	protected static String rgb4textstandard = null;
	protected static String rgb5textstandard = null;
	/**
	 * Divider drawable loaded in setupAdapter; held statically so code without an instance can
	 * reach it.
	 */
	protected static Drawable divider;
	private ListView listView; 
    /**
     * Mode flags that init sets to true from happiness() and selfesteem(); nothing here sets them
     * back to false, and the static createEmail reads them.
     */
    protected static boolean happiness;
    protected static boolean selfesteem;
    /**
     * Time of the last onResume, used by prefsReward to measure how long the screen has been open.
     */
    private long startTime = 0;
	/**
	 * Active date range code (one of the constants below); init replaces this initial WEEK value
	 * with the stored preference.
	 */
	protected static int dateChoice = 2;
    /**
     * Result of the last database fetch; fetchSelectedEntries returns this shared field, so a
     * choice that matches no branch returns whatever the previous fetch left here.
     */
    private static ArrayList<DiaryEntry> entryList;
    protected static String diaryTitle;
	/**
	 * Range codes stored under "dateChoice" and passed to fetchSelectedEntries; DAY is only
	 * reachable from the email dialog.
	 */
	private static final int DAY = 1;
	private static final int WEEK = 2;
	private static final int ENTRY_MONTH = 3;
	private static final int ALL = 4;
    private HistoryListAdapter hList;     
    protected Drawable btndiary;
    /**
     * Labels for SUDS ratings, loaded in init and indexed by an entry's otherInt when a cognitive
     * entry is emailed.
     */
    protected static String[] suds;

	@Override
	protected void onResume() { 
	    super.onResume();
	    setContentView(R.layout.historylist);
	    // Reset before init so the reward timer counts from each return to this screen, not just
	    // from creation.
	    startTime = System.currentTimeMillis();
	    init();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
        setContentView(R.layout.historylist);
        init();
    	// The tips dialog appears on every creation until the user picks "Don't Remind" in
    	// openTipsDialog.
    	boolean noDialog = Utilities.getBooleanPrefs("nodialoghistory",HistoryList.this);     
    	if (!noDialog) {	        	
        	openTipsDialog();
    	}
    }

	private void init() {
		// Loads resources first because later steps (createEmail through getSuds) index into suds.
		suds = getResources().getStringArray(R.array.intensityArray);
		diaryTitle = getResources().getString(Constants.PACKAGE);
		dateChoice = Utilities.getIntPrefs("dateChoice", this);
		// A stored 0 is read as month, so month is the effective default range.
		if (dateChoice == 0) {
			dateChoice = ENTRY_MONTH;
		}
		String dateString;
		if (dateChoice == WEEK) {
			dateString = "WEEK";
		} else if (dateChoice == ALL) {
			dateString = "ALL";
		} else {
			dateString = "MONTH";	
		}
		// toUpperCase applies only to the literal, so e.g. WEEK shows "WEEK HISTORY"; any code
		// other than WEEK or ALL, including DAY, is labelled MONTH.
		Utilities.showToastText(HistoryList.this, dateString + " HISTORY".toUpperCase());
		// Only true results are copied; a false result leaves the static flag as an earlier
		// instance set it.
		if (happiness()) {
        	happiness = true; 
        }
        if (selfesteem()) {
        	selfesteem = true; 
        }
        // initAll and setupSpinner come from LibraryActivity; setupAdapter must run before any
        // email is built because it loads orderPreference, which fetchSelectedEntries reads.
        initAll();
        setupAdapter();  
    	spinnerCalendar();
        spinnerOptions();
	} 
	
	/**
	 * Binds the range spinner: choosing month, all or week saves the code, updates dateChoice and
	 * starts a fresh HistoryList whose init reads the saved code back.
	 */
	private void spinnerCalendar() {
		Spinner spinner = (Spinner) findViewById(R.id.calendar);
        if (spinner != null) {
    		ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(HistoryList.this, 
    				R.layout.spinner_transparent, R.id.spinnertext);
    		spinner = setupSpinner(adapter, spinner, R.id.calendar, R.array.calendarArray);
    	    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
    	        @Override
    			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    	            // Matches on the item's text ignoring case, so the labels in calendarArray
    	            // must read month, all or week; any other label does nothing.
    	            String spinnerStr = parent.getSelectedItem().toString();
    	            if (spinnerStr.equalsIgnoreCase("month")) {
    					Utilities.showToastText(HistoryList.this, "MONTH HISTORY");
    					Utilities.commitPrefs("dateChoice", ENTRY_MONTH, HistoryList.this); 
    					dateChoice = ENTRY_MONTH;
    					// The list is not refiltered in place; restarting the activity is what
    					// applies the new range.
    					Intent intent = new Intent(HistoryList.this, HistoryList.class);
    					startActivity(intent);
    	            } else if (spinnerStr.equalsIgnoreCase("all")) {
    					Utilities.showToastText(HistoryList.this, "ALL HISTORY");
    					Utilities.commitPrefs("dateChoice", ALL, HistoryList.this);
    					dateChoice = ALL;
    					Intent intent = new Intent(HistoryList.this, HistoryList.class);
    					startActivity(intent);
    	            } else if (spinnerStr.equalsIgnoreCase("week")) {
    					Utilities.showToastText(HistoryList.this, "WEEK HISTORY");
    					Utilities.commitPrefs("dateChoice", WEEK, HistoryList.this);
    					dateChoice = WEEK;
    					Intent intent = new Intent(HistoryList.this, HistoryList.class);
    					startActivity(intent);
    	            }
    	        }   	        
				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
    	    });
        } 
	}
	
	/**
	 * Binds the options spinner: edit and delete only show how-to dialogs, send opens the email
	 * range chooser, and return, like any unmatched label, does nothing here.
	 */
	private void spinnerOptions() {
		Spinner spinner = (Spinner) findViewById(R.id.options);
        if (spinner != null) {
    		ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(HistoryList.this, 
    				R.layout.spinner_transparent, R.id.spinnertext);
    		spinner = setupSpinner(adapter, spinner, R.id.options, R.array.optionsArray);
    	    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {			    	    			
    	        @Override
    			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    	            String spinnerStr = parent.getSelectedItem().toString();
    	            if (!spinnerStr.equalsIgnoreCase("return")) {
	    	            if (spinnerStr.equalsIgnoreCase("edit")) {
	        				Utilities.openDialog("EDITING", "\nTo edit an entry, long press the entry and select option.", HistoryList.this);
	    	            } else if (spinnerStr.equalsIgnoreCase("delete")) {
	        				Utilities.openDialog("DELETING", "\nTo delete an entry, long press the entry and select option.", HistoryList.this);
	    	            } else if (spinnerStr.equalsIgnoreCase("send")) {
	    					// The argument is fixed at ENTRY_MONTH; the range actually emailed is
	    					// the one the user picks in the send dialog.
	    					sendDialog(ENTRY_MONTH);  
	    					// Setting the options spinner up again after opening the dialog gives
	    					// it a fresh adapter and listener.
	    					spinnerOptions();
	    	            }
    	            }
    	        }
    	        
				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
    	    });
        }
	}
	
    /**
     * Loads display preferences (frame, size, colour, order) with defaults of "1", "2", "1" and
     * "1", loads colour texts and switches, then builds the ListView and sets background colours.
     */
    private void setupAdapter() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        framePreference = prefs.getString("frame","1"); 
        sizePreference = prefs.getString("size","2");
        colorPreference = prefs.getString("color","1");
        orderPreference = prefs.getString("order","1");
        visualPreference = prefs.getBoolean("visuallyimpaired", false);
		divider = getResources().getDrawable(R.drawable.frame3);
		rgb1text = getResources().getString(Constants.RGB1TEXT);
		rgb2text = getResources().getString(Constants.RGB2TEXT);
		rgb3text = getResources().getString(Constants.RGB3TEXT);
		rgb4text = getResources().getString(Constants.RGB4TEXT);
		rgb5text = getResources().getString(Constants.RGB5TEXT);
		if (getResources().getString(Constants.RGB1CHANGE).equalsIgnoreCase("false")) {
			rgb1change = false;
		}
		if (getResources().getString(Constants.RGB2CHANGE).equalsIgnoreCase("false")) {
			rgb2change = false;
		}
		if (getResources().getString(Constants.RGB3CHANGE).equalsIgnoreCase("false")) {
			rgb3change = false;
		}
		if (getResources().getString(Constants.RGB4CHANGE).equalsIgnoreCase("false")) {
			rgb4change = false;
		}
		if (getResources().getString(Constants.RGB5CHANGE).equalsIgnoreCase("false")) {
			rgb5change = false;
		}
		rgb1textstandard = getResources().getString(Constants.RGB1TEXTSTANDARD);
		rgb2textstandard = getResources().getString(Constants.RGB2TEXTSTANDARD);
		rgb3textstandard = getResources().getString(Constants.RGB3TEXTSTANDARD);
		rgb4textstandard = getResources().getString(Constants.RGB4TEXTSTANDARD);
		rgb5textstandard = getResources().getString(Constants.RGB5TEXTSTANDARD);
        // The visually impaired setting overrides the stored frame, size and colour with fixed
        // values 1, 4 and 6.
        if (visualPreference) {
        	framePreference = "1"; 
        	sizePreference = "4";
        	colorPreference = "6";
        }
    	LinearLayout listLayout = (LinearLayout)findViewById(R.id.listLayout);
        RelativeLayout layout = (RelativeLayout)findViewById(R.id.layout);
        // The ListView is created in code and added to listLayout, so the layout file only
        // supplies the container.
        listView = new ListView(this);
        listLayout.addView(listView); 
        hList = new HistoryListAdapter(this);
        listView.setAdapter(hList); 
        // Self-esteem mode takes priority: a transparent cache hint and no background change;
        // otherwise colour "1" to "6" sets both hint and background, and any other value leaves
        // both as they are.
        if (selfesteem) {
            listView.setCacheColorHint(Color.argb(0,0,0,0));
        } else if (colorPreference.equals("1")) {
        	listView.setCacheColorHint(Constants.RGB1);
        	layout.setBackgroundResource(Constants.RGB1);
        } else if (colorPreference.equals("2")) {
        	listView.setCacheColorHint(Constants.RGB2);
        	layout.setBackgroundResource(Constants.RGB2);
        } else if (colorPreference.equals("3")) {
        	listView.setCacheColorHint(Constants.RGB3);
        	layout.setBackgroundResource(Constants.RGB3);
        } else if (colorPreference.equals("4")) {
        	listView.setCacheColorHint(Constants.RGB4);
        	layout.setBackgroundResource(Constants.RGB4);
        } else if (colorPreference.equals("5")) {
        	listView.setCacheColorHint(Constants.RGB5);
        	layout.setBackgroundResource(Constants.RGB5);
        } else if (colorPreference.equals("6")) {
        	listView.setCacheColorHint(Constants.RGB6);
        	layout.setBackgroundResource(Constants.RGB6);
        }	
    }

    /**
     * Copies the entry at a list position into shared preferences under the keys its form uses,
     * then launches that form; happiness is checked before selfesteem, and the cognitive form is
     * the fallback.
     */
    public void performClick(int position, int choice, int entryChoice) {  
		DiaryEntry entry= hList.getEntry(position);
		if (happiness) {
			// The "saved" flag and "entryId" are written on every path, so the opened form gets
			// both the entry's content and its identity.
			Utilities.commitPrefs("entryId", entry.id, this);
			Utilities.commitPrefs("affirmation", entry.affirmation, this);
			Utilities.commitPrefs("event", entry.event, this);
			Utilities.commitPrefs("todoList", entry.todo, this);
			Utilities.commitPrefs("dateInMillis", entry.date, this);
	    	Utilities.commitPrefs("saved", true, this);  
			Utilities.commitPrefs("choice", choice, this);
			Utilities.commitPrefs("entrychoice", entryChoice, this);
			Intent intent = new Intent();
			// The target is named through resource strings for package and class, so each app
			// built on this library can point at its own form.
			intent.setClassName(getResources().getString(Constants.PACKAGE),getResources().getString(Constants.DIARYFORM));
			startActivity(intent);
		} else if (selfesteem) {			
			Utilities.commitPrefs("entryId", entry.id, this);
			// In self-esteem mode the affirmation is stored under the "challenge" key, and only
			// this path adds the historyList extra to the intent.
			Utilities.commitPrefs("challenge", entry.affirmation, this);
			Utilities.commitPrefs("feel", entry.feel, this);
			Utilities.commitPrefs("dateInMillis", entry.date, this);
	    	Utilities.commitPrefs("saved", true, this);  
			Utilities.commitPrefs("choice", choice, this);
			Intent intent = new Intent( );	
			intent.putExtra("historyList", true);
			intent.setClassName(getResources().getString(Constants.PACKAGE),getResources().getString(Constants.APPDIARYFORM));
			startActivity(intent);
		} else {
			Utilities.commitPrefs("entryId", entry.id, this);
			// The emotions string is written under two keys, "emotion" and "emotionList"; notes go
			// to "title", otherString to "positives" and otherInt to "suds".
			Utilities.commitPrefs("emotion", entry.emotions, this);
			Utilities.commitPrefs("emotionList", entry.emotions, this);
			Utilities.commitPrefs("emotionIntensity", entry.intensity, this);
			Utilities.commitPrefs("irrationalBelief1", entry.irrationalbelief1, this);
			Utilities.commitPrefs("irrationalBelief2", entry.irrationalbelief2, this);
			Utilities.commitPrefs("irrationalBelief3", entry.irrationalbelief3, this);
			Utilities.commitPrefs("rationalBelief1", entry.rationalbelief1, this);
			Utilities.commitPrefs("rationalBelief2", entry.rationalbelief2, this);
			Utilities.commitPrefs("rationalBelief3", entry.rationalbelief3, this);
			Utilities.commitPrefs("beliefIntensity", entry.beliefintensity, this);
			Utilities.commitPrefs("rationalBeliefIntensity", entry.rationalbeliefintensity, this);
			Utilities.commitPrefs("thoughts", entry.thoughts, this);
			Utilities.commitPrefs("situation", entry.event, this);
			Utilities.commitPrefs("title", entry.notes, this);	
			Utilities.commitPrefs("challenge", entry.challenge, this);
			Utilities.commitPrefs("positives", entry.otherString, this);
			Utilities.commitPrefs("suds", entry.otherInt, this);
			Utilities.commitPrefs("dateInMillis", entry.date, this);
	    	Utilities.commitPrefs("saved", true, this);  
			Utilities.commitPrefs("choice", choice, this);
			Intent intent = new Intent(this, History.class);
			startActivity(intent);
		}
    }
      
   @Override
   public void onClick(View v) {
	    // Every navigation button calls prefsReward before leaving, except btnWeb, which opens a
	    // browser page without granting the reward.
	    if (v.getId() == R.id.btnInfo) {
	    	prefsReward();
			Intent intent = new Intent(this, Info.class); 
			startActivity(intent);
	    } else if (v.getId() == R.id.btnAbout) {
	    	prefsReward();
			Intent intent = new Intent(this, com.lanmenix.generallibrary.About.class); 
			startActivity(intent);
		} else if (v.getId() == R.id.btnAudios) {	
			prefsReward();
    		if (selfesteem()) {
    			Intent intent = new Intent(this, Audios.class);
    			// setClassName replaces the component given in the constructor, so in self-esteem
    			// mode the activity named by the AUDIOLIST resource opens instead of Audios.
    			intent.setClassName(getResources().getString(Constants.PACKAGE),getResources().getString(Constants.AUDIOLIST));  	
    			startActivity(intent);
    		} else {
    			Intent intent = new Intent(this, Audios.class);
    			startActivity(intent);
    		}   	    
		} else if (v.getId() == R.id.btnEntry) {	
			prefsReward();
			Intent intent = new Intent();
	     	intent.setClassName(getResources().getString(Constants.PACKAGE),getResources().getString(Constants.DIARYFORM));
	       	startActivity(intent);	
		} else if (v.getId() == R.id.btnDiary) {	
			prefsReward();
			Intent intent = new Intent();
	     	intent.setClassName(getResources().getString(Constants.PACKAGE),getResources().getString(Constants.DIARYFORM));
	       	startActivity(intent);	
		} else if (v.getId() == R.id.btnArticles) {
			prefsReward();
			Intent intent = new Intent(this, ArticleList.class); 
			startActivity(intent);  
		} else if (v.getId() == R.id.btnWeb) {
	   		Intent intentWebLaunch = new Intent( Intent.ACTION_VIEW, Uri.parse("http://www.journal-site.example/articles_all.htm"));
	    	startActivity(intentWebLaunch); 
    	} else if (v.getId() == R.id.btnBack) {	
    	   	prefsReward();
    		finish();	    
    	} else if (v.getId() == R.id.btnHome) {
    	   	prefsReward();
    		Intent intent = new Intent(this, HomeActivity.class);  
    		startActivity(intent);
    	} else if (v.getId() == R.id.btnHomeBar) {
    	   	prefsReward();
    		Intent intent = new Intent(this, HomeActivity.class);  
    		startActivity(intent);
    	} else if (v.getId() == R.id.btnPoints) {
    	   	prefsReward();
    		Intent intent = new Intent(this, PointsForm.class); 
    		startActivity(intent);    		   
	    } else if (v.getId() == R.id.btnTest) {
	    		prefsReward();
	    		if (selfesteem()) {
	    			Intent intent = new Intent(this, TestFormName.class);  
	    			startActivity(intent);
	    		} else {
	    	   		Intent intent = new Intent(this, TestMain.class);  
	    	   		startActivity(intent);  
	    		}			 
	    } 
   }
      
   // grants the reading reward once the screen has been open for more than 10 seconds
   private void prefsReward() {
	    final long stopTime = System.currentTimeMillis();
	    final long elapsedTime = stopTime - startTime;

	    // Strictly more than 10,000 ms: at exactly 10 seconds no reward is written.
	    if (elapsedTime > 10000L) {
	    	Utilities.commitPrefs("rewards", "health_read", this);
	    } 
   }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    boolean result;
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
   			 prefsReward();
			 finish();
			 result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	
	/**
	 * Shows the history tips text in a custom view; OK just closes the dialog, while "Don't
	 * Remind" saves nodialoghistory=true, which onCreate checks before showing it again.
	 */
	protected void openTipsDialog() {
        LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
        View dialoglayout = inflater.inflate(R.layout.dialog_terms, null);
        TextView text = (TextView) dialoglayout.findViewById(R.id.terms);
        text.setText(getString(R.string.historydialog));
        AlertDialog.Builder builder =  new AlertDialog.Builder(this);
        builder.setView(dialoglayout); 
        builder.setTitle("SOME TIPS");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {    	        	
            	}
            }).setNegativeButton("Don't Remind", new DialogInterface.OnClickListener() {
            	public void onClick(DialogInterface dialog, int id) {   
            	Utilities.commitPrefs("nodialoghistory", true, HistoryList.this);
             	}	            	
               	})
        .show();	
    }
	
	/**
	 * The item index sets the email range: 0 shows how to send one entry, 1 to 4 email DAY, WEEK,
	 * ENTRY_MONTH and ALL, so the senddiary array must list its items in that order.
	 */
	private void sendDialog(final int choice) {
    	new AlertDialog.Builder(this)
    	.setTitle( "CHOOSE ENTRIES TO EMAIL" )
    	.setItems(R.array.senddiary, new DialogInterface.OnClickListener() {
    	    public void onClick(DialogInterface dialoginterface, int which) {
    	      if (which == 0) {
					Utilities.openDialog("SENDING", "\nTo send a single entry, long press the entry, choose \"Send\" and \"Selected Entry Only\".", HistoryList.this);  
    	      }	
    	      if (which == 1) {	  
    	          sendEmail(DAY);
    	      }
    	      if (which == 2) {	  
    	    	  sendEmail(WEEK);  
    	      }	
    	      if (which == 3) {	  
    	    	  sendEmail(ENTRY_MONTH);  
    	      }
    	      if (which == 4) {	  
    	    	  sendEmail(ALL);  
    	      } 
    		}
    		
    		// Builds a plain-text ACTION_SEND intent whose subject and header match the app mode
    		// and lets the user pick the sending app from a chooser.
    		protected void sendEmail(final int entryChoice) {
    		  Intent sharingIntent = new Intent(Intent.ACTION_SEND);
    		  sharingIntent.setType("text/plain");
    		  String emailList = createEmail(entryChoice); 
    		  if (happiness()) {
    			   sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "HAPPINESS JOURNAL");
    			   sharingIntent.putExtra(Intent.EXTRA_TEXT, "HAPPINESS JOURNAL" + "\n**********************************\n\n" + emailList);
    		  } else if (selfesteem()) {
    			   sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Self-Esteem Affirmations List");
    			   sharingIntent.putExtra(Intent.EXTRA_TEXT, "SELF-ESTEEM AFFIRMATIONS LIST" + "\n**********************************\n\n" + emailList);
    		  } else {
      			   sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Cognitive Diary");
      			   sharingIntent.putExtra(Intent.EXTRA_TEXT, "COGNITIVE DAIRY" + "\n**********************************\n\n" + emailList);
    		  }
    		  startActivity(Intent.createChooser(sharingIntent, "Send using:"));
    		}
    	}).show();	       
    }

	/**
	 * Turns a range code into a start and end time ending now and queries the database; order is 2
	 * only when orderPreference is "2" and otherwise 1.
	 */
	private static ArrayList<DiaryEntry> fetchSelectedEntries(int choice ) {
        DataInterface dataBase = DataBase.getDataBase();
        int order;
        if (orderPreference.equalsIgnoreCase("2")) {
        	order = 2;
        } else {
        	order = 1;
        }
    	Calendar cal = Calendar.getInstance();
    	cal.setTimeInMillis(System.currentTimeMillis());
    	long endDate = cal.getTimeInMillis();
    	// Month is a fixed 30 days: 30 × 24 × 3,600,000 ms = 2,592,000,000 ms back from now, not a
    	// calendar month.
    	if (choice == ENTRY_MONTH) {     	
    		long startDate = endDate - 2592000000L;
    		entryList = dataBase.getRecord(order, startDate, endDate);
    	}  else if (choice == ALL) {
    		// All uses epoch 0 to a very large end value, so the range also takes in entries dated
    		// after now.
    		entryList = dataBase.getRecord(order, 0, 99999999999999999L);
    	}  else if (choice == WEEK || choice < 0) {   
    		// WEEK_IN_MILLIS is 7 days. Negative choices also land here, so they behave as WEEK.
    		long startDate = endDate - DateUtils.WEEK_IN_MILLIS;
    		entryList = dataBase.getRecord(order, startDate, endDate);
    	}       else if (choice == DAY) { 
    		// DAY_IN_MILLIS is the 24 hours before now.
    		long startDate = endDate - DateUtils.DAY_IN_MILLIS;
    		entryList = dataBase.getRecord(order, startDate, endDate);
    	} 
		return entryList;
	}

	/**
	 * Splits text on newlines and numbers each line, e.g. "buy milk\ncall back" becomes "1) buy
	 * milk\n2) call back"; if the split yields no pieces, null is returned.
	 */
	protected static String getNumberedList(String list) {
		 String[] listSplit = list.split("\n");
		 List<String> listArray = new ArrayList<String>();
		 Collections.addAll(listArray, listSplit);
		 int count = listArray.size();	
		 String code = null;
		 if (count > 0) {
			 for (int i = 0; i < count; i++) {
				 if (code != null && !code.equalsIgnoreCase("")) {
				 	code = code +"\n"+ (i + 1) +") "+ listArray.get(i);
				 } else {
					 code = (i + 1) +") "+ listArray.get(i);
				 }
			 }		
			 return code;
		 } else {
			 return code;
		 }
	}
	
	/**
	 * Formats a date either as one line for email, like "<month> 5, 2020" using
	 * Utilities.getMonth, or stacked on three lines with the abbreviated month for the list;
	 * Calendar.MONTH is zero-based, so January is passed as 0.
	 */
	protected static String getDateString(long millis, boolean email) {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(millis);
		int month = cal.get(Calendar.MONTH);
		int year = cal.get(Calendar.YEAR);
		int date = cal.get(Calendar.DAY_OF_MONTH);    		
		String dateString;
		if (email) {
			String strMonth = Utilities.getMonth(month);
			dateString = strMonth + " " + date + ", " + year;
		} else {
			String strMonth = Utilities.getMonthAbbrev(month);
			dateString = strMonth + "\n" + date + "\n" + year;			
		}
		return dateString;
	}
	
	/**
	 * Looks up a rating label by index, so suds must be between 0 and the array length minus one
	 * or the get call throws.
	 */
	private static String getSuds (int suds, String[] array) {		   	   
	   ArrayList<String> arrayList = Utilities.createArrayFromStringList(array);
	   String sudsString = arrayList.get(suds);
	   return sudsString;
	}
   
	/**
	 * Formats every entry in the chosen range as one text block each, separated by star lines;
	 * index 0 starts the text and later entries append to it.
	 */
	protected static String createEmail (int entryChoice) {
		ArrayList<DiaryEntry> entries = fetchSelectedEntries(entryChoice);
		int size = entries.size();		
		String emailList = "";	
		for (int index = 0; index < size; index++) {
	    	if (happiness) {
	    		String todo = "";
	      		String event = "";
	    		// The event and to-do sections are added only when non-empty; the to-do text is
	    		// numbered line by line through getNumberedList.
	    		if (entries.get(index).todo != null && !entries.get(index).todo.equalsIgnoreCase("")) {
	    			todo = "\n\nHAPPINESS TO DO LIST:\n"+getNumberedList(entries.get(index).todo);	
	    		}
	    		if (entries.get(index).event != null && !entries.get(index).event.equalsIgnoreCase("")) {
	    			event = "\n\nEVENT:\n"+entries.get(index).event;
	    		}
	    		if (index > 0) {
	    			emailList = emailList + getDateString(entries.get(index).date, true) + "\n\n" + "AFFIRMATION:\n" + entries.get(index).affirmation + event + todo + "\n" + "**********************************\n\n";
				} else {
					emailList = getDateString(entries.get(index).date, true) + "\n\n" + "AFFIRMATION:\n" + entries.get(index).affirmation + event + todo + "\n" + "**********************************\n\n";
				}
				if (emailList.equalsIgnoreCase("")) {
					emailList = "No entries available for selected time period.";
				} 
	    	} else if (selfesteem) {
	    		if (index > 0) {
	    			emailList = emailList + getDateString(entries.get(index).date, true) + "\n\n" + "AFFIRMATION:\n" + entries.get(index).affirmation + "\n" + "**********************************\n\n";
				} else {
					emailList = getDateString(entries.get(index).date, true) + "\n\n" + "AFFIRMATION:\n" + entries.get(index).affirmation + "\n" + "**********************************\n\n";
				}
				if (emailList.equalsIgnoreCase("")) {
					emailList = "No entries available for selected time period.";
				} 
			} else {	      
				// Uses the last filled slot, checked from rationalbelief3 back to
				// irrationalbelief2, and joins every slot up to it with newlines; e.g. only
				// rationalbelief1 set besides the irrational ones gives four lines.
				String irrationalBeliefs;
				if (entries.get(index).rationalbelief3 != null && !entries.get(index).rationalbelief3.equalsIgnoreCase("")) {
					irrationalBeliefs = entries.get(index).irrationalbelief1 + "\n" + entries.get(index).irrationalbelief2 + "\n" + entries.get(index).irrationalbelief3 + "\n" + entries.get(index).rationalbelief1 + "\n" + entries.get(index).rationalbelief2 + "\n" + entries.get(index).rationalbelief3;
				} else {
					if (entries.get(index).rationalbelief2 != null && !entries.get(index).rationalbelief2.equalsIgnoreCase("")) {
						irrationalBeliefs = entries.get(index).irrationalbelief1 + "\n" + entries.get(index).irrationalbelief2 + "\n" + entries.get(index).irrationalbelief3 + "\n" + entries.get(index).rationalbelief1 + "\n" + entries.get(index).rationalbelief2;
					} else {
						if (entries.get(index).rationalbelief1 != null && !entries.get(index).rationalbelief1.equalsIgnoreCase("")) {
							irrationalBeliefs = entries.get(index).irrationalbelief1 + "\n" + entries.get(index).irrationalbelief2 + "\n" + entries.get(index).irrationalbelief3 + "\n" + entries.get(index).rationalbelief1;
						} else {
							if (entries.get(index).irrationalbelief3 != null && !entries.get(index).irrationalbelief3.equalsIgnoreCase("")) {
								irrationalBeliefs = entries.get(index).irrationalbelief1 + "\n" + entries.get(index).irrationalbelief2 + "\n" + entries.get(index).irrationalbelief3;
							} else {
								if (entries.get(index).irrationalbelief2 != null && !entries.get(index).irrationalbelief2.equalsIgnoreCase("")) {
									irrationalBeliefs = entries.get(index).irrationalbelief1 + "\n" + entries.get(index).irrationalbelief2;
								} else {
									irrationalBeliefs = entries.get(index).irrationalbelief1;
								}
							}
						}
					}
				}
				String emotionText;
				// With an intensity the text reads e.g. "Your emotion was STRONGLY ANGRY." for
				// intensity STRONG and emotion ANGRY; without one it lists the emotions (or NONE
				// SELECTED) plus the SUDS label for otherInt.
				if (entries.get(index).intensity != null) {
					emotionText = "Your emotion was " + entries.get(index).intensity + "LY " + entries.get(index).emotions + ".";
				} else if (entries.get(index).emotions == null) {
					emotionText = "Your emotion(s):" + "\n" + "NONE SELECTED" + "\n" + "\n" + "Your Subjective Units of Distress Scale (SUDS) rating was: " + getSuds(entries.get(index).otherInt, suds) + ".";
				} else {
					emotionText = "Your emotion(s):" + "\n" + entries.get(index).emotions + "\n" + "\n" + "Your Subjective Units of Distress Scale (SUDS) rating was: " + getSuds(entries.get(index).otherInt, suds) + ".";
				}
				String positivesText = "";
				if (entries.get(index).otherString != null && !entries.get(index).otherString.equalsIgnoreCase("")) {
					positivesText = "\n\nAdditional comments or plans regarding this event were:\n" + entries.get(index).otherString;
				} 
				String entryTitle;
				// An entry without notes is titled by its 1-based position in this email, e.g. the
				// third entry becomes "3".
				if (entries.get(index).notes == null) {
					entryTitle = String.valueOf(index + 1);
				} else {
					entryTitle = entries.get(index).notes;
				}	
	    		if (index > 0) {
	    			emailList = emailList + getDateString(entries.get(index).date, true) + ": " + entryTitle +"\n\nYour event:\n" + entries.get(index).event + "\n\n" + emotionText + "\n\nYour " + "thoughts:\n" + entries.get(index).thoughts + "\n\nYou believe these thoughts " + entries.get(index).beliefintensity + ".\n\nYour irrational beliefs were:\n" + irrationalBeliefs + "\n\nYour challenge:\n" + entries.get(index).challenge + "\n\n" + "You" + " believe this challenge " + entries.get(index).rationalbeliefintensity + "." + positivesText + "." + "\n" + "**********************************\n\n";
				} else {
					emailList = getDateString(entries.get(index).date, true) + ": " + entryTitle + "\n\nYour event:\n" + entries.get(index).event + "\n\n" + emotionText + "\n\nYour " + "thoughts:\n" + entries.get(index).thoughts + "\n\nYou believe these thoughts " + entries.get(index).beliefintensity + ".\n\nYour irrational beliefs were:\n" + irrationalBeliefs + "\n\nYour challenge:\n" + entries.get(index).challenge + "\n\n" + "You" + " believe this challenge " + entries.get(index).rationalbeliefintensity + positivesText + "." + "\n" + "**********************************\n\n";
				}
				if (emailList.equalsIgnoreCase("")) {
					emailList = "No entries available for selected time period.";
				}  
			}
		}  
		// Reached with an empty string only when the fetch returned no entries, so an empty range
		// still yields readable text.
		if (emailList.equalsIgnoreCase("")) {
			emailList = "No entries available for selected time period.";
		}
    		return emailList;
    }
}
