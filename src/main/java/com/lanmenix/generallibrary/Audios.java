/*
 * Menu screen for the audio section that routes each button to another activity, a web page or
 * back. onCreate only sets the layout. Every onResume sets the background, hooks up the three
 * audio buttons, runs initAll and the visual preferences, and sets the title text, colour and
 * size. onClick compares the clicked view's id against each button id. The relaxation list and the
 * article list are started by package and class names read from string resources, not by class
 * reference.
 */
package com.lanmenix.generallibrary;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/***********************************************************************************************************
//Main Click class
*************************************************************************************************************/

public class Audios extends LibraryActivity implements View.OnClickListener {

    @Override
    protected void onResume() {
        super.onResume();
        setBackground();
        // Passes this activity as the listener for the three audio-menu buttons on every resume.
        nullCheckAndSetButton(R.id.btnRelaxationAudios, this);
        nullCheckAndSetButton(R.id.btnAssistance, this);
        nullCheckAndSetButton(R.id.btnEmotionTraining, this);
        initAll();
        getVisualPrefs();
        TextView txt = (TextView) findViewById(R.id.titleText);
        txt.setText(R.string.audios);
        // visualPreference is read right after getVisualPrefs, so the white colour follows the
        // current setting.
        if ((txt != null) && visualPreference) {
            txt.setTextColor(Color.WHITE);
        }
        // PORTRAIT on a device other than SMALL matches no branch and keeps the layout's
        // text size.
        if ((getOrientation() == LANDSCAPE) && (getDeviceSize() == SMALL)) {
            txt.setTextSize(27);
        } else if ((getOrientation() == PORTRAIT) && (getDeviceSize() == SMALL)) {
            txt.setTextSize(18);
        } else if ((getOrientation() == LANDSCAPE) && (getDeviceSize() != SMALL)) {
            txt.setTextSize(30);
        }
	}

	/*************************************************************************************************************
	//Creates layout
	*************************************************************************************************************/

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.audios);
    }

	/*************************************************************************************************************
	// Click on button launches activities or displays information on selection
	*************************************************************************************************************/
	
	@Override
	public void onClick(View v) {
        int id = v.getId();
        // btnHome and btnHomeBar both open HomeActivity in the same way.
        if (id == R.id.btnHome) {
            Intent intent = new Intent(this, HomeActivity.class);
            startActivity(intent);
        }
		else if (id == R.id.btnHomeBar) {
            Intent intent = new Intent(this, HomeActivity.class);
            startActivity(intent);
        }
			else if (id == R.id.btnRelaxationAudios) {
			Intent intent = new Intent();
			// Both names come from resources, so the target class is chosen by those strings and
			// is not checked at compile time.
			intent.setClassName(getResources().getString(Constants.PACKAGE), getResources().getString(Constants.AUDIOLIST));
		    startActivity(intent);
		}
			else if (id == R.id.btnAssistance) {
			Intent intentAssistance = new Intent(this , AudiosPlay.class);
			// Only a title is sent; unlike the audio lists, no address extra is added.
			intentAssistance.putExtra("title",Constants.ASSISTANCE);
		    startActivity(intentAssistance);
		}
        else if (id == R.id.btnEmotionTraining) {
            Intent intentEmotionTraining = new Intent(this, AudioEmotionList.class);
            startActivity(intentEmotionTraining);
        }
		else if (id == R.id.btnInfo) {
			Intent intentInfo = new Intent(this , Info.class);
		    startActivity(intentInfo);
		}
		else if (id == R.id.btnAbout) {
		    Intent intent = new Intent(this , About.class);
		    startActivity(intent);
		}
		else if (id == R.id.btnDiary) {
			Intent intentDiary = new Intent(this, Diary.class);
		    startActivity(intentDiary);
		}
        else if (id == R.id.btnArticles) {
        Intent intent = new Intent();
        intent.setClassName(
                getResources().getString(Constants.PACKAGE),
                getResources().getString(Constants.INFOARTICLELIST));
        startActivity(intent);
        }

		else if (id == R.id.btnWeb) {
		    Intent intentWebLaunch = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.selfhelp.example/downloads.htm"));
		    startActivity(intentWebLaunch);
		}
		else if (id == R.id.btnBack) {
			// Finishing returns to whichever screen started this one.
			finish();
		}
		else if (id == R.id.btnPoints) {
			Intent intentPoints = new Intent(this, PointsForm.class);
		    startActivity(intentPoints);
		}
	}
}
