package com.lanmenix.generallibrary;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

public class DeleteToDoListView extends BaseListView{
	private String todoList;
	
	@Override
	protected ArrayList<String> arrayList() {
		// Preferences are re-read on each call, so the list reflects the latest stored value.
		todoList = Utilities.getPrefs("todoList",this);
		arrayList = createCustomArrayList(todoList);
		// An empty list still gets returned after the toast, so the screen opens with no rows.
		if(arrayList.size()==0){
			Utilities.showToastText(this, "No to do items to delete.");
		}
		return arrayList;
	}

	@Override
	protected Class<?> classToReturn() {
		Class<?> mClass = ExampleList.class;
		return mClass;
	}

	@Override
	protected String text() {
		return "Choose To Do Item\nto Delete";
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
					android.R.layout.simple_list_item_multiple_choice,
					arrayList));
		lv.setBackgroundColor(getResources().getColor(R.color.background_dark));
        lv.setDividerHeight(5);
        lv.setCacheColorHint(getResources().getColor(R.color.background_dark));
        lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
	}

	@Override
	protected String statementMethod() {
		String savedItem=savedItem();
		saveCustomPrefs(savedItem,"todoList");
		return null;
	}

	@Override
	protected boolean pointsListView() {
		return false;
	}

	@Override
	protected void getExtras() {
		Bundle extras=getIntent().getExtras();
		if(extras!=null){
			// getBoolean yields false when the key is missing; with no extras at all the inherited
			// field keeps its current value.
			diaryForm = extras.getBoolean("diaryForm");
			}			
	}

	@Override
	protected boolean exampleListView() {
		return false;
	}

	@Override
	protected void putExtras(Intent intent) {
		intent.putExtra("diaryForm", diaryForm);	
	}
}
