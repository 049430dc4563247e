/*
 * Offers emotions from a list named by the emotion plus intensity extras, and puts the chosen ones
 * in front of the existing newline-separated emotion list. The "history" extra picks the
 * preference key ("emotionList" or "emotionListDiaryForm") and the return screen. Returning to
 * History also commits "edit" as true.
 */
package com.lanmenix.generallibrary;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import java.util.ArrayList;

public class EmotionListView extends BaseListView{
	private String emotion;
	private String emotionIntensity;
	private String emotionList;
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
		// The list name is a plain concatenation; for example "Anger" and "High" give "AngerHigh".
		String emotionListTitle=emotion+emotionIntensity;
		
		arrayList = getEmotionsArray(emotionListTitle);
		return arrayList;
	}

	@Override
	protected Class<?> classToReturn() {
		Class<?> mClass;
		if(history){
			// This is a side effect of choosing the return class: it commits "edit" each time this
			// runs with history set.
			Utilities.commitPrefs("edit",true, this);
			mClass=History.class;
		} else{
			mClass=DiaryForm.class;
		}
		return mClass;
	}

	@Override
	protected String text() {
		return "Select Emotions";
	}

	@Override
	protected String statementMethod() {
		String savedItems=getSavedItems();
		// Selections are prepended: "Calm" with existing "Sad" becomes "Calm\nSad", while an empty
		// list becomes "Calm\n". With nothing selected the list is left unchanged but still saved.
		if(savedItems!=null&&savedItems.length()!=0){
			
			if(emotionList != null && ! emotionList.equalsIgnoreCase("")){
				emotionList = savedItems +"\n"+emotionList;
			} else{
				emotionList =savedItems+"\n";
			}
		}	
		if(history==true){
			Utilities.commitPrefs("emotionList", emotionList,this);
		} else {
			Utilities.commitPrefs("emotionListDiaryForm", emotionList, this);
		}
		saveToBackup();
		return null;
	}

	@Override
	protected String button() {
		return "Add";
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
