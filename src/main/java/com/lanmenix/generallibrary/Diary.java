/*
 * Main diary menu. onCreate only sets the layout; onResume re-runs init every time the screen
 * appears, so the title styling follows the current orientation, device size and visual
 * preference. onClick maps each button id to the screen it opens. The test and audio buttons
 * choose their target by selfesteem(). The entry, articles and self-esteem audio buttons build the
 * target from package and class names in string resources instead of a class reference.
 */
package com.lanmenix.generallibrary;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

	public class Diary extends LibraryActivity implements View.OnClickListener{

		@Override
		protected void onResume() {
			super.onResume();
			init();
		}
			
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.diary);
		}
		
		private void init(){
			setBackground();
			initAll();
			getVisualPrefs();
			// The title is restyled only when selfesteem() is false; otherwise the layout's title
			// is left as is.
			if(selfesteem()==false){
				TextView txt = (TextView)findViewById(R.id.titleText);
				txt.setText(R.string.diary_title);
					if(getOrientation()==LANDSCAPE){
						txt.setText(R.string.diary_title_landscape);
					}
        	// When visualPreference is set, the title is drawn in white.
        	if(txt!=null&& visualPreference==true){
       			txt.setTextColor(Color.WHITE);
        	} 
        	
        // Size depends on both orientation and device size. PORTRAIT on a SMALL device also
        // swaps in the short title. Combinations not listed keep the layout's text size.
        if (getOrientation()==LANDSCAPE&&getDeviceSize()==SMALL) {
        		txt.setTextSize(27);
        	} else if(getOrientation()==PORTRAIT&&getDeviceSize()==SMALL){
        		txt.setText(R.string.diary_title_small);
        		txt.setTextSize(14);
        	} else if(getOrientation()==PORTRAIT&&getDeviceSize()==MEDIUM){
        		txt.setTextSize(18);
        	} else if(getOrientation()==LANDSCAPE&&getDeviceSize()!=SMALL){
        		txt.setTextSize(30);
        	}
			} 
		}
		
		@Override
		public void onClick(View v) {
			int id = v.getId();
			if(id==R.id.btnInfo){
				Intent intent = new Intent(this, Info.class);	
    			startActivity(intent);	
			} else 	if(id==R.id.btnAbout){
				Intent intent = new Intent(this, About.class);	
    			startActivity(intent);

    		} else 	if(id==R.id.btnTerms){
				Intent intent = new Intent(this, TermsOfUse.class);	
    			startActivity(intent);

    		} else 	if(id==R.id.btnTest){
    			// The self-esteem variant starts at TestFormName; otherwise TestMain is opened.
    			if(selfesteem()==true){
    				Intent intent = new Intent(this, TestFormName.class);	
        			startActivity(intent);
    			} else {
	    			Intent intent = new Intent(this, TestMain.class);	
	    			startActivity(intent);
    			}
    			
    		} else 	if(id==R.id.btnAudios){
    			if(selfesteem()==true){    		
    				Intent intent = new Intent();
					// setClassName with two resource strings lets resources name a component in
					// any package, not only this library's classes.
					intent.setClassName(getResources().getString(Constants.PACKAGE),getResources().getString(Constants.AUDIOLIST));
					startActivity(intent);
    			} else{
    				Intent intent = new Intent(this, Audios.class);	
	    			startActivity(intent);
    			}  
    		} else if(id==R.id.btnEntry){
    			Intent intent = new Intent();
				intent.setClassName(getResources().getString(Constants.PACKAGE),getResources().getString(Constants.DIARYFORM));
				startActivity(intent); 		
    		} else if(id==R.id.btnHistory){
    			Intent intent = new Intent(this, HistoryList.class);	
    			startActivity(intent);
    		 } else if (id==R.id.btnArticles||id==R.id.btnArticlesMain){
	   			Intent intent = new Intent();
				intent.setClassName(getResources().getString(Constants.PACKAGE),getResources().getString(Constants.INFOARTICLELIST));
				startActivity(intent);  
			} else if(id==R.id.btnWeb){
				Intent intentWebLaunch = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.wellbeing-library.example/articles_all.htm"));
				 startActivity(intentWebLaunch);
				
			} else if(id==R.id.btnBack){
				// Back just closes this screen and returns to whatever started it.
				finish();
			} else 	if(id==R.id.btnHome){
				Intent intent = new Intent(this, HomeActivity.class);	
    			startActivity(intent);
    		} else 	if(id==R.id.btnHomeBar){
				Intent intent = new Intent(this, HomeActivity.class);	
    			startActivity(intent);
    		} else 	if(id==R.id.btnPoints){
				Intent intent = new Intent(this, PointsForm.class);	
    			startActivity(intent);
    		}
		} 	
	}
