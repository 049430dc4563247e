/*
 * Deletes one custom suggestion from the list stored under the "pointsList" preference. No extras
 * are needed. arrayList reads and splits that preference, the single-choice list lets one entry be
 * picked, and statementMethod passes it to the inherited saveCustomPrefs under the same key. The
 * screen then returns to AddCustomPoints.
 */
package com.lanmenix.generallibrary;

import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

public class DeleteCustomPointsListView extends BaseListView {
	private String pointsList;
	@Override
	protected void getExtras() {
		
	}

	@Override
	protected ArrayList<String> arrayList() {
		// Also keeps the raw preference text in the field.
		pointsList = Utilities.getPrefs("pointsList", this);
		arrayList = createCustomArrayList(pointsList);
		// An empty list still loads; the toast only says there is nothing to delete.
		if(arrayList.size()==0){
			Utilities.showToastText(this, "No custom suggestions to delete.");
		}
		return arrayList;
	}

	@Override
	protected Class<?> classToReturn() {
		Class<?> mClass = AddCustomPoints.class;
		return mClass;
	}

	@Override
	protected String text() {
		return "Choose Suggestion\nto Delete";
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
		lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
	}

	@Override
	protected String statementMethod() {
		String savedItem = savedItem();
		// Uses the same key that arrayList read, so the list edited is the list shown.
		saveCustomPrefs(savedItem, "pointsList");
		return null;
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
