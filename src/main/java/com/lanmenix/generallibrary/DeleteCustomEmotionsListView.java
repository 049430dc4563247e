/*
 * Deletes one custom emotion from the list kept for an emotion and intensity pair. Both values
 * come from intent extras. arrayList and statementMethod build the same preference key by joining
 * them, so the list shown is the list edited. The selected item is removed through the inherited
 * saveCustomPrefs, and the screen returns to AddEmotions.
 */
package com.lanmenix.generallibrary;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Reads the emotion name and intensity that together form the preference key for the custom list.
 */
public class DeleteCustomEmotionsListView extends BaseListView {
	private String emotion;
	private String emotionIntensity;

	@Override
	protected void getExtras() {
		final Bundle extras = getIntent().getExtras();
		if (extras != null) {
			emotion = extras.getString("emotion");
			emotionIntensity = extras.getString("emotionIntensity");
		}
	}

	@Override
	protected ArrayList<String> arrayList() {
		// The key is the two strings joined with nothing between them, so the same pair must be
		// used wherever this list is written.
		String emotionListTitle = emotion + emotionIntensity;
		String emotionList = Utilities.getPrefs(emotionListTitle, this);
		arrayList = createCustomArrayList(emotionList);
		// An empty list still loads; the toast only says there is nothing to delete.
		if (arrayList.size() == 0) {
			Utilities.showToastText(this, "No custom emotions to delete.");
		}
		return arrayList;
	}

	@Override
	protected Class<?> classToReturn() {
		Class<?> mClass = AddEmotions.class;
		return mClass;
	}

	@Override
	protected String text() {
		return "Choose Emotion\nto Delete";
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
	protected void loadList() {
		lv = getListView();
		setListAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_multiple_choice, arrayList));

		lv.setBackgroundColor(getResources().getColor(R.color.background_dark));
		lv.setDividerHeight(5);
		lv.setCacheColorHint(getResources().getColor(R.color.background_dark));
		// Single choice lets savedItem pick out just one emotion to delete.
		lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
	}

	@Override
	protected String statementMethod() {
		String savedItem = savedItem();
		String emotionListTitle = emotion + emotionIntensity;
		// Uses the same joined key as arrayList, so the deletion hits the list that was shown.
		saveCustomPrefs(savedItem, emotionListTitle);
		return null;
	}

	@Override
	protected void putExtras(Intent intent) {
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
