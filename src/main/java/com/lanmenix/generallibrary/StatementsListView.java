/*
 * List screen for picking statements, built on BaseListView's hooks. Each overridden method
 * supplies one piece: the items, heading, button label, return class, how picks are joined, and
 * which rows start checked. When happiness() holds, the items are category statements saved in
 * preferences followed by eleven built-in arrays; otherwise getChallenges() supplies them. The
 * chosen rows are joined into one newline-separated string that statementMethod saves under
 * "challengeList".
 */
package com.lanmenix.generallibrary;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class StatementsListView extends BaseListView{
  
	private static final String CATEGORY_STATEMENTS_PREF = "categoryStatements";
	private String challengeList;
	
	/**
	 * Assigns the inherited arrayList field as well as returning it; checkListItems searches that
	 * same field, so it must be filled here first.
	 */
	protected ArrayList<String> arrayList(){
		if  (happiness()) {
			arrayList = getList();
		}
		else {
			arrayList = getChallenges(); 
		}
		return arrayList;    	
	}
		
	protected void getExtras(){
		Bundle extras = getIntent().getExtras();
    	if (extras !=null)    		
    	{
    		challengeList = extras.getString("challengeList");
    	}
	}

	protected String text(){
		String text = "CHOOSE STATEMENTS";
		return text;
	}

	protected Class<?> classToReturn() {
		Class<?> mClass = AddStatements.class;
		return mClass;
	}
	
	protected boolean exampleListView(){
		return false;
	}
	
	protected boolean pointsListView(){
		return false;
	}
	
	protected void putExtras(Intent intent){
	}
	
	protected String statementMethod(){
		// Saves the joined selection under "challengeList", the same key getExtras reads from the
		// launching intent.
		challengeList = getSavedItems(); 
		Utilities.commitPrefs("challengeList", challengeList, this);
		return challengeList;
	}
	
	protected String button(){
		return "Add";
	}
	
	protected boolean saveAndValidate(ListView lv){
		return true;
	}

	/**
	 * Joins picks with newlines: with savedItems "A" and row i holding "B" the result is "A\nB". A
	 * null or empty start is replaced by row i's text instead of getting a leading newline.
	 */
	protected String savedItemsConcat(String savedItems, int i){
		if  (savedItems != null && !savedItems.equalsIgnoreCase(""))
		{
			savedItems = savedItems.concat("\n" + lv.getItemAtPosition(i));
		}
		else
		{
			savedItems = (String) lv.getItemAtPosition(i);
		}  
		return savedItems;
	}

	/**
	 * indexOf returns the first match, so a statement present twice in arrayList gets only its
	 * first position checked; a saved statement missing from arrayList checks nothing.
	 */
	protected void checkListItems(ListView lv){
		List<String> statementList = getStatementPref();
	    int count = statementList.size();	    
	    for (int i = 0; i < count; i++){
	    	String compare = statementList.get(i);
			// A match at position p checks row p, which lines up only because the list view shows
			// this same arrayList.
			int index = arrayList.indexOf(compare); 
			if (index >= 0) {lv.setItemChecked(index, true);}
	    }		
	}


	// Functions that are specific to choosing statements
	private ArrayList<String> getList(){
		// all statements available to choose from
		ArrayList<String> statementList = new ArrayList<String>(); 
		
		// First get category statements, so they appear first in list view
		String[] stringList = getResources().getStringArray(R.array.examplesTitleArray);
		ArrayList<String> titleList = new ArrayList<String>();
		titleList = Utilities.createArrayFromStringList(stringList);	
		int count = titleList.size();
		for (int i=0; i < count; i ++){     
			String title = titleList.get(i);
			
			// Each title from examplesTitleArray forms its own preference key, e.g. title "Work"
			// reads "WorkcategoryStatements", and that saved string is split into statements added
			// ahead of the built-in ones.
			String prefs =  Utilities.getPrefs(title + CATEGORY_STATEMENTS_PREF, this);
        	statementList.addAll(Utilities.createArrayFromString(prefs));
		}
		
		// then the standard list
		statementList.addAll(Utilities.createArrayFromStringList(getResources().getStringArray(R.array.happinessArray)));
		statementList.addAll(Utilities.createArrayFromStringList(getResources().getStringArray(R.array.selfesteemArray)));
		statementList.addAll(Utilities.createArrayFromStringList(getResources().getStringArray(R.array.competenceArray)));
		statementList.addAll(Utilities.createArrayFromStringList(getResources().getStringArray(R.array.relationshipsArray)));
		statementList.addAll(Utilities.createArrayFromStringList(getResources().getStringArray(R.array.socialArray)));
		statementList.addAll(Utilities.createArrayFromStringList(getResources().getStringArray(R.array.appearanceArray)));
		statementList.addAll(Utilities.createArrayFromStringList(getResources().getStringArray(R.array.competitiveArray)));
		statementList.addAll(Utilities.createArrayFromStringList(getResources().getStringArray(R.array.spiritualArray)));
		statementList.addAll(Utilities.createArrayFromStringList(getResources().getStringArray(R.array.creativeArray)));		
		statementList.addAll(Utilities.createArrayFromStringList(getResources().getStringArray(R.array.motivationalArray)));
		statementList.addAll(Utilities.createArrayFromStringList(getResources().getStringArray(R.array.purposeArray)));

		return statementList;   		
	}
}
