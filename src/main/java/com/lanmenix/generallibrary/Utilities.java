/*
 * Static helpers shared by the activities. They show a styled toast and simple one-button dialogs,
 * read and write the default SharedPreferences, and convert between newline-joined strings and
 * lists. They also map Calendar month indices to names. The dialog helpers call initializeDialog
 * first, then fill TextView01, then call dialogButton, which wires the button and shows the
 * dialog.
 */
package com.lanmenix.generallibrary;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Utilities {
	
    /**
     * Builds the toast's view by hand so that it uses the app's background drawable and text
     * colour. The toast shows for the short duration.
     */
    public static void showToastText(Activity activity, String text) {
    	TextView textView = new TextView(activity);
    	textView.setBackgroundResource(R.drawable.toast);
    	textView.setTextColor(Color.rgb(235, 242, 199));
    	textView.setPadding(10, 10, 10, 10);
    	textView.setTextSize(17);
    	textView.setGravity(Gravity.CENTER);
    	textView.setText(text);
		Toast toastView = new Toast(activity);
		toastView.setView(textView);
		toastView.setDuration(Toast.LENGTH_SHORT);
		toastView.show();
	}
    /**
     * Here text is a string resource id, which TextView.setText(int) resolves itself.
     */
    public static void openDialog(String title, int text, Activity activity) {
    	final Dialog dialog = initializeDialog(title, activity);
   	 	TextView txt = (TextView)dialog.findViewById(R.id.TextView01);
   	 	txt.setText(text);
   	 	dialogButton(dialog);
    }
	public static void openDialog(String title, String text, Activity activity) {
   	 	final Dialog dialog = initializeDialog(title, activity);
    	TextView txt = (TextView)dialog.findViewById(R.id.TextView01);
    	txt.setText(text);
    	dialogButton(dialog);
    }
	private static Dialog initializeDialog(String title, Activity activity){
		Dialog dialog = new Dialog(activity);
		// The content view must be set before the callers' findViewById calls, or TextView01 and
		// Button01 would not be found.
		dialog.setContentView(R.layout.dialog);
		dialog.setTitle(title);
		dialog.setCancelable(true);
		return dialog;
	}
	/**
	 * Wires Button01 to dismiss the dialog and only then shows it. The dialog can also be
	 * cancelled with Back, because initializeDialog made it cancelable.
	 */
	private static void dialogButton(final Dialog dialog){
		Button button = (Button) dialog.findViewById(R.id.Button01);
    	 	button.setOnClickListener(new View.OnClickListener() {
	        	public void onClick(View v) {
		        	dialog.dismiss();
	        	}
    	 	});
    	 	
		dialog.show();
	}
    /**
     * Puts a newline after every element, so the result ends with one and an empty list gives "".
     * A null element appears as "null".
     */
    public static String formatList(List<?> list){
    	StringBuilder b = new StringBuilder();
		for (Object o : list)
		{b.append(o + "\n");}
		return b.toString();
	}
    public static String formatListWithLineSpace(List<?> list){
    	StringBuilder b = new StringBuilder();
		for (Object o : list)
		{b.append(o + "\n\n");}
		return b.toString();
	}
	/**
	 * Every commitPrefs overload writes synchronously with commit to the default preferences file
	 * that the get methods read.
	 */
	public static void commitPrefs(String commitTo, String commitFrom, Activity activity){
    	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		        
		// Write the value to preferences.
		SharedPreferences.Editor edit = prefs.edit();        		        
		edit.putString(commitTo, commitFrom);            
		edit.commit();
	}
	public static void commitPrefs(String commitTo, int commitFrom, Activity activity){
    	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		        
		// Write the value to preferences.
		SharedPreferences.Editor edit = prefs.edit();        		        
		edit.putInt(commitTo, commitFrom);            
		edit.commit();
	}
	public static void commitPrefs(String commitTo, long commitFrom, Activity activity) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		// Write the value to preferences.
		SharedPreferences.Editor edit = prefs.edit(); 
		edit.putLong(commitTo, commitFrom);
		edit.commit();
	}
   	public static void commitPrefs(String commitTo, boolean commitFrom, Activity activity){
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		    
		// Write the value to preferences.
		SharedPreferences.Editor edit = prefs.edit();        		        
		edit.putBoolean(commitTo, commitFrom);            
		edit.commit();
	}
	/**
	 * Returns null when the key is absent; the int and long readers return 0 and the boolean
	 * reader returns false.
	 */
	public static String getPrefs(String prefName, Activity activity){
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
 		String listPrefs =prefs.getString(prefName, null);
		return listPrefs;
	}
	public static int getIntPrefs(String prefName, Activity activity){
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
 		int value =prefs.getInt(prefName, 0);
		return value;
	}
	public static long getLongPrefs(String prefName, Activity activity){
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		 long value =prefs.getLong(prefName, 0);
		return value;
	}
   	public static boolean getBooleanPrefs(String prefName, Activity activity){
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
 		boolean value =prefs.getBoolean(prefName, false);
		return value;
	}
  	/**
  	 * Same as getBooleanPrefs, except that a key never written counts as true.
  	 */
  	public static boolean getBooleanPrefsDefaultTrue(String prefName, Activity activity) {
  		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
  		boolean value =prefs.getBoolean(prefName, true);
  		return value;
  	}
	/**
	 * Splits a newline-joined string, so it reverses formatList. For example, "a\nb\n" gives [a,
	 * b] because split drops trailing empty strings. Null or "" gives an empty list.
	 */
	public static ArrayList<String> createArrayFromString(String list){
		ArrayList<String> customArray = new ArrayList<>();
		if(list != null){
			if(!list.equalsIgnoreCase("")){
				String[] split = list.split("\n");
				Collections.addAll(customArray, split);
			}
		}
		return customArray;
	}
    /**
     * Takes a Calendar.MONTH index from 0 to 11; for example, 2 gives "March". Any other value
     * gives "".
     */
    public static String getMonth(int calMonth) {
        String month = "";
          if (calMonth == 0) {month = "January";}
          else if (calMonth == 1) {month = "February";}
          else if (calMonth == 2) {month = "March";}
          else if (calMonth == 3) {month = "April";}
          else if (calMonth == 4) {month = "May";}
          else if (calMonth == 5) {month = "June";}
          else if (calMonth == 6) {month = "July";}
          else if (calMonth == 7) {month = "August";}
          else if (calMonth == 8) {month = "September";}
          else if (calMonth == 9) {month = "October";}
          else if (calMonth == 10) {month = "November";}
          else if (calMonth == 11) {month = "December";}
          return month;
    }
    /**
     * The abbreviations vary in length: 8 gives "Sept", while 2 through 6 give the full names. An
     * index outside 0 to 11 gives "".
     */
    public static String getMonthAbbrev(int calMonth) {
        String month = "";
          if (calMonth == 0) {month = "Jan";}
          else if (calMonth == 1) {month = "Feb";}
          else if (calMonth == 2) {month = "March";}
          else if (calMonth == 3) {month = "April";}
          else if (calMonth == 4) {month = "May";}
          else if (calMonth == 5) {month = "June";}
          else if (calMonth == 6) {month = "July";}
          else if (calMonth == 7) {month = "Aug";}
          else if (calMonth == 8) {month = "Sept";}
          else if (calMonth == 9) {month = "Oct";}
          else if (calMonth == 10) {month = "Nov";}
          else if (calMonth == 11) {month = "Dec";}
          return month;
    }
	/**
	 * Copies the array into a new list; a null array gives an empty list.
	 */
	public static ArrayList<String> createArrayFromStringList(String[] list) {
		ArrayList<String> customArray = new ArrayList<>();
		if (list != null)
			Collections.addAll(customArray, list);
		return customArray;
	}
 	/**
 	 * The Context overloads serve callers that are not activities.
 	 */
 	public static void commitPrefs(String commitTo, String commitFrom, Context context){
    	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		        
		// Write the value to preferences.
		SharedPreferences.Editor edit = prefs.edit();        		        
		edit.putString(commitTo, commitFrom);            
		edit.commit();
	}
  	public static void commitPrefs(String commitTo, boolean commitFrom, Context context){
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		    
		// Write the value to preferences.
		SharedPreferences.Editor edit = prefs.edit();        		        
		edit.putBoolean(commitTo, commitFrom);            
		edit.commit();
	}
  	public static boolean getBooleanPrefs(String prefName, Context context) {
  		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
  		boolean value =prefs.getBoolean(prefName, false);
  		return value;
  	}
    public static String getPrefs(String prefName, MediaService mediaService) {
 		// mediaService is passed as the Context for the default preferences, so it reads the same
 		// file as the other getters.
 		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mediaService);
 		String listPrefs =prefs.getString(prefName, null);
		return listPrefs;
    }
}
