/*
 * Shows the about screen and routes its taps to other screens. onCreate sets the layout, and every
 * onResume reruns init. init prepares the shared buttons, changes the read label when selfesteem()
 * is true, and attaches a store-link listener to txtRead2. onClick is the one handler for the
 * screen's buttons: it matches the view id and then starts the matching activity, opens a web
 * page, or finishes.
 */
package com.lanmenix.generallibrary;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class About extends LibraryActivity implements View.OnClickListener {

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the label and listener set in init are applied again each time
		// the screen returns to the front. It depends on onCreate having already set the layout,
		// so the views can be found.
		init();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
	}

	private void init() {
		initAll();	
		nullCheckAndSetButton(R.id.btnTest2, this);
		
		if (selfesteem()) {
			TextView button = (TextView) findViewById(R.id.btnRead);
			button.setText("Tap here to:\nREAD ARTICLES ABOUT\nCBT AND SELF-ESTEEM");
		}
		
		TextView txtRead2 = (TextView) findViewById(R.id.txtRead2);
		txtRead2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Intent intentWebLaunch;

				// Picks the link by the build's market constant: a store-app link, a web store
				// link, or a toast for the third market. Any other value makes the tap do nothing.
				switch (Constants.MARKET) {
				case Constants.GOOGLE:
					intentWebLaunch = new Intent(Intent.ACTION_VIEW,
							Uri.parse("market://details?id=com.lanmenix.cbttest"));
					startActivity(intentWebLaunch);
				break;
				case Constants.AMAZON:
					intentWebLaunch = new Intent(Intent.ACTION_VIEW,
							Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=com.lanmenix.cbttest&showAll=1"));
					startActivity(intentWebLaunch);
				break;
				case Constants.VODAFONE:
					Utilities.showToastText(About.this,
							"Link In Next Update");
				}

			}

		});

	}

	@Override
	public void onClick(View v) {
		// Ids that match none of the branches below are ignored.
		int id = v.getId();

		if (id == R.id.btnWeb) {
			Intent intentWebLaunch = new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://www.publisher.example/downloads.htm"));
			startActivity(intentWebLaunch);

		} else if (id == R.id.btnHome) {
			Intent intent = new Intent(this, HomeActivity.class);
			startActivity(intent);

		} else if (id == R.id.btnHomeBar) {
			Intent intent = new Intent(this, HomeActivity.class);
			startActivity(intent);

		} else if (id == R.id.btnTerms) {
			Intent intent = new Intent(this, TermsOfUse.class);
		    startActivity(intent);

		} else if (id == R.id.btnRead) {
			Intent intent = new Intent();
			// The target is named by two string resources rather than by a class, so each app's
			// resources decide which activity opens; btnArticles does the same.
			intent.setClassName(getResources().getString(Constants.PACKAGE),
					getResources().getString(Constants.INFOARTICLELIST));
			startActivity(intent);
			
		} else if (id == R.id.btnArticles) {
			Intent intent = new Intent();
			intent.setClassName(getResources().getString(Constants.PACKAGE),
					getResources().getString(Constants.INFOARTICLELIST));
			startActivity(intent);
						
		} else if (id == R.id.btnAudios) {
			if (selfesteem()) {
				Intent intent = new Intent(this, Audios.class);
				// setClassName replaces the Audios component set by the constructor, so in this
				// branch the resource-named audio list opens instead.
				intent.setClassName(getResources().getString(Constants.PACKAGE),
						getResources().getString(Constants.AUDIOLIST));
				startActivity(intent);
			} else {
				Intent intent = new Intent(this, Audios.class);
				startActivity(intent);
			}

		} else if (id == R.id.btnDiary) {
			Intent intent = new Intent(this, Diary.class);
			startActivity(intent);
						
		} else if (id == R.id.btnHistory) {
			Intent intent = new Intent(this, HistoryList.class);
			startActivity(intent);
			
		} else if (id == R.id.btnEntry) {
			Intent intent = new Intent(this, DiaryForm.class);
			startActivity(intent);
			
		} else if (id == R.id.btnPoints) {
			Intent intent = new Intent(this, PointsForm.class);
			startActivity(intent);						

		} else if (id == R.id.btnTest) {
			// When selfesteem() is true the test starts at TestFormName, otherwise at TestMain;
			// btnTest2 always goes straight to TestMain.
			if (selfesteem()) {
				Intent intent = new Intent(this, TestFormName.class);
				startActivity(intent);
			} else {
				Intent intent = new Intent(this, TestMain.class);
				startActivity(intent);				
			}			

		} else if (id == R.id.btnTest2) {
			Intent intent = new Intent(this, TestMain.class);
				startActivity(intent);
			
		} else if (id == R.id.btnSuggestions) {
			Intent intent = new Intent(this, SuggestionsList.class);
			startActivity(intent);
			
		} else if (id == R.id.btnBack) {
			// Closes this screen and returns to whatever is below it on the back stack.
			finish();
		}
	}
}
