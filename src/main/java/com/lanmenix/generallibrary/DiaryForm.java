/*
 * Entry form for a new diary record on top of BaseDiary, with history() and refute() both false.
 * Form state survives trips to other screens through preferences with "DiaryForm" keys.
 * savePreferences writes them, getPreferences reads them back, and resetPreferences clears the
 * fields. The reset flag decides whether savePreferences takes live widget values or only the
 * stored fields. A valid save commits preferences and opens RefuteForm; an invalid one goes to
 * savePartial.
 */
package com.lanmenix.generallibrary;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

public class DiaryForm extends BaseDiary{

	@Override
	protected void setContent(){
		setContentView(R.layout.diaryform);
	}

	@Override
	protected boolean history() {
		return false;
	}

	@Override
	protected boolean refute() {
		return false;
	}
	
	@Override
	protected void putExtras(Intent intent) {
		// Matches the "diaryForm" key read by DeleteToDoListView.getExtras.
		intent.putExtra("diaryForm", true);
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id==R.id.btnSave){
			// Preferences are committed only after validation passes, and before RefuteForm
			// starts.
			if(saveAndValidate()){
				Intent intent = new Intent(this, RefuteForm.class);
				savePreferences();
				startActivity(intent);
			} else {
				savePartial();
			}
		} else 	if(id==R.id.btnSaveBar){
			if(saveAndValidate()){
				Intent intent = new Intent(this, RefuteForm.class);
				savePreferences();
				startActivity(intent);
			} else {
				savePartial();
			}
		} else 	if(id==R.id.btnInfo){
			validateSavedAndStartIntent(Info.class);
		} else 	if(id==R.id.btnAbout){
			validateSavedAndStartIntent(About.class);
		} else if(id==R.id.btnHistory){
			validateSavedAndStartIntent(HistoryList.class);
		} else 	if(id==R.id.btnTerms){
			validateSavedAndStartIntent(TermsOfUse.class);
		} else 	if(id==R.id.btnPoints){
			validateSavedAndStartIntent(PointsForm.class);
		} else if(id==R.id.btnAudios){
    		// In the self-esteem case, setClassName replaces the Audios component, so the resource
    		// names decide the target.
    		if(selfesteem()==true){    		
				Intent intent = new Intent(this, Audios.class);
				intent.setClassName(getResources().getString(Constants.PACKAGE),getResources().getString(Constants.AUDIOLIST));
				startActivity(intent);
			} else{
				Intent intent = new Intent(this, Audios.class);	
    			startActivity(intent);
			} 
		} else if(id==R.id.help){
			// Clearing reset makes the next savePreferences take on-screen text and spinner
			// values, not only the stored fields.
			reset=false;
			Intent intent = new Intent(this, ArticleList.class);	
			startActivity(intent);	
			 
		} else if(id==R.id.helpEvent){
			Utilities.openDialog("COMPLETING EVENT", R.string.event, this);
	 	} else if(id==R.id.helpEmotion){
	 		Utilities.openDialog("COMPLETING EMOTION", R.string.emotionintensity, this);
	 	} else if(id==R.id.helpThoughts){
			Utilities.openDialog("COMPLETING THOUGHTS", R.string.thoughts, this);
		} else if(id==R.id.helpBelieve){
			Utilities.openDialog("COMPLETING BELIEVE THOUGHTS", R.string.believe, this);
	 	}  else if(id==R.id.helpIrrational){
			Utilities.openDialog("SELECTING IRRATIONAL BELIEFS", R.string.selectirrationalbeliefs, this);
		} else if(id==R.id.helpTitle){
			Utilities.openDialog("COMPLETING TITLE", R.string.title, this);
		} else if(id==R.id.helpSUDS){
			Utilities.openDialog("COMPLETING DISTRESS RATING", R.string.suds, this);
		} else if(id==R.id.irrationalBelief){
			reset=false;
			Intent intent = new Intent(this, BeliefListView.class);
	        putBeliefsExtras(intent);
	      	startActivity(intent);

		} else if(id==R.id.btnDelete){
			openDeleteDialog();
		} else if(id==R.id.btnDeleteBar){
			openDeleteDialog();
	 	} else if(id==R.id.deleteEmotion){
	 		reset=false;
			 
	 		// No "history" extra is sent, so DeleteEmotionsListView reads false, saves to
	 		// "emotionListDiaryForm" and returns to DiaryForm.
	 		Intent intent = new Intent(this, DeleteEmotionsListView.class);
	        intent.putExtra("emotionList", emotionList);
	        startActivity(intent);
	         		
		} else if(id==R.id.pickDate){
			showDialog(DATE_DIALOG_ID);   
		} else if(id==R.id.btnWeb){
			// An already saved form opens the browser directly; otherwise the browser intent is
			// handed to saveDialog.
			if(saved==true){
				Intent intentWebLaunch = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.wellbeing-library.example/articles_all.htm"));
			    startActivity(intentWebLaunch);
			} else {
				saveDialog(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.wellbeing-library.example/articles_all.htm")),null);
			}
		} else if (id==R.id.btnBack) {
			// Unsaved changes route Back through openBackDialog instead of closing immediately.
			if(saved){
				finish();
			} else{
				openBackDialog();
			}
		} else if (id==R.id.btnHome) {
			validateSavedAndStartIntent(HomeActivity.class);
		} else if (id==R.id.btnHomeBar) {
			validateSavedAndStartIntent(HomeActivity.class);
   		} 
		
	}	
	
//	*************************** SAVE AND VALIDATE ************************************************************
	private boolean saveAndValidate() {
		// Returns true only when event and thoughts are non-empty. The event is checked first, so
		// only the first missing field is reported.
		boolean returnBoolean = false;
		EditText text = (EditText) findViewById(R.id.title);
		EditText situation = (EditText) findViewById(R.id.event);
		EditText thoughts = (EditText) findViewById(R.id.thoughts);
	
		
		if(situation.getText().toString().length()<1) {
			 Utilities.showToastText(this, "PLEASE DESCRIBE AN EVENT");
		}  else if((thoughts.getText().toString().length()<1)) {
			 Utilities.showToastText(this, "PLEASE PROVIDE YOUR THOUGHTS");
		} else {
			// With no irrational belief chosen, the first slot gets a placeholder and every other
			// belief slot is blanked. For example, null, "x", "y" becomes "No Irrational Beliefs",
			// "", "".
			if(irrationalBelief1==null||irrationalBelief1.equalsIgnoreCase("")){
				irrationalBelief1="No Irrational Beliefs";
				irrationalBelief2="";
				irrationalBelief3="";
				rationalBelief1="";
				rationalBelief2="";
				rationalBelief3="";
			}
			returnBoolean = true;
		}
		return returnBoolean;
		
	} 
//	*************************** RESET ************************************************************
	@Override
	public void resetPreferences() {
		// Nulls every field and zeroes the numbers, then sets reset so savePreferences writes
		// these cleared values instead of widget text.
		titleExtra= null;
		thoughtsExtra= null;
		situationExtra= null;
		beliefIntensity=null;
		thoughts=null;
		title=null;
		situation=null;
		irrationalBelief1=null;
		irrationalBelief2=null;
		irrationalBelief3=null;
		rationalBelief1=null;
		rationalBelief2=null;
		rationalBelief3=null;
		emotionList=null;
		dateInMillis=0;
		entryId=0;
		suds=0;
		reset=true;

	}
	
	//************************************* SAVE PREFERENCES **********************************************************
	@Override
	protected void savePreferences() {
	
		// Each key is first written from its field, then overwritten by the widget value when
		// reset is false and the widget exists. After resetPreferences, this stores null.
		Utilities.commitPrefs("beliefIntensityDiaryForm", beliefIntensity, this);
		if(reset==false&&spinnerBeliefIntensity!=null){
			Utilities.commitPrefs("beliefIntensityDiaryForm", ((CharSequence)spinnerBeliefIntensity.getSelectedItem()).toString(), this);}	
		
		Utilities.commitPrefs("thoughtsDiaryForm", thoughtsExtra, this);
		EditText thoughts = (EditText) findViewById(R.id.thoughts);
		// hasFocusable limits the live read to a view that can currently take focus; otherwise the
		// stored field value stays.
		if(reset==false&&thoughts!=null&&thoughts.hasFocusable()){
			Utilities.commitPrefs("thoughtsDiaryForm", thoughts.getText().toString(), this);
		}	
		
		
		
		Utilities.commitPrefs("titleDiaryForm", titleExtra, this);
		EditText title = (EditText) findViewById(R.id.title);
		if(reset==false&&title!=null&&title.hasFocusable()){
			// The title is always stored uppercase, so "work" becomes "WORK".
			Utilities.commitPrefs("titleDiaryForm", title.getText().toString().toUpperCase(), this);
		}	
		
		Utilities.commitPrefs("situationDiaryForm", situationExtra, this);
		EditText situation = (EditText) findViewById(R.id.event);
		if(reset==false&&situation!=null&&situation.hasFocusable()){
			Utilities.commitPrefs("situationDiaryForm", situation.getText().toString(), this);
		}	
		
		Utilities.commitPrefs("irrationalBelief1DiaryForm", irrationalBelief1, this);
		Utilities.commitPrefs("irrationalBelief2DiaryForm", irrationalBelief2, this);
		Utilities.commitPrefs("irrationalBelief3DiaryForm", irrationalBelief3, this);
		
		Utilities.commitPrefs("rationalBelief1DiaryForm", rationalBelief1, this);
		Utilities.commitPrefs("rationalBelief2DiaryForm", rationalBelief2, this);
		Utilities.commitPrefs("rationalBelief3DiaryForm", rationalBelief3, this);
		Utilities.commitPrefs("emotionListDiaryForm", emotionList, this);
		Utilities.commitPrefs("dateInMillisDiaryForm", dateInMillis, this);
		Utilities.commitPrefs("sudsDiaryForm", suds, this);
		if(reset==false&&spinnerSUDS!=null){
			// The suds field is updated along with the preference, so both hold the spinner
			// position.
			suds = spinnerSUDS.getSelectedItemPosition();
			Utilities.commitPrefs("sudsDiaryForm",spinnerSUDS.getSelectedItemPosition(), this);
		}	
		saveToBackup();
	}
	
	//************************************* GET PREFERENCES **********************************************************
	@Override
	protected void getPreferences() {
		// Reads the same keys savePreferences writes. The text values go into the *Extra fields,
		// not the widget-backed ones.
		emotionList=Utilities.getPrefs("emotionListDiaryForm", this);
		irrationalBelief1=Utilities.getPrefs("irrationalBelief1DiaryForm", this);
		irrationalBelief2=Utilities.getPrefs("irrationalBelief2DiaryForm", this);
		irrationalBelief3=Utilities.getPrefs("irrationalBelief3DiaryForm", this);
			
		rationalBelief1=Utilities.getPrefs("rationalBelief1DiaryForm", this);
		rationalBelief2=Utilities.getPrefs("rationalBelief2DiaryForm", this);
		rationalBelief3=Utilities.getPrefs("rationalBelief3DiaryForm", this);
		beliefIntensity=Utilities.getPrefs("beliefIntensityDiaryForm", this);
		thoughtsExtra=Utilities.getPrefs("thoughtsDiaryForm", this);
		situationExtra=Utilities.getPrefs("situationDiaryForm", this);
		titleExtra=Utilities.getPrefs("titleDiaryForm", this);
		dateInMillis=Utilities.getLongPrefs("dateInMillisDiaryForm", this);
		suds=Utilities.getIntPrefs("sudsDiaryForm", this);
	}

	 @Override
	 protected void openDeleteDialog() {
	    	new AlertDialog.Builder(this).setTitle("DELETE ENTRY?")
            .setItems(R.array.delete, new DialogInterface.OnClickListener(){
                @Override
                public void onClick(DialogInterface dialog, int which){
                   // Only index 1 of R.array.delete triggers deletion; any other choice does
                   // nothing.
                   if(which==1){
                	   resetPreferences();
                	   reset=true;
                	   // With reset true, this overwrites every DiaryForm key with the cleared
                	   // values.
                	   savePreferences();
                	   saveToBackup();
                	   // history() is false here, so happiness() alone decides between opening
                	   // HistoryList and re-initialising the form.
                	   if(history()==true||happiness()==true){
         				Intent intent = new Intent(DiaryForm.this, HistoryList.class);	
          				startActivity(intent);
         			}  else{
                		 init();
                	   }
           			}
              }
        }).show();
	 }

}
