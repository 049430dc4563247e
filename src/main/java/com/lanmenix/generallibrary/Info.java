/*
 * Info hub screen. Each resume reapplies the background and shared setup, and onClick routes each
 * known button id to its screen, to an article list named in string resources, or to the website.
 * Unlike the home screen, the home buttons here just start HomeActivity without relocking the app.
 */
package com.lanmenix.generallibrary;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

public class Info extends LibraryActivity implements View.OnClickListener {

    /**
     * Background and initAll rerun on every resume, so setting changes made on other screens show
     * on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        setBackground();
        initAll();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnTest) {
            Intent i = new Intent(this, TestMain.class);
            startActivity(i);
        } else if (id == R.id.btnAbout) {
            Intent i = new Intent(this, About.class);
            startActivity(i);
        } else if (id == R.id.btnArticles) {
            Intent intent = new Intent();
            String packageName = getResources().getString(Constants.PACKAGE);
            String className = getResources().getString(Constants.INFOARTICLELIST);
            intent.setClassName(packageName , className);
            startActivity(intent);
        } else if (id == R.id.btnHome) {
            Intent i = new Intent(this, HomeActivity.class);
            startActivity(i);
        } else if (id == R.id.btnAudios) {
            Intent i = new Intent(this, Audios.class);
            startActivity(i);
		} else if (id == R.id.btnSuggestions) {
			Intent i = new Intent(this, SuggestionsList.class);
			startActivity(i);
        } else if (id == R.id.btnTerms) {
            Intent i = new Intent(this, TermsOfUse.class);
            startActivity(i);
		} else if (id == R.id.btnPoints ) {
			Intent i = new Intent(this,PointsForm.class);
			startActivity(i);
        } else if (id == R.id.btnHomeBar) {
            Intent i = new Intent(this,HomeActivity.class);
            startActivity(i);
        } else if (id == R.id.btnWeb) {
            // The website opens only when isOnline reports a connection; otherwise a toast is
            // shown and nothing is launched.
            if(isOnline()) {
            Intent intentWebLaunch = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.selfhelp.example/articles_all.htm"));
            startActivity(intentWebLaunch); } else { Utilities.showToastText(this, "No Internet Access!"); }
        } else if (id == R.id.btnBack) {
            finish();
        }
    }
}
