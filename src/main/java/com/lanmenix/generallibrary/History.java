/*
 * Diary screen in history mode: it reuses BaseDiary, reporting through history() and refute() that
 * it is a history view and not a refute form, and routes every button tap. onPause stores those
 * two flags into fields before savePreferences, so they persist with the rest of the state.
 * Leaving through navigation goes via validateSavedAndStartIntent, which uses the edit and saved
 * flags to decide whether to reset preferences, ask to save first, or just navigate. Saving always
 * ends by opening HistoryList.
 */
package com.lanmenix.generallibrary;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class History extends BaseDiary 
{

		@Override
		protected void onPause() {
			// The flags are copied before savePreferences so it writes the current mode.
			history = history();
			refuteForm = refute();
			savePreferences();
			super.onPause();	
		}

	@Override
	protected void setContent() 
	{
		setContentView(R.layout.history);
	}

	@Override
	protected boolean refute() 
	{
		return false;
	}

	@Override
	protected boolean history() {
		return true;
	}
	
	@Override
	public void onClick(View v) 
    {
		
		int id = v.getId();
		if (id == R.id.btnHistory)
		{
			validateSavedAndStartIntent(HistoryList.class);
		}
		/*check that any nav button wont accidentally lose their data*/

		/*BOTTOM NAV*/

		else if (id == R.id.btnHome) 
		{
			validateSavedAndStartIntent (HomeActivity.class); 
		}

		else if (id == R.id.btnHomeBar) 
		{
			validateSavedAndStartIntent (HomeActivity.class); 
		}

		else if (id == R.id.btnBack)
		{
			// With no edit in progress, back simply closes; during an edit openBackDialog runs
			// instead of leaving straight away.
			if (edit == false)
			{finish();}
			else openBackDialog();
		}

		else if ((id == R.id.btnWeb) )
		{
			Intent intentWebLaunch = new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://www.wellbeing-articles.example/articles_all.htm"));
			startActivity(intentWebLaunch);
		}

		/*HELP BAR*/

		else if (id == R.id.btnInfo) 
		{
			validateSavedAndStartIntent (Info.class); 
		}

		else if (id == R.id.btnHistory) 
		{
			validateSavedAndStartIntent (HistoryList.class); 
		}

		else if (id == R.id.btnAbout) 
		{
			validateSavedAndStartIntent (About.class); 
		}

		else if (id == R.id.btnEntry) 
		{
			Intent intent =  new Intent();
	        // Entry and article screens are opened by package and class names from string
	        // resources, still passing through the save check.
	        intent.setClassName(getResources().getString(Constants.PACKAGE), getResources().getString(Constants.DIARYFORM));
			validateSavedAndStartIntent (intent); 
		}

		else if (id == R.id.btnPoints) 
		{
			validateSavedAndStartIntent (PointsForm.class); 
		}

		else if (id == R.id.btnArticles) 
		{
			Intent intent =  new Intent();
		    intent.setClassName(getResources().getString(Constants.PACKAGE), getResources().getString(Constants.INFOARTICLELIST));
			validateSavedAndStartIntent (intent); 
		}

		else if (id == R.id.help) 
		{
			Intent intent = new Intent(this, ArticleList.class);
			startActivity(intent);
		}



		/*ACTION BAR*/

		else if (id == R.id.btnDelete) 
		{
			openDeleteDialog();
		}
		else if (id == R.id.btnDeleteBar) 
		{
			openDeleteDialog();
		}

		else if (id == R.id.irrationalBelief) 
		{
			Intent intent = new Intent(this, BeliefListView.class); 
			putBeliefsExtras(intent);
			startActivity(intent); 
		}

		else if (id == R.id.rationalBelief) 
		{
			Intent intent = new Intent(this, ChallengeListView.class); 
			putBeliefsExtras(intent);
			startActivity(intent);

		}

		else if (id == R.id.deleteEmotion) 
		{
			Intent intent = new Intent(this, DeleteEmotionsListView.class); 
			putEmotionExtras(intent);
			startActivity(intent);
		}

		else if (id == R.id.btnEdit) 
		{
			// Switches the screen into edit mode, which changes how back and navigation behave
			// until saved.
			edit = true;
			setupEdit();
		}

		else if (id == R.id.btnEditBar) 
		{
			edit = true;
			setupEdit();
		}

		else if (id == R.id.btnSave) 
		{
			save();
		}

		else if (id == R.id.btnSaveBar) 
		{
			save();
		}

		else if (id == R.id.btnSaveToDatabase) 
		{
			save();
		}

		/*INTENT CHOOSER*/

		else if (id == R.id.btnEmail) 
		{
			setupEmail();
		}

		else if (id == R.id.btnSendBar) 
		{
			setupEmail();
		}

		/*DATE PICKER*/
		else if (id == R.id.pickDate) 
		{
			showDialog(DATE_DIALOG_ID);
		}

		/*OPTIONS*/

		else if (id == R.id.btnWeb) 
		{    
			if (saved == true)
			{
				Intent intentWebLaunch = new Intent(Intent.ACTION_VIEW,
						Uri.parse("http://www.wellbeing-articles.example/downloads.htm"));
				startActivity(intentWebLaunch);
			}
			else {
				saveDialog();}
		}
    }

	/**
	 * Both paths reset and store preferences, back up, and open HistoryList. Only an entry not yet
	 * saved is written to the database first; an already saved one just gets the SAVED TO HISTORY
	 * toast.
	 */
	private void save() {
		if (!saved)
		{
			Intent intent = new Intent(this, HistoryList.class);
			saveToDatabase();
			resetPreferences();
			savePreferences();
	    	saveToBackup();
			startActivity(intent);
		}
		else
		{
			Intent intent = new Intent(this, HistoryList.class);
			Utilities.showToastText(this, "SAVED TO HISTORY");
			resetPreferences();
			savePreferences();
	    	saveToBackup();
			startActivity(intent);
		}
	}

	@Override
	protected void validateSavedAndStartIntent(Class<?> intentClass) {
		// Without an edit in progress, preferences are cleared and stored before navigating.
		if(edit == false){
			Intent intent = new Intent(this, intentClass);
			resetPreferences();
			savePreferences();
			startActivity(intent);
		}

		else if ((saved == false)&&(edit == true))
		{	Intent intent = new Intent(this, intentClass);
		// An unsaved edit is not left silently: saveDialog receives the target intent and the
		// health_write value.
		saveDialog(intent, "health_write");}
		else {
			// Reached when editing with saved set; it navigates directly and leaves preferences
			// untouched.
			Intent intent = new Intent(this, intentClass);
			startActivity(intent);
		}
	}

	@Override
	protected void putExtras(Intent intent) {
		// Puts diaryForm as false on intents passed through putExtras.
		intent.putExtra("diaryForm", false);
	}
}
