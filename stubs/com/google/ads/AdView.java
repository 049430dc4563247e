package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the old ads SDK's banner view. It is a plain view that marks the ad space; no ad
 * network is contacted and no ad is shown.
 */
public class AdView extends TextView {
	public AdView(Activity activity, AdSize size, String adUnitId) {
		super(activity);
		setText("AD SPACE");
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.LTGRAY);
		setTextColor(Color.BLACK);
		setMinimumHeight(size.height);
	}

	public void loadAd(AdRequest request) {
	}
}
