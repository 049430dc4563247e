/*
 * Screen that shows the user's saved challenge list of statements and leads to the statement
 * picker. onCreate sets the layout and shows a reminder dialog, unless the launch intent carries
 * clear=true or the "statementsReminder" preference is true. Every onResume runs init. init saves
 * any challengeList extra to preferences, falls back to the stored value, and shows or hides the
 * list text. onClick forwards the current list to StatementsListView and finishes, or handles the
 * web, back and home buttons.
 */
package com.lanmenix.generallibrary;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class AddStatements extends LibraryActivity implements	View.OnClickListener {

	/**
	 * Set from the "clear" extra in onCreate and again in init; when true, the reminder dialog is
	 * skipped.
	 */
	private boolean clear;
    /**
     * Holds the list shown on screen and forwarded to StatementsListView; kept across resumes
     * unless init replaces it.
     */
    private String challengeList;
	private static final String STATEMENTS_REMINDER = "statementsReminder";

    @Override
    protected void onResume() {
        super.onResume();
        init();

    }
/*************************************************************************************************************
    //On Create method of add statements
	//sets content view. Unless the reminder has been turned off, launches dialog box to remind you to add statements before proceeding.
	*************************************************************************************************************/
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addstatements);
		clear = getIntent().getBooleanExtra("clear", false);
		if (!clear) {
			boolean noReminder = Utilities.getBooleanPrefs(STATEMENTS_REMINDER, this);
			if (!noReminder) {
				// Passes the same preference key that was just read, so the dialog is tied to that
				// setting.
				openDialog(R.string.choosingstatements, "ADDING STATEMENTS", STATEMENTS_REMINDER, this);
			}
		} 
	}


    private void init() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Overwrites the field on every resume that has extras, even with null; the
            // preferences fallback below then refills it.
            challengeList = extras.getString("challengeList");
            if (challengeList != null && !challengeList.equalsIgnoreCase("")) {
                // A non-empty extra is saved before the fallback, so later resumes without the
                // extra still find the same text.
                commitStatementsPrefs(challengeList);
            }
            clear = extras.getBoolean("clear");
        }

        removeAds();

        if (challengeList == null || challengeList.equalsIgnoreCase("")) {
            challengeList = Utilities.getPrefs("challengeList", this);
        }
        initAll();
        Button btnAddStatements = (Button) findViewById(R.id.addStatements);
        btnAddStatements.setOnClickListener(this);

        // With a null or empty list the TextView is set to GONE, so it takes no layout space.
        if (challengeList != null && !challengeList.equalsIgnoreCase("")) {
            TextView txtList = (TextView) findViewById(R.id.list);
            txtList.setVisibility(View.VISIBLE);
            txtList.setText(challengeList);
        } else if (challengeList!=null && !challengeList.equalsIgnoreCase("")) {
            TextView txtList = (TextView) findViewById(R.id.list);
            txtList.setVisibility(View.VISIBLE);
            txtList.setText(challengeList);
        } else {
            TextView txtList = (TextView) findViewById(R.id.list);
            txtList.setVisibility(View.GONE);
        }
    }
	/***********************************************************************************************
	//method to retrieve id from selected view item and launch relevant activity
	//1. StatementsListview - to choose from list of statements
	//2. Web page, back or home
	*************************************************************************************************/

	@Override
	public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.addStatements) {
            Intent intent = new Intent(this, StatementsListView.class);
            if (challengeList != null && challengeList.equalsIgnoreCase("")) {
                intent.putExtra("challengeList", challengeList);
            } else {
                intent.putExtra("challengeList", challengeList);
            }
            startActivity(intent);
            // Finishing here means back from the picker does not return to this screen.
            finish();
        } else if (id == R.id.btnWeb) {
            Intent intentWebLaunch = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://www.selfhelp.example/articles_all.htm"));
            startActivity(intentWebLaunch);

        } else if (id == R.id.btnBack) {
            finish();
        } else if (id == R.id.btnHomeBar) {
            Intent intent = new Intent(this, HomeActivity.class);
            startActivity(intent);
        }
	}
    protected void commitStatementsPrefs(String challengeList) {
        // Writes under the same "challengeList" key that init reads as its fallback, then calls
        // saveToBackup.
        Utilities.commitPrefs("challengeList", challengeList, this);
        saveToBackup();
    }

}
