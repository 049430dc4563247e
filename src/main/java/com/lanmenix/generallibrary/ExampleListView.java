/*
 * Shows the selectable statements for one example category on top of BaseListView. arrayList puts
 * custom statements saved for the category's title first, then the built-in statement array for
 * the category number. getExtras must run first, because arrayList reads the position and category
 * it stores. SaveSelections stores the chosen items in preferences and then moves on to either
 * History or the diary form, finishing this screen.
 */
package com.lanmenix.generallibrary;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import java.util.ArrayList;

public class ExampleListView extends BaseListView {

	private int category;
	private boolean history;
	private int position;
	private ListView lv = null;
	private long entryId;
	private String clear;
	private boolean exampleList;

	final String STATEMENTS = "statements";

	/**
	 * button and text supply the add button's label and the prompt shown above the list.
	 */
	@Override
	protected String button() {
		return "Add";
	}
	@Override
	protected String text() {
		return "Choose\nStatements to Add";
	}
	/**
	 * Always returns true, so validation never holds back a save in this view.
	 */
	@Override
	protected boolean saveAndValidate(ListView lv) {
		return true;
	}
	@Override
	protected void onPause() {
		super.onPause();
	}
	/**
	 * Writes the selections string from getSavedItems under the examples preference key. When
	 * history is set it opens History with entryId; otherwise it opens the diary form, named by
	 * resources, with exampleList true and the clear value. In both cases this screen then
	 * finishes.
	 */
	private void SaveSelections() {
		String savedItems = getSavedItems();
		Utilities.commitPrefs("examples", savedItems, this);
		if(history) {
			Intent intent = new Intent(this, History.class);
			intent.putExtra("entryId", entryId);
			startActivity(intent);
			finish();
		} else {
			Intent intent = new Intent();
			intent.putExtra("exampleList", true);
			intent.putExtra("clear", clear);
			intent.setClassName(getResources().getString(Constants.PACKAGE), 
	        		getResources().getString(Constants.APPDIARYFORM));
				startActivity(intent);
				finish();
		}
	}
	/**
	 * category selects one of eleven resource arrays, numbered 0 to 10; any other value leaves
	 * categoryArray null. The custom list comes from a preference keyed by the category's title
	 * plus categoryStatements, so a title T reads TcategoryStatements.
	 */
	@Override
	protected ArrayList<String> arrayList() {
		ArrayList<String> CHALLENGES = new ArrayList<String>();
		
		String[] categoryArray = null;
		if(category == 0) {
			categoryArray = getResources().getStringArray(R.array.happinessArray);
		} else if(category == 1) {
			categoryArray = getResources().getStringArray(R.array.selfesteemArray);
		} else if (category == 1) {
			categoryArray = getResources().getStringArray(R.array.selfesteemArray);
		} else if(category == 2) {
			categoryArray = getResources().getStringArray(R.array.competenceArray);
		} else if(category == 3) {
			categoryArray = getResources().getStringArray(R.array.relationshipsArray);
		} else if(category == 4) {
			categoryArray = getResources().getStringArray(R.array.socialArray);
		} else if(category == 5) {
			categoryArray = getResources().getStringArray(R.array.appearanceArray);
		} else if(category == 6) {
			categoryArray = getResources().getStringArray(R.array.competitiveArray);
		} else if(category == 7) {
			categoryArray = getResources().getStringArray(R.array.spiritualArray);
		} else if(category == 8) {
			categoryArray = getResources().getStringArray(R.array.creativeArray);
		} else if(category == 9) {
			categoryArray = getResources().getStringArray(R.array.motivationalArray);
		} else if(category == 10) {
			categoryArray = getResources().getStringArray(R.array.purposeArray);
		}
				
		String title[] = getResources().getStringArray(R.array.examplesTitleArray);
		ArrayList<String> titleArray = Utilities.createArrayFromStringList(title);
		// position must be a valid index into examplesTitleArray, or get throws.
		String titleStr = titleArray.get(position);
		String customPrefs = Utilities.getPrefs(titleStr + "categoryStatements", this);
		ArrayList<String> customPrefsArray = Utilities.createArrayFromString(customPrefs);
		// Custom statements are added first, so they appear above the built-in examples.
		CHALLENGES.addAll(customPrefsArray);
		
		ArrayList<String> examplesList = Utilities.createArrayFromStringList(categoryArray);
		CHALLENGES.addAll(examplesList);
	
		return CHALLENGES;
	}
	/**
	 * position and category arrive from ExampleList. Without extras both stay 0, which selects the
	 * first title and the happiness array.
	 */
	@Override
	protected void getExtras() {
		Bundle extras = getIntent().getExtras();
	    if(extras != null) {
	    	position = extras.getInt("position");
	    	category = extras.getInt("category"); 
	    	diaryForm = extras.getBoolean("diaryForm");
		 }	
	}
	/**
	 * Marks the intent passed in with exampleList true.
	 */
	@Override
	protected void putExtras(Intent intent) {
		intent.putExtra("exampleList", true);
	}
	/**
	 * These two flags identify the view as an example list and not a points list to BaseListView.
	 * classToReturn supplies ExampleList as the class to return to.
	 */
	@Override
	protected boolean exampleListView() {
		return true;
	}
	@Override
	protected	boolean pointsListView() {
		return false;
	}
	@Override
	protected Class<?> classToReturn() {
		Class<?> mClass = ExampleList.class;
		return mClass;
	}

}
