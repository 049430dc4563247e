/*
 * Lets the user pick a test date and start a test for it. onCreate builds today's date string and
 * fills the spinner from the stored dates, and onResume rebuilds that list through init. The test
 * button first runs saveAndValidate against the database. Then it either shows a reminder dialog
 * or calls testIntent directly, depending on the "testReminder" preference. The testSpinner field
 * and currentDate are shared state that these steps read, so both must be set before the test
 * button is used.
 */
package com.lanmenix.generallibrary;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import java.util.Calendar;

public class TestFormDate extends LibraryActivity implements View.OnClickListener{
	
    private Spinner testSpinner;
    /**
     * Today's date in the form "Month D, YYYY"; for example, month index 0 and day 9 give "January
     * 9, " followed by the year. It is set in onCreate only when the layout has a spinner.
     */
    private String currentDate;
    public static boolean USE_FLURRY = true;
	@Override
	protected void onStart()
	{
		super.onStart();
		// A no-data setting turns analytics off in this static flag, and it stays off for the rest
		// of the process.
		if (Settings.nodata(getBaseContext())) {USE_FLURRY=false;}
		if (USE_FLURRY) {FlurryAgent.onStartSession(this,getResources().getString(Constants.FLURRY));}
	}

	@Override
	protected void onStop()
	{
		FlurryAgent.onEndSession(this);		
		super.onStop();
	}        
    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
        setBackground();
        init();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.testformdate);

        // This local only checks that the layout has the spinner; the field itself is assigned
        // inside setupTestSpinner.
        Spinner testSpinner = (Spinner) findViewById(R.id.testSpinner);
        if (testSpinner != null){
	        Calendar cal = Calendar.getInstance();
	        long dateInMillis = cal.getTimeInMillis();
		    cal.setTimeInMillis(dateInMillis);
		    int calMonth = cal.get(Calendar.MONTH);
	        int calDay = cal.get(Calendar.DAY_OF_MONTH);
	        int calYear = cal.get(Calendar.YEAR);
	        currentDate = (Utilities.getMonth(calMonth) + " " + calDay + ", " + calYear);
	        setupTestSpinner();
        } 
        init();
    }
    /**
     * Rebuilds the spinner's list on each call, so dates saved while the activity was away appear
     * after onResume. It relies on currentDate already being set.
     */
    private void setupTestSpinner() {
    	testSpinner = (Spinner) findViewById(R.id.testSpinner);
		ArrayAdapter<String> dateAdapter = new ArrayAdapter<>(this, 
		R.layout.spinner_text2, DataBase.getDataBase().fetchDates());
		dateAdapter.setDropDownViewResource(R.layout.spinner_text_dropdown);
	    // If today is not among the stored dates, it is added in upper case at position 0 so the
	    // user can always test for today.
	    if (!dateMatch(dateAdapter)) dateAdapter.insert(currentDate.toUpperCase(), 0);
		testSpinner.setAdapter(dateAdapter);
	}
    /**
     * Linear, case-insensitive scan of the adapter for currentDate. It returns false on an empty
     * adapter, which leads to today being inserted.
     */
    private boolean dateMatch(ArrayAdapter<String> dateAdapter) {
		boolean found = false;
		int count = dateAdapter.getCount();
		for (int i=0; i<count; i++){
			String date = dateAdapter.getItem(i).toString();
			if (date.equalsIgnoreCase(currentDate)){found = true; break;}
		}
		return found;
	}
	private void init() {
		initAll();
        nullCheckAndSetButton(R.id.test, this);
        nullCheckAndSetTxt(R.id.btnGraph, this);
        // The field is non-null only after onCreate found the spinner, so layouts without one skip
        // the rebuild.
        if (testSpinner != null) setupTestSpinner();
	}
	@Override
	public void onClick(View v) {
    	int id = v.getId();    	
    	if (id == R.id.btnHome) {
        	Intent intent = new Intent(this, HomeActivity.class);
        	startActivity(intent);
        } else if (id == R.id.btnInfo) {
        	Intent intent = new Intent(this, Info.class);
        	startActivity(intent);
        } else if (id == R.id.btnAbout) {
        	Intent intent = new Intent(this, About.class);
        	startActivity(intent);
        } else if (id == R.id.test) {
        	// An invalid selection stops here; the toast from saveAndValidate is the only
        	// feedback.
        	if (saveAndValidate()) {
	            boolean testReminder = Utilities.getBooleanPrefs("testReminder", this);
	            if (!testReminder) openDialog();
	            else testIntent();
        	}
        } else if (id == R.id.btnArticles) {
        	Intent intent = new Intent();
			intent.setClassName(getResources().getString(Constants.PACKAGE), getResources().getString(Constants.INFOARTICLELIST));
	    	startActivity(intent);
        } else if (id == R.id.btnGraph) {
        	Intent intent = new Intent(this, GraphViewTests.class);
        	startActivity(intent);
        } else if (id == R.id.btnPoints) {
        	Intent intent = new Intent(this, PointsForm.class);
        	startActivity(intent);
        } else if (id == R.id.btnHomeBar) {
        	Intent intent = new Intent(this, HomeActivity.class);
        	startActivity(intent);
        } else if (id == R.id.btnWeb) {
        	Intent intentWebLaunch =
            new Intent(Intent.ACTION_VIEW,
                       Uri.parse("http://www.lifeskills-articles.example/articles_all.htm"));
        	startActivity(intentWebLaunch);
        } else if (id == R.id.btnBack) {
        	finish();
        } 
	}
	/**
	 * Returns true when there is no spinner. Otherwise it registers the selected date as a user if
	 * it is missing. It then rejects a past date with no score (fetchScore gives -1), while today
	 * is always accepted.
	 */
	private boolean saveAndValidate() {
		boolean valid = true;
		if (testSpinner != null) {
			boolean userFound = false;
			Cursor dateCursor = DataBase.getDataBase().fetchAllDates();
			// Hands the cursor's lifecycle to the activity, so it is not closed here.
			startManagingCursor(dateCursor);
			while (dateCursor.moveToNext()) {					
				// Column 1 of the date cursor holds the stored date, and it is compared without
				// regard to case.
				if (dateCursor.getString(1).equalsIgnoreCase(testSpinner.getSelectedItem().toString())) userFound = true;
			}
			 
		    if (!userFound) {
			    DataInterface dataBase = DataBase.getDataBase();
				dataBase.createUser(testSpinner.getSelectedItem().toString().toUpperCase());
		    }
			
			if (DataBase.getDataBase().fetchScore(testSpinner.getSelectedItem().toString()) == -1 
					&& !testSpinner.getSelectedItem().toString().equalsIgnoreCase(currentDate)) {
				Utilities.showToastText(this, "TEST NOT COMPLETED FOR THIS DATE");
				valid = false;
			}
		}			
		return valid;
	}
	private void openDialog(){
    	LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
	    View layout = inflater.inflate(R.layout.dialog_terms, null);
		TextView text = (TextView) layout.findViewById(R.id.terms);
		text.setText(getString(R.string.testinfo));
	    
	    AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    builder.setView(layout);
	    builder.setTitle(R.string.dialogtitle);
	    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                 dialog.dismiss();
                 testIntent();
            }
	    }).setNegativeButton("Don't Remind", new DialogInterface.OnClickListener() {
	    	public void onClick(DialogInterface dialog, int id) {
	    		// Choosing "Don't Remind" saves the flag that makes later test clicks skip this
	    		// dialog, and it still starts the test.
	    		Utilities.commitPrefs("testReminder", true, TestFormDate.this);
	    		dialog.dismiss();
	    		testIntent();
	    	}
	    }).show();
	}
    private void testIntent() {
    	Intent intent = new Intent(this, QuestionActivity.class);
        // The spinner text is passed as shown, so today's date arrives in upper case because of
        // its insertion in setupTestSpinner.
        intent.putExtra("testInstanceID", testSpinner.getSelectedItem().toString());
        startActivity(intent);
    }
}
