/*
 * Collects a user name and starts a name-based test. onCreate runs init, which hides the keyboard,
 * binds the name field and fills its autocomplete list from stored names. On the test button,
 * saveAndValidate requires a non-empty name and creates a user record for a new name. Then the
 * "nodialogtest" preference decides whether the info dialog appears or QuestionActivity starts at
 * once. In both launch paths the upper-cased name is passed as "testInstanceID" with subscale
 * "Test", and the activity then finishes.
 */
package com.lanmenix.generallibrary;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

public class TestFormName extends LibraryActivity implements View.OnClickListener {
    
	final DataInterface dataBase = DataBase.getDataBase();
	private EditText testInstanceID;
	/**
	 * The autocomplete list is filled only while this is false; saveAndValidate uses its own local
	 * of the same name.
	 */
	private boolean userFound = false;
	public static boolean USE_FLURRY = true;
	@Override
	protected void onStart()
	{
		super.onStart();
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
        // onResume calls only initAll, so the autocomplete list is built once, in onCreate.
        initAll();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.testformname);
        init();
    }
    private void setOnClickListeners() {
		nullCheckAndSetTxt(R.id.test,this);
		// Keeps the soft keyboard hidden when the window opens, so the user must tap the field to
		// type.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		testInstanceID = (EditText) findViewById(R.id.userName);
		if (!userFound) {
			AutoCompleteTextView textView = (AutoCompleteTextView) findViewById(R.id.userName);
			Cursor userNameCursor =  DataBase.getDataBase().fetchAllNames();
			if (userNameCursor != null) {
				startManagingCursor(userNameCursor);
		        String[] userNameList = new String[userNameCursor.getCount()];
		        while (userNameCursor.moveToNext()) {
		        	// Each name goes into the slot matching its cursor row, so the array length
		        	// from getCount is filled exactly.
		        	userNameList[userNameCursor.getPosition()] = userNameCursor.getString(1);
		        }
		        ArrayAdapter<String> userNameAdapter = new  ArrayAdapter<>(  
		        this,android.R.layout.simple_dropdown_item_1line, userNameList);
				textView.setAdapter(userNameAdapter);
			}
		}
    }
    private void init() {
    	setOnClickListeners();
    	initAll();
    }
	@Override
	public void onClick(View v) {
    	int id = v.getId();    	
    	if (id == R.id.btnHome) {
        	Intent intent = new Intent(this, HomeActivity.class);
        	startActivity(intent);
        } else if (id == R.id.btnInfo) {
        	Intent intent = new Intent(this, About.class);
        	startActivity(intent);
        } else if (id == R.id.btnArticles) {
        	Intent intent = new Intent(this, ArticleList.class);
        	startActivity(intent);
        } else if (id == R.id.btnPoints) {
        	Intent intent = new Intent(this, PointsForm.class);
        	startActivity(intent);
        } else if (id == R.id.btnTerms) {
        	Intent intent = new Intent(this, TermsOfUse.class);
        	startActivity(intent);
        } else if (id == R.id.btnEntry) {
        	Intent intent = new Intent(this, Diary.class);
        	startActivity(intent);
        } else if (id == R.id.btnDiary) {
        	Intent intent = new Intent(this, Diary.class);
        	startActivity(intent);
        } else if (id == R.id.btnAudios) {
        	Intent intent = new Intent(this, Audios.class);
        	startActivity(intent);
        } else if (id == R.id.test) {
        	if (saveAndValidate()) {
		        boolean noReminder = Utilities.getBooleanPrefs("nodialogtest", this);
		        if (!noReminder) openDialog();
		        else { 
				    Intent intent = new Intent(this, QuestionActivity.class);
				    intent.putExtra("testInstanceID", testInstanceID.getText().toString().toUpperCase());
				    intent.putExtra("subscale", "Test");
				    startActivity(intent);
				    // The form finishes after the launch, so Back from the test does not return to
				    // it.
				    finish();
		        }
        	}
		}
	}
	/**
	 * An empty name gives a toast and returns false. Any other name is valid: a name that matches
	 * no stored name (case-insensitive) is saved in upper case before returning true.
	 */
	private boolean saveAndValidate() {
		boolean valid = true;
		if (testInstanceID.getText().toString().length() < 1) {
			Utilities.showToastText(this, "PLEASE PROVIDE YOUR NAME"); valid = false;
		} else {	
			boolean userFound = false;
			Cursor nameCursor = dataBase.fetchAllNames();
			startManagingCursor(nameCursor);
			while (nameCursor.moveToNext()) {					
				// Column 1 of the name cursor holds the stored name.
				if (nameCursor.getString(1).equalsIgnoreCase(testInstanceID.getText().toString())) userFound = true;
			}
			 
		    if (!userFound) dataBase.createUser(testInstanceID.getText().toString().toUpperCase());
		}
		return valid;
	}
    protected void openDialog(){
    	LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
	    View layout = inflater.inflate(R.layout.dialog_terms, null);
		TextView text = (TextView) layout.findViewById(R.id.terms);
		text.setText(getString(R.string.testinfo));
	    
	    AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    builder.setView(layout);
	    builder.setTitle(R.string.dialogtitle);
    	builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int id) {
            	 Intent intent = new Intent(TestFormName.this, QuestionActivity.class);
	        	 intent.putExtra("testInstanceID", testInstanceID.getText().toString().toUpperCase());
		         intent.putExtra("subscale", "Test");
		         startActivity(intent);
		         finish();
              }
    	 	}).setNegativeButton("Don't Remind", new DialogInterface.OnClickListener() {
    	           // This button only stores the preference and starts no test. The next test
    	           // click goes straight to QuestionActivity.
    	           public void onClick(DialogInterface dialog, int id) {
        	    	   Utilities.commitPrefs("nodialogtest", true, TestFormName.this);
    	           }
    	 	}).show();
    }
}
