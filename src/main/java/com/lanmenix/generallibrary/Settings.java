/*
 * Preference screen that loads its entries from R.xml.settings into a custom layout, then attaches
 * listeners that mostly start other activities or outside intents. onCreate compares the PACKAGE
 * resource string with four package names to set flags, and those flags decide which preferences
 * get listeners. Preferences that are gated off keep only their default behaviour. The accessor
 * methods read the default shared preferences by key, and most fall back to a matching *_DEF
 * field; the static ones can be called from other classes with any Context. The three bar buttons
 * are routed through onClick.
 */
package com.lanmenix.generallibrary;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;

public class Settings extends PreferenceActivity implements View.OnClickListener {
	

	/**
	 * Static and not final: the suggestions click handler reassigns it, and suggestions() uses it
	 * as its default, so the new value carries over to later reads in the same process.
	 */
	private static boolean OPT_SUGGESTIONS_DEF 			= false;
	private static boolean OPT_NODIALOG_DEF	 			= false;
	/**
	 * Reassigned by the rate click handler and used as the fallback by rate(), so it only reflects
	 * the last click on this instance.
	 */
	private boolean OPT_RATE_DEF;
	private String OPT_RATE;
	private final boolean OPT_CUSTOMIZEBELIEFS_DEF 		= false;
	private final boolean OPT_CUSTOMIZECHALLENGES_DEF 	= false;
	private boolean OPT_CHOOSEBACKUP_DEF               	= false;
	private final boolean OPT_CUSTOMIZEEMOTIONS_DEF     = false;
	private boolean OPT_CHOOSESTATEMENTS_DEF           	= false;
	/**
	 * Set in onCreate when the PACKAGE resource equals the matching package name, ignoring case;
	 * since the four names differ, at most one of these flags is true.
	 */
	private boolean happiness;
	private boolean selfesteem;
	private boolean stress;
	private boolean worrybox;
	private static final boolean OPT_SAVE_DEF          	= false;
	private static final boolean OPT_NODATA_DEF 	   	= false;
	private static final boolean OPT_HIDE_DEF 	       	= false;
	private static final boolean OPT_HIDE_STATEMENTS_DEF= false;
	static final String OPT_SIZE_DEF 					= "2";
	static final String OPT_FRAME_DEF 					= "1";
	static final String OPT_ORDER_DEF 					= "1";
	static final String OPT_COLOR_DEF 					= "1";
	private String listPreference;
	static final boolean OPT_REMINDER_DEF				= false;
	static final String OPT_LIST_DEF = "1";
	static final boolean OPT_VISUALLY_IMPAIRED_DEF = false;


	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The preferences must be loaded before the findPreference calls below. The custom layout
        // must still contain a ListView with id android.R.id.list for PreferenceActivity to show
        // the entries, and it also supplies the bar buttons wired further down.
        addPreferencesFromResource(R.xml.settings);
        setContentView(R.layout.settingscustom);
        
    	// Each check reads the same PACKAGE string again; a build whose package matches none of
    	// the four leaves every flag false, which enables the beliefs and emotions listeners
    	// below.
    	if (getResources().getString(Constants.PACKAGE).equalsIgnoreCase("com.lanmenix.happiness")){
    		happiness = true;
    	}
        
    	if (getResources().getString(Constants.PACKAGE).equalsIgnoreCase("com.lanmenix.selfesteem")){
    		selfesteem = true;
    	}
    	
    	if (getResources().getString(Constants.PACKAGE).equalsIgnoreCase("com.lanmenix.stress")){
    		stress = true;
    	}
    	
    	if (getResources().getString(Constants.PACKAGE).equalsIgnoreCase("com.lanmenix.worrybox")){
    		worrybox = true;
    	}

        // Buttons absent from the layout are skipped rather than failing, so the layout may carry
        // any subset of the three.
        nullCheckAndSetButton(R.id.btnWeb,this);
        nullCheckAndSetButton(R.id.btnHomeBar,this);
        nullCheckAndSetButton(R.id.btnBack,this);
        
  	  	Preference suggestions = findPreference("suggestions");
  	  	suggestions.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

  	  		public boolean onPreferenceClick(Preference preference) {  		  
  	  			// Reads the stored "suggestions" value, falling back to the static field itself,
  	  			// and writes the result back into that field.
  	  			OPT_SUGGESTIONS_DEF = suggestions(getBaseContext());
  	  		    Resources res = getResources(); 
  	  			boolean debug = OPT_SUGGESTIONS_DEF;
  	  			// Forcing debug true means the stored value read above never decides whether the
  	  			// chooser opens.
  	  			debug = true;
  	  			final int GENERIC = 0;
  	  			final int GOOGLE = 0;  
  	  			final int AMAZON = 1;
  	  			final int VODAFONE = 2;
  	  		  			
  	  			// PLATFORM is 0, which equals both GENERIC and GOOGLE. The GENERIC block sets the
  	  			// field false, then the GOOGLE block sets it true and opens the chooser, so the
  	  			// field ends true. The AMAZON and VODAFONE blocks do not run with this value.
  	  			final int PLATFORM = GOOGLE; 
  	  			
  	  			if (PLATFORM == GENERIC) {
  	  				OPT_SUGGESTIONS_DEF = false;
  	  			}
  	  			
  	  			if (PLATFORM == GOOGLE) {
  	  				OPT_SUGGESTIONS_DEF = true;
  	  				if (debug) { 
  	  					// Builds a plain-text send intent with recipient, subject and body
  	  					// prefilled; wrapping it in a chooser lets the user pick which app sends
  	  					// it.
  	  					Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
  	  					sharingIntent.setType("text/plain");
  	  					sharingIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {"feedback@mail.example"});
  	  					sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, res.getString(Constants.GOOGLESTR));
  	  					sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Your feedback is important to help us improve this app.\n\nThank you for your comments.");
  	  					  	  			  	  					
  	  					startActivity(Intent.createChooser(sharingIntent, "Send using:"));
  	  				}
  	  			}	
  	  			  
  	  			if (PLATFORM == AMAZON) {
  	  				OPT_SUGGESTIONS_DEF = true;
  	  				if (debug) {
  	  					Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
	  					sharingIntent.setType("text/plain");
	  					sharingIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {"feedback@mail.example"});
	  					sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, res.getString(Constants.AMAZONSTR));
	  					sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Your feedback is important to help us improve this app.\n\nThank you for your comments.");		  					  	  			  	  					
	  					startActivity(Intent.createChooser(sharingIntent, "Send using:"));
					}	     	  			  	  			
  	  			}
  	  			
  	  			if (PLATFORM == VODAFONE) {
  	  				OPT_SUGGESTIONS_DEF = true;
 	  				if (debug) { 
 	  					Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
	  					sharingIntent.setType("text/plain");
	  					sharingIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {"feedback@mail.example"});
	  					sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, res.getString(Constants.VODAFONESTR));
	  					sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Your feedback is important to help us improve this app.\n\nThank you for your comments.");  	  					  	  			  	  					
	  					
	  					startActivity(Intent.createChooser(sharingIntent, "Send using:"));
 	  				}
  	  			}
  	  			
  	  			// Returning false leaves the click unconsumed, so the framework's further handling
  	  			// of the preference, such as an Intent set on it, still runs.
  	  			return false;
  	   		}
  	  	});

  	  	Preference rate = findPreference("rate");
  	  	rate.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

  	  		public boolean onPreferenceClick(Preference preference) {  		  
  	  		
  	  			//restrict access to appropriate platform here
  	  			final int GOOGLE = 0;  
  	  			final int AMAZON = 1;
  	  			final int VODAFONE = 2;
  	  			
  	  			// With PLATFORM at 0, only the GOOGLE block runs, opening the GOOGLELINK resource
  	  			// through ACTION_VIEW.
  	  			final int PLATFORM = GOOGLE; 
  	  			
  	  			OPT_RATE_DEF = rate(getBaseContext());
  	  			boolean debug = OPT_RATE_DEF;
  	  			debug = true;
  	  								
  	  			if (PLATFORM == GOOGLE) {
  	  				OPT_RATE_DEF = true;
  	  				if (debug) { 
  	  					Intent intentWebLaunch = new Intent(Intent.ACTION_VIEW,Uri.parse(getResources().getString(Constants.GOOGLELINK)));
  	  					startActivity(intentWebLaunch);
  	  				}
  	  			}	
  	  			  
  	  			if (PLATFORM == AMAZON) {
  	  				OPT_RATE_DEF = true;
  	  				if (debug) {
  	  					Intent intentWebLaunch = new Intent(Intent.ACTION_VIEW,Uri.parse(getResources().getString(Constants.AMAZONLINK)));
						startActivity(intentWebLaunch);
					}	     	  			  	  			
  	  			}
  	  			
  	  			if (PLATFORM == VODAFONE) {
  	  				OPT_RATE_DEF = true;
 	  				if (debug) { 
 	  					// This branch opens nothing and only shows a toast.
 	  					Utilities.showToastText(Settings.this, "Link In Next Update");  	  					
 	  				}
  	  			}
  	  			
  	  			return false;
  	   		}
  	  	});
  	  	
  	  	Preference password = findPreference("password");
  	  	password.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
  	  		public boolean onPreferenceClick(Preference preference) {
  	  			// password() returns an empty string when nothing is stored, so a user with no
  	  			// password goes to Password to set one, and any stored value sends them to
  	  			// PasswordReset instead.
  	  			if (password(getBaseContext()).equals("")) {
  	  				Intent intent = new Intent(Settings.this, Password.class);
  	  				startActivity(intent);
  	  			}
  	  			else{
  	  				Intent intent = new Intent(Settings.this, PasswordReset.class);
  	  				startActivity(intent);
  	  			}
  	  			// Returning true marks the click as handled, so no further default handling runs.
  	  			return true;
  	  		}
  	  	}); 
  	  	
  	  	// The beliefs and emotions entries get listeners only when the package matched none of the
  	  	// four names.
  	  	if (!(happiness || selfesteem || stress || worrybox)) {    
  	  		Preference customizebeliefs = findPreference("customizebeliefs");
  	  		customizebeliefs.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
  	  			public boolean onPreferenceClick(Preference preference) {
  	  				Intent intent = new Intent(Settings.this, CustomizeBeliefs.class);
  	  				startActivity(intent);
  	  				return true;
  	  			}
  	  		}); 
  	  	
  	  		Preference customizeemotions = findPreference("customizeemotions");
 	  		customizeemotions.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
 	  			public boolean onPreferenceClick(Preference preference) {
 	  				Intent intent = new Intent(Settings.this, AddEmotions.class);
 	  				startActivity(intent);
 	  				return true;
 	  			}
 	  		}); 
  	  	}
  	  	
  	  	// The background and statements entries are wired for every package except selfesteem and
  	  	// stress.
  	  	if (!selfesteem && !stress) {    
  	  		Preference listPreference = findPreference("background");
  	  		listPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
  	  			public boolean onPreferenceChange(Preference preference, Object newValue) {
  	  				// Choosing list value "5" also opens BrowsePicture. Returning true still saves
  	  				// "5" as the background, and this happens right away because startActivity
  	  				// does not wait for a picture to be chosen.
  	  				if ((((String)newValue).equalsIgnoreCase("5"))){
  	  					Intent intent = new Intent(Settings.this, BrowsePicture.class);
  	  	    			startActivity(intent);	
  	  				}  	  			
  	  				return true;
  	  			}   	  		
  	  		});
  	  	
  	  		      
  	  		Preference choosestatements = findPreference("choosestatements");
  	  		choosestatements.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
  	  			public boolean onPreferenceClick(Preference preference) {
  	  	  						
  	  				Intent intent = new Intent(Settings.this, AddStatements.class);
  	  				startActivity(intent);
  	  				return true;
  	  			}
  	  		}); 
  	  	}
  	  	
  	  	// Backup and challenges listeners are attached whatever the package flags are.
  	  	Preference choosebackup = findPreference("choosebackup");
	  		choosebackup.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
	  			public boolean onPreferenceClick(Preference preference) {
	  				Intent intent = new Intent(Settings.this, ManageData.class);
	  				startActivity(intent);
	  				return true;
	  			}
	  		}); 
	  		
	  	Preference customizechallenges = findPreference("customizechallenges");
  	  	customizechallenges.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
  	  		public boolean onPreferenceClick(Preference preference) {
  	  			Intent intent = new Intent(Settings.this, AddChallenges.class);
  	  			startActivity(intent);
  	  			return true;
  	  		}
  	  	});
    }
        
	/**
	 * Reads "background" with "1" as the fallback, keeps the result in the field and returns it.
	 */
	public String getBackgroundPrefs() {
		listPreference = "";
		listPreference = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("background", OPT_LIST_DEF);
		return listPreference;
	}
    
    /**
     * Static accessors need no Settings instance, so other screens can read these flags with their
     * own Context.
     */
    public static boolean reminder(Context c) {
     	return PreferenceManager.getDefaultSharedPreferences(c).getBoolean("reminder", OPT_REMINDER_DEF);
    }      
    
    public static boolean visuallyimpaired(Context c) {
     	return PreferenceManager.getDefaultSharedPreferences(c).getBoolean("visuallyimpaired", OPT_VISUALLY_IMPAIRED_DEF);
    }   
    
    public static boolean hidetitle(Context c) {
     	return PreferenceManager.getDefaultSharedPreferences(c).getBoolean("hidetitle", OPT_HIDE_DEF);
    }
    
    public static boolean hidestatements(Context c) {
     	return PreferenceManager.getDefaultSharedPreferences(c).getBoolean("hidestatements", OPT_HIDE_STATEMENTS_DEF);
    }   
    
    /**
     * The fallback is the mutable static field, so a missing key yields whatever the click handler
     * last stored there.
     */
    public boolean suggestions(Context c) {
     	return PreferenceManager.getDefaultSharedPreferences(c).getBoolean("suggestions", OPT_SUGGESTIONS_DEF);
    }
    
    public boolean rate(Context c) {
     	return PreferenceManager.getDefaultSharedPreferences(c).getBoolean(OPT_RATE, OPT_RATE_DEF);
    }
    
    /**
     * Returns "" when no password is stored; the password click handler relies on this to choose
     * which screen to open.
     */
    public String password(Context c) {    	
     	return PreferenceManager.getDefaultSharedPreferences(c).getString("password", "");
    }
    
    public static boolean nodata(Context c) {
     	return PreferenceManager.getDefaultSharedPreferences(c).getBoolean("nodata", OPT_NODATA_DEF);
    } 
    
    public static boolean nodialog(Context c) {
     	return PreferenceManager.getDefaultSharedPreferences(c).getBoolean("nodialog", OPT_NODIALOG_DEF);
    }
    
    public boolean customizebeliefs(Context c) {
     	return PreferenceManager.getDefaultSharedPreferences(c).getBoolean("customizebeliefs", OPT_CUSTOMIZEBELIEFS_DEF);
    }
    
    public boolean customizechallenges(Context c) {
     	return PreferenceManager.getDefaultSharedPreferences(c).getBoolean("customizechallenges", OPT_CUSTOMIZECHALLENGES_DEF);
    } 
    
    public boolean choosebackup(Context c) {
     	return PreferenceManager.getDefaultSharedPreferences(c).getBoolean("choosebackup", OPT_CHOOSEBACKUP_DEF);
    }
    
    public static boolean save(Context c) {
     	return PreferenceManager.getDefaultSharedPreferences(c).getBoolean("save", OPT_SAVE_DEF);
    } 
    
    public boolean customizeemotions(Context c) {
     	return PreferenceManager.getDefaultSharedPreferences(c).getBoolean("customizeemotions", OPT_CUSTOMIZEEMOTIONS_DEF);
    }
    
    public boolean choosestatements(Context c) {
     	return PreferenceManager.getDefaultSharedPreferences(c).getBoolean("choosestatements", OPT_CHOOSESTATEMENTS_DEF);
    }
     
    /**
     * These list-style preferences are stored as strings; the fallback is "1" for each except
     * size, which falls back to "2".
     */
    public String frame(Context c) {
     	return PreferenceManager.getDefaultSharedPreferences(c).getString("frame", OPT_FRAME_DEF);
    }
    
    public String size(Context c) {
     	return PreferenceManager.getDefaultSharedPreferences(c).getString("size", OPT_SIZE_DEF);
    }
    
    public String color(Context c) {
     	return PreferenceManager.getDefaultSharedPreferences(c).getString("color", OPT_COLOR_DEF);
    }
 
    public String order(Context c) {
     	return PreferenceManager.getDefaultSharedPreferences(c).getString("order", OPT_ORDER_DEF);
    } 
    
    public String background(Context c) {
     	return PreferenceManager.getDefaultSharedPreferences(c).getString("background", OPT_ORDER_DEF);
    } 
    
    
	/**
	 * Dispatches on the clicked view's id; an id that matches none of the three buttons does
	 * nothing.
	 */
	public void onClick(View v) {
		int id = v.getId();
    	if (id == R.id.btnWeb) {
    		Intent intentWebLaunch = new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.articles.example/articles_all.htm"));
    		startActivity(intentWebLaunch);
    	}
    	else if (id == R.id.btnBack){
    		finish();		
    	}	
    	else if (id == R.id.btnHomeBar){
    		Intent intent = new Intent(this, HomeActivity.class);
			startActivity(intent);	
    	}
	}

	/**
	 * findViewById returns null when the layout lacks that id, and the listener is attached only
	 * to buttons that exist.
	 */
	protected void nullCheckAndSetButton(int resID, View.OnClickListener listener)
		{
			Button btn = (Button)this.findViewById(resID);
			if (btn != null)
			{
				btn.setOnClickListener(listener);
			}
		}
}
