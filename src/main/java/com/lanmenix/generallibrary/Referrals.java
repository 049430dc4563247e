/*
 * Shows a referral screen whose views are wired in onResume, so listeners are set again on every
 * return to it. Clicks open the referral site or the article page in a browser, close this screen,
 * or open HomeActivity. The home button does not finish this screen, so it stays on the back
 * stack.
 */
package com.lanmenix.generallibrary;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

public class Referrals extends LibraryActivity implements View.OnClickListener {
	  @Override
	    protected void onResume() {
		  	super.onResume();
	        init();
	    }
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.referrals);
        
	}
 private void init(){
    	nullCheckAndSetTxt(R.id.txtReferralLink,this);
    	initAll();
    }
	@Override
	  public void onClick(View v) {
	      int viewId = v.getId();
	      if (viewId==R.id.txtReferralLink)
	      {
	    	  Intent referralIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.abct.org"));
		      startActivity(referralIntent);
	      } else if (viewId==R.id.btnWeb){
      		Intent intentWebLaunch = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.selfhelparticles.example/articles_all.htm"));
	        startActivity(intentWebLaunch);
	      } else if (viewId == R.id.btnBack){
	    		finish();
	      } else if (viewId==R.id.btnHomeBar){
	    	  Intent intent = new Intent (this, HomeActivity.class);
	          startActivity(intent);
	      }
	 }
}
