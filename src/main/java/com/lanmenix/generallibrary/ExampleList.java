/*
 * Lists the example categories from resource arrays through BaseList and hands the chosen one to
 * ExampleListView. Diary context arrives in the launching intent's extras. getExtras keeps it in
 * fields, and launchArticleActivity copies it onto the intent it starts, together with the
 * category id and row position. A Back press instead opens the diary form activity named in string
 * resources and closes this screen.
 */
package com.lanmenix.generallibrary;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

public class ExampleList extends BaseList {
	
	private boolean saved;
	private String todoList;
	private String dateString;
	private long dateInMillis;
	private long dateEntryId;
	private boolean diaryForm;
	
	/**
	 * The three array ids below give BaseList the article, definition and title strings for the
	 * example categories; getRead and getListTitle supply empty strings.
	 */
	@Override
	protected int getArticleArrayResId() {
		return R.array.examplesArticleArray;
	}
	
	@Override
	protected int getDefinitionArrayResId() {
		return R.array.examplesDefinitionArray;
	}
	
	@Override 
	protected int getTitleArrayResId() {
		return R.array.examplesTitleArray;
	}
	
	@Override
	protected String getRead() {
		return "";
	}
	
	@Override
	protected String getListTitle() {
		return "";
	}
	
	@Override
	protected void getExtras() {
		Bundle extras = getIntent().getExtras();
	    if(extras != null) {
	    	todoList = extras.getString("todoList");
	    	diaryForm = extras.getBoolean("diaryForm"); 
	    	dateString = extras.getString("dateString");
	    	dateInMillis = extras.getLong("dateInMillis");
	    	// Read under the key entryId but forwarded below under dateEntryId, which is the key
	    	// the next screen receives.
	    	dateEntryId = extras.getLong("entryId");
		 }	
	}
	/**
	 * Positions 0 to 10 each map to getCategoryResId of the same index, and any other position
	 * throws. For example, tapping row 3 sends category getCategoryResId(3) and position 3.
	 */
	@Override
	protected void launchArticleActivity(int position) {
	    Intent intent = new Intent(this, ExampleListView.class);
	    final int category;
	    switch(position) {
	        case 0:
	        	category = getCategoryResId(0);
	            break;
	        case 1:
	        	category = getCategoryResId(1);
	            break;
	        case 2:
	        	category = getCategoryResId(2);
	            break;
	        case 3:  
	        	category = getCategoryResId(3);
	            break;
	        case 4:
	        	category = getCategoryResId(4);
	        	break;
	        case 5:
	        	category = getCategoryResId(5);
	        	break;
	        case 6:
	        	category = getCategoryResId(6);
	        	break;
	        case 7:
	        	category = getCategoryResId(7);
	        	break;
	        case 8:
	        	category = getCategoryResId(8);
	        	break;
	        case 9:
	        	category = getCategoryResId(9);
	        	break;
	        case 10:
	        	category = getCategoryResId(10);
	        	break;
	        default:
	            throw new UnsupportedOperationException("UnKnown Article Type");
	    }
	    // The diary values read in getExtras pass unchanged to ExampleListView's intent.
	    intent.putExtra("todoList", todoList);
	    intent.putExtra("diaryForm", diaryForm);	
	    intent.putExtra("dateString", dateString);
	    intent.putExtra("dateInMillis", dateInMillis);
	    intent.putExtra("dateEntryId", dateEntryId);    
	    intent.putExtra("saved", saved);
	    intent.putExtra("category", category);
	    // ExampleListView uses position to index the examples title array and category to choose
	    // its statement array.
	    intent.putExtra("position", position);
	    startActivity(intent);
	}
	

	/**
	 * Only a first Back press (repeat count 0) enters this branch. It starts the diary form by
	 * package and class names taken from resources, flags it with exampleList true, and finishes
	 * this activity. The key event still goes on to super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	 if (keyCode == KeyEvent.KEYCODE_BACK
	     && event.getRepeatCount() == 0) {
		 Intent intent = new Intent();
		 intent.putExtra("exampleList", true);
		 intent.setClassName(getResources().getString(Constants.PACKAGE), 
	        		getResources().getString(Constants.APPDIARYFORM));
				startActivity(intent);
		 finish();
	 }
	    return super.onKeyDown(keyCode, event);
	}

}
