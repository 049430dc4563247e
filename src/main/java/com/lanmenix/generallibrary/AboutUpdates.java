/*
 * Screen that shows what is new in this version; after the layout it runs initAll and the
 * visually-impaired text, and Back finishes it.
 */
package com.lanmenix.generallibrary;

import android.os.Bundle;
import android.view.View;

/**
 * Shows what is new in this version.
 */
public class AboutUpdates extends LibraryActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aboutupdates);
		initAll();
		setTextForVisuallyImpaired();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnBack) {
			finish();
		}
	}
}
