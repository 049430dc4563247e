/*
 * Shows the newline-separated emotion list from the "emotionList" extra as a single-choice list,
 * and on Delete removes the chosen line and stores what is left. The "history" extra decides both
 * where the result goes ("emotionList" or "emotionListDiaryForm" preference) and which screen
 * comes next (History or DiaryForm). getExtras has to run before arrayList, classToReturn and
 * statementMethod, because all three read the fields it fills.
 */
package com.lanmenix.generallibrary;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DeleteEmotionsListView extends BaseListView{
	private String emotion;
	private String emotionIntensity;
	/**
	 * Raw newline-separated list as received; statementMethod replaces it with the reduced list
	 * before saving.
	 */
	private String emotionList;
	/**
	 * Defaults to false when the extra is absent, which selects the DiaryForm key and return
	 * screen.
	 */
	private boolean history;
	
	@Override
	protected void getExtras() {
		Bundle extras=getIntent().getExtras();
		if(extras!=null){
			emotion = extras.getString("emotion");
			emotionList = extras.getString("emotionList");
			emotionIntensity=extras.getString("emotionIntensity");
			history=extras.getBoolean("history");
			}		
	}

	@Override
	protected ArrayList<String> arrayList() {
		arrayList = getEmotions();
		return arrayList;
	}

	@Override
	protected Class<?> classToReturn() {
		Class<?> mClass;
		if(history){
			mClass=History.class;
		} else{
			mClass=DiaryForm.class;
		}
		return mClass;
	}

	@Override
	protected String text() {
		return "CHOOSE STATEMENT\nTO DELETE";
	}

	/**
	 * Each line becomes one row. For example, "Sad 3\nAngry 5" gives two rows. A null list gives
	 * no rows, and String.split drops trailing empty parts, so "Sad\n" gives one row.
	 */
	private ArrayList<String> getEmotions(){
		ArrayList<String> EMOTIONS = new ArrayList<String>();	
		if(emotionList!=null){
			String [] emotionSplit=emotionList.split("\n");
			List<String> emotionArray = new ArrayList<String>();
			Collections.addAll(emotionArray,emotionSplit);
			EMOTIONS.addAll(emotionArray);
		}	
		return EMOTIONS;
	}
	
	@Override
	protected String statementMethod() {
		ArrayList<String> emotionArray = new ArrayList<String>();
		// The empty-string guard matters because "".split("\n") returns one empty element, which
		// would otherwise become a blank entry.
		if(emotionList!=null&&!emotionList.equalsIgnoreCase("")){
			String [] emotionSplit=emotionList.split("\n");
			Collections.addAll(emotionArray, emotionSplit);
			}
			
		// remove(Object) drops only the first line equal to the selection; with duplicates the
		// others stay, and a selection matching nothing leaves the list unchanged.
		emotionArray.remove(savedItem());
		emotionList=Utilities.formatList(emotionArray);

		
		if(history){
			Utilities.commitPrefs("emotionList", emotionList,this);
		} else {
			Utilities.commitPrefs("emotionListDiaryForm", emotionList, this);
		}
		saveToBackup();
		return null;
	}

	@Override
	protected String button() {
		return "Delete";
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
   		// Only one row can be checked at a time, so a single line is removed per Delete.
   		lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
	}

	@Override
	protected boolean saveAndValidate(ListView lv) {
		return true;	
	}

	@Override
	protected boolean pointsListView() {
		return false;
	}

	@Override
	protected boolean exampleListView() {
		return false;
	}
	
	@Override
	protected void putExtras(Intent intent) {
		//no extras needed
	}

}
