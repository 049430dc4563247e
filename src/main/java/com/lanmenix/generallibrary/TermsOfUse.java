/*
 * Shows the terms-of-use layout and sends its navigation buttons to other screens. onCreate only
 * sets the content view. The inherited initAll runs through init in onResume, so it repeats each
 * time the screen comes to the foreground. onClick maps each button id it knows to a target
 * activity, and for the audio, info and test buttons the inherited selfesteem() check picks
 * between two targets.
 */
package com.lanmenix.generallibrary;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

public class TermsOfUse extends LibraryActivity implements View.OnClickListener
{
    @Override
    protected void onResume(){
    	super.onResume();
        init();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // No initAll call here; it runs in onResume, which follows onCreate.
        setContentView(R.layout.termsofuse);
    }
    
    private void init(){
    	initAll();
    }
    
    public void onClick(View v)
    {
    	  int id = v.getId();
    	  if (id == R.id.btnWeb)
          {
				  	// Opens the terms page in an app that handles ACTION_VIEW for the link; throws
				  	// ActivityNotFoundException when none does.
				  	Intent intentWebLaunch = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.selfhelp-site.example/termsofuse.htm"));
				  	startActivity(intentWebLaunch);
          }
    	  else if (id == R.id.btnHome)
          {
				  	Intent intent = new Intent(this, HomeActivity.class);
	                startActivity(intent);
          }
    	  else if (id == R.id.btnHomeBar)
          {
				  	Intent intent1 = new Intent(this, HomeActivity.class);
	                startActivity(intent1);
          }
    	  else if (id == R.id.btnAudios)
          {
                 if (selfesteem())
                 {
                 	Intent intent2 = new Intent(this, Audios.class);
 	                // setClassName replaces the Audios component set by the constructor, so in
 	                // this branch the target is the class named by the resource strings, not
 	                // Audios.
 	                intent2.setClassName(getResources().getString(Constants.PACKAGE), getResources().getString(Constants.AUDIOLIST));
  	                startActivity(intent2);
                 }
                 else
                 {
                 	Intent intent2a = new Intent(this, Audios.class);
  	                startActivity(intent2a);                	 
                 }
          }
    	  else if (id == R.id.btnDiary)
          {
                 Intent intent3 = new Intent(this, Diary.class);
                 startActivity(intent3);
          }
    	  else if (id == R.id.btnInfo)
          {
                 // When selfesteem() is true, the info button opens About, the same screen as
                 // btnAbout; otherwise it opens Info.
                 if (selfesteem())
                 {
                     Intent intent5 = new Intent(this,About.class);
                     startActivity(intent5);
                 } else
                 {
                     Intent intent4 = new Intent(this,Info.class);
                     startActivity(intent4);
                 }
          }
    	  else if (id == R.id.btnAbout)
          {
                 Intent intent5 = new Intent(this,About.class);
                 startActivity(intent5);
          }
    	  else if (id == R.id.btnHistory)
          {
                  Intent intent6 = new Intent(this,HistoryList.class);
                  startActivity(intent6);
          }
    	  else if (id == R.id.btnEntry)
          {
                  Intent intent7 = new Intent(this,DiaryForm.class);
                  startActivity(intent7);
          }
    	  else if (id == R.id.btnPoints)
          {
                  Intent intent7i = new Intent(this,PointsForm.class);
                  startActivity(intent7i);
          }
    	  else if (id == R.id.btnTest)
          {
                  // When selfesteem() is true, the test button opens TestFormName; otherwise it
                  // opens TestMain.
                  if (selfesteem())
                  {
                      Intent intent8i = new Intent(this,TestFormName.class);
                      startActivity(intent8i);
                  } else
                  {
                      Intent intent8 = new Intent(this,TestMain.class);
                      startActivity(intent8);     
                  }
          }
    	  else if (id == R.id.btnBack)
          {
                 // Closes this screen and returns to the previous one.
                 finish();
          }
    }
}
