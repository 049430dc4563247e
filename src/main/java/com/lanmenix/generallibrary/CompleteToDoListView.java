/*
 * Lets the user tick off finished items on one diary entry's to do list. getExtras reads the entry
 * id and dates. arrayList loads the entry's to do text from the database and splits it into items
 * for a multiple-choice list. On save, the unchecked items become the entry's new to do text.
 * putExtras stores the checked items under the "pointsListTemp" preference and passes the entry
 * id, dates and a pointsListView flag on to PointsForm.
 */
package com.lanmenix.generallibrary;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

public class CompleteToDoListView extends BaseListView {
	/**
	 * Stays 0, like the other fields keep their defaults, when the intent has no extras.
	 */
	private long diaryEntryId;
	private String dateString;
	private long dateInMillis;
	private ArrayList<String> pointsList;
	private String todoList;
	
	@Override
	protected ArrayList<String> arrayList() {
		// Fills the inherited arrayList field, which loadList then hands to the adapter.
		DataInterface db = DataBase.getDataBase();
		todoList = db.getToDoList(diaryEntryId);
		arrayList = createCustomArrayList(todoList);
		// An empty list still loads; the toast only tells the user there is nothing to tick.
		if(arrayList.size()==0){
			Utilities.showToastText(this, "No to do items available.");
		}
		return arrayList;
	}

	@Override
	protected Class<?> classToReturn() {
		Class<?> mClass = PointsForm.class;
		return mClass;
	}

	@Override
	protected String text() {
		return "Choose Completed\nItems";
	}

	@Override
	protected String button() {
		return "Save";
	}

	/**
	 * Rebuilds the entry with the same id and date and with the to do text cut down to the
	 * unchecked items. Checked items drop off the list.
	 */
	@Override
	protected boolean saveAndValidate(ListView lv) {
		boolean success=false;
		DiaryEntry entry = new DiaryEntry();
		entry.id = diaryEntryId;
		entry.date = dateInMillis;
		entry.todo = Utilities.formatList(getUncheckedList());
		DataInterface db=DataBase.getDataBase();
		// A result of -1 from createEntry means the write failed. The toast is shown, false is
		// returned, and the database is left open.
		if(db.createEntry(entry)==-1){
			Toast toast = Toast.makeText(this, "Failed to save to database.", Toast.LENGTH_SHORT);
			toast.show();
		}else{
			db.close();
			success=true;
		}
		return success;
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
		// Multiple choice lets several items be checked at once, which both getUncheckedList and
		// getCheckedList read through isItemChecked.
		lv.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
	}
	// items left unchecked remain on the to do list
	private ArrayList<String> getUncheckedList(){
		ArrayList<String> savedItems = new ArrayList<String>();
		int count = lv.getAdapter().getCount();
		for (int i = 0; i < count; i++) {
			if (!lv.isItemChecked(i)) {
				savedItems.add((String) lv.getItemAtPosition(i));
			}
		}
		// Both list helpers overwrite pointsList, so it holds whichever list was read last.
		pointsList = savedItems;
		return pointsList;
	}
	/**
	 * Opposite of getUncheckedList: collects the checked items. Both methods overwrite pointsList
	 * with their result.
	 */
	private ArrayList<String> getCheckedList(){
		ArrayList<String> savedItems = new ArrayList<String>();
		int count = lv.getAdapter().getCount();
		for (int i = 0; i < count; i++) {
			if (lv.isItemChecked(i)) {
				savedItems.add((String) lv.getItemAtPosition(i));
			}
		}
		pointsList = savedItems;
		return pointsList;
	}

	@Override
	protected String statementMethod() {
		return null;
	}

	@Override
	protected void getExtras() {
		final Bundle extras = getIntent().getExtras();
		if (extras != null) {
			diaryEntryId=extras.getLong("diaryEntryId");
			dateString = extras.getString("dateString");
			dateInMillis = extras.getLong("dateInMillis");
		}
	}

	@Override
	protected void putExtras(Intent intent) {
		//save current list to preferences
		ArrayList<String> list = getCheckedList();
		String pointsListTemp = Utilities.formatList(list);
		Utilities.commitPrefs("pointsListTemp", pointsListTemp, this);
		
		intent.putExtra("diaryEntryId", diaryEntryId);
		intent.putExtra("dateString", dateString);
		intent.putExtra("dateInMillis", dateInMillis);
		// Tells the next screen that it was opened from this list.
		intent.putExtra("pointsListView", true);		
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
