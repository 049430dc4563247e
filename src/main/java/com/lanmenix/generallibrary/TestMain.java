/*
 * Menu screen for the test section that opens info, results, graph or article screens from its
 * buttons. init wires the three test buttons and hides the graph button when jealousy() is true.
 * onResume repeats init and applies the visual preference to the title. onClick maps each button
 * id to an Intent, some by explicit class and some by a package and class name taken from
 * resources.
 */
package com.lanmenix.generallibrary;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class TestMain extends LibraryActivity implements View.OnClickListener {
    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();
        setBackground();
        init();
        // The title colour depends on visualPreference, so getVisualPrefs must run before the
        // check below.
        getVisualPrefs();
        TextView txt = (TextView) findViewById(R.id.titleText);
        if (txt != null && visualPreference) txt.setTextColor(Color.WHITE);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.testmain);
        init();
    }
    public void init() {
    	nullCheckAndSetButton(R.id.btnTestInfo, this);
        nullCheckAndSetButton(R.id.btnGraphHistory, this);
        nullCheckAndSetButton(R.id.btnTestResults, this);
        if (jealousy()) {
			Button btnGraph = (Button) findViewById(R.id.btnGraphHistory);
			// INVISIBLE hides the button but keeps its space in the layout.
			btnGraph.setVisibility(View.INVISIBLE);
		}
        initAll();
    }
	@Override
	public void onClick(View v) {
    	int id = v.getId();    	
    	if (id == R.id.btnInfo) { 
    		if (jealousy()){                 	Intent intent = new Intent(this, About.class);
            	startActivity(intent); 
			} else {
            	Intent intent = new Intent(this, Info.class);
            	startActivity(intent);
        	}
        } else if (id == R.id.btnAbout) {
        	Intent intent = new Intent(this, About.class);
        	startActivity(intent);
        } else if (id == R.id.btnTestResults) {
        	Intent intent = new Intent();
        	// The target activity is named by resource strings rather than a class, so any package
        	// that supplies those strings decides where this goes.
        	intent.setClassName(getResources().getString(Constants.PACKAGE), getResources().getString(Constants.TEST));
            startActivity(intent);
        } else if (id == R.id.btnGraphHistory) {
	            if (happiness()) { 
		        	// The happiness app opens an article instead of the graph.
					Intent intent = new Intent(this, Article.class);
					int articleTitle= Constants.HAPPINESS_ARTICLE;
					intent.putExtra("titleArticle", articleTitle);
					startActivity(intent);
	            } else {
			    	Intent intent = new Intent(this, GraphViewTests.class);
			    	startActivity(intent);
	            }
        } else if (id == R.id.btnHome) {
        	Intent intent = new Intent(this, HomeActivity.class);
        	startActivity(intent);
        } else if (id == R.id.btnArticles) {
	       	Intent intent = new Intent();
	       	intent.setClassName(getResources().getString(Constants.PACKAGE), getResources().getString(Constants.INFOARTICLELIST));
	      	startActivity(intent);
        } else if (id == R.id.btnTestInfo) {
	        Intent intent = new Intent(this, Article.class);
			// Article picks what to show from the "titleArticle" int extra.
			int articleTitle= Constants.TEST_INFO;
			intent.putExtra("titleArticle", articleTitle);
			startActivity(intent);
		} else if (id == R.id.btnDiary) {
			Intent intent = new Intent(this, Diary.class);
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
}
