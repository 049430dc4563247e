/*
 * Deletes one statement from a belief's stored list. The belief index arrives as an intent extra.
 * For the happiness and self-esteem variants, the list is the examples title at that index plus
 * "categoryStatements". For other variants, it comes from getChallengesToDelete and
 * getChallengeListName. statementMethod removes the selected item from that preference, writes the
 * list back and saves a backup, and the screen then returns to AddChallenges.
 */
package com.lanmenix.generallibrary;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

public class DeleteChallengeListView extends BaseListView {
	/**
	 * Stays 0 when the intent carries no extras.
	 */
	private int belief;
	@Override
	protected void getExtras() {
		final Bundle extras = getIntent().getExtras();
		if (extras != null) {
			belief = extras.getInt("belief");
		}
	}

	@Override
	protected ArrayList<String> arrayList() {
		// This condition must match the one in statementMethod, so that items are deleted from the
		// same list they were shown from.
		if (happiness() || selfesteem()) {
			arrayList = getPrefsArray(belief);
		} else {
			arrayList = getChallengesToDelete(belief);
		}
		return arrayList;
	}

	private ArrayList<String> getPrefsArray(int belief) {
		ArrayList<String> examplesArray = Utilities
				.createArrayFromStringList(getResources().getStringArray(
						R.array.examplesTitleArray));
		// The belief index must be within the examples title array, or get throws
		// IndexOutOfBoundsException.
		String title = examplesArray.get(belief);
		String prefs = Utilities.getPrefs(title + "categoryStatements",
				this);
		return arrayList = Utilities.createArrayFromString(prefs);
	}

	@Override
	protected Class<?> classToReturn() {
		Class<?> mClass = AddChallenges.class;
		return mClass;
	}

	@Override
	protected String text() {
		return "CHOOSE STATEMENT\nTO DELETE";
	}

	@Override
	protected String button() {
		return "Delete";
	}

	@Override
	protected boolean saveAndValidate(ListView lv) {
		return true;
	}

	@Override
	protected void putExtras(Intent intent) {
		
	}
	@Override
	protected void loadList() {
		lv = getListView();
		setListAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_multiple_choice, arrayList));

		lv.setBackgroundColor(getResources().getColor(
				R.color.background_dark));
		lv.setDividerHeight(5);
		lv.setCacheColorHint(getResources().getColor(R.color.background_dark));
		// Single choice keeps deletion to one statement at a time.
		lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
	}

	@Override
	protected String statementMethod() {
		String savedItem = savedItem();

		if (happiness() || selfesteem()) {
			ArrayList<String> examplesArray = Utilities
					.createArrayFromStringList(getResources().getStringArray(
							R.array.examplesTitleArray));
			String category = examplesArray.get(belief);
			category = category + "categoryStatements";
			
			saveCustomPrefs(savedItem, category);
		} else {
			String challengeListName = getChallengeListName(belief);

			// The null check guards only this branch; the happiness and self-esteem branch passes
			// savedItem as it is.
			if (savedItem != null)
				saveCustomPrefs(savedItem, challengeListName);
		}
		return null;
	}

	@Override
	protected void saveCustomPrefs(String savedItem, String list) {
		// get custom challenges from shared prefs, delete selected item and
		// save back to prefs.
		String strList = Utilities.getPrefs(list, this);
		ArrayList<String> customArray = Utilities.createArrayFromString(strList);
		// Removes only the first equal entry. If none matches, the list is written back unchanged
		// and a backup is still saved.
		customArray.remove(savedItem);
		strList = Utilities.formatList(customArray);
		Utilities.commitPrefs(list, strList, this);

		// automatically save to backup
		saveToBackup();
	}

	@Override
	protected boolean exampleListView() {
		return false;
	}

	@Override
	protected boolean pointsListView() {
		return false;
	}
}
