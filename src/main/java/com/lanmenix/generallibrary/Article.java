/*
 * Shows one article chosen by an integer index from the launching intent, and rewards reading
 * time. Each resume restarts a timer. init then looks up the title and body string resources in
 * the Constants arrays at that index and styles the body text. Leaving through the back bar
 * button, the home button or the hardware back key calls prefsReward. prefsReward records
 * "health_read" under "rewards" if more than two minutes have passed since the last resume. The
 * web button opens the link stored at the same index.
 */
package com.lanmenix.generallibrary;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

/***********************************************************************************************************
// Article activity
/***********************************************************************************************************/

public class Article extends LibraryActivity implements View.OnClickListener {

	/**
	 * Index into the parallel Constants arrays of links, titles and bodies; starts at 0.
	 */
	private int titleArticle;
	/**
	 * Reset on every resume, so time spent in the browser or away from the app is not counted.
	 */
	private long startTime = 0L;

    @Override
    protected void onResume() {
        super.onResume();
        startTime = System.currentTimeMillis();
        init();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /*************************************************************************************************************
	//Create sets contentview
	*************************************************************************************************************/
	
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.article);
		}

        private void init() {
            initAll();

                        Bundle extras = getIntent().getExtras();
			if (extras != null) {
				// getInt returns 0 when the key is absent, so a missing index shows the first
				// article.
				titleArticle  = extras.getInt("titleArticle");		
			}

			TextView txtTitle = (TextView)findViewById(R.id.txtTitle);
			if (txtTitle != null) {
				txtTitle.setText(getArticleTitle());
			}
			
			TextView txtArticle = (TextView)findViewById(R.id.txtArticle);
			if (txtArticle != null) {
				txtArticle.setText(getArticle());
                setTextSizeAndColor(txtArticle);
			}
		}

		protected Intent getArticleLink() {
			// An index beyond an array's length throws ArrayIndexOutOfBoundsException here and in
			// the two getters below.
			return new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.ARTICLE_LINKS[titleArticle]));
		}
		
		protected int getArticleTitle() {
			return Constants.ARTICLETITLES_STRINGS[titleArticle];
		}
		
		protected int getArticle() {
			return Constants.ARTICLE_STRINGS[titleArticle];
		}

	/*************************************************************************************************************
	//Textsizepref method
	//Gets preference for textsize set as default in App
	*************************************************************************************************************/		

		public void getSizePrefs(TextView tv) {
			// Falls back to "2" when unset, which gives size 20; a value outside "1" to "4" leaves
			// the size unchanged.
			sizePreference = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("size", "2");
			if ("1".equals(sizePreference)) {
				tv.setTextSize(17);
			} else if ("2".equals(sizePreference)) {
				tv.setTextSize(20);
			} else if ("3".equals(sizePreference)) {
				tv.setTextSize(22);
			} else if ("4".equals(sizePreference)) {
				tv.setTextSize(26);
			}
		}

	/***********************************************************************************************************
	//onClick 
	//Opens the article web link, or goes home or back after checking the reading reward
	*************************************************************************************************************/	

        @Override
		public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btnWeb) {
                Intent intentWebLaunch = getArticleLink();
                startActivity(intentWebLaunch);

            } else if (id == R.id.btnHomeBar) {
                prefsReward();
                Intent intent = new Intent(this, HomeActivity.class);
                startActivity(intent);


            } else if (id == R.id.btnBack) {
                prefsReward();
                finish();
            }
		}





    // Reading for more than two minutes earns a reward
    private void prefsReward() {
        long stopTime = System.currentTimeMillis();
        // Elapsed milliseconds must exceed 120000: resumed at 0 and leaving at 150000 commits the
        // reward, but leaving at exactly 120000 does not.
        if (stopTime - startTime > 120000) {
            Utilities.commitPrefs("rewards", "health_read", this);
        }
    }



	/***********************************************************************************************************
	 * //onKeyDown method *
	 ***********************************************************************************************************/

	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret;
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            prefsReward();
            finish();
            // Returning true consumes the key, so the default back handling does not also run.
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }


	
}
