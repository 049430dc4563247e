/*
 * Tracks the position in a Scale's remaining questions and the radio position (1–5) chosen for
 * each, kept in checkedScores by slot. It redraws choices through QuestionActivity's static radio
 * buttons. displayQuestion shows the question at questionNumber and then increments it, so between
 * calls questionNumber is 1-based for the shown question. saveAnswer and goBack depend on that
 * offset. Past the last question, when every slot has a choice, it stores a score once per test
 * instance and opens Results.
 */
package com.lanmenix.generallibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;

public class QuestionDisplay   {

	private int questionNumber;
	/**
	 * Holds radio positions 1–5, not scored values; the slot index matches
	 * QuestionActivity.indexSum.
	 */
	private ArrayList<Integer>checkedScores = new ArrayList<Integer>();

	private final Scale test;
	
	public int getQuestionNumber() {
		return questionNumber;
	}
	
	public QuestionDisplay(Scale scale){
		test =scale;
	}
	
	public void displayQuestion(int indexSum, Activity activity){
		
		int sizeOfQuestionList = test.getQuestionList().size();
		if(questionNumber<sizeOfQuestionList){
			updateQuestionText(activity);
			// No saved choice for this slot: the list is empty, or its size equals questionNumber.
			// For example, after two answers, size 2 and questionNumber 2 mean the third question
			// is new, so all radios are cleared.
			if (checkedScores.isEmpty()||checkedScores.size()==questionNumber) {
				QuestionActivity.rad1.setChecked(false);
				QuestionActivity.rad2.setChecked(false);
				QuestionActivity.rad3.setChecked(false);
				QuestionActivity.rad4.setChecked(false);
				if (QuestionActivity.rad5 != null){
					QuestionActivity.rad5.setChecked(false);
				}
			} else {
				Integer radioChecked = checkedScores.get(indexSum);
				if (radioChecked == 1) {
	          	   	QuestionActivity.rad1.setChecked(true);
	          	   	radioChecked = 0;
	          	} else if (radioChecked ==2) {
	          	   	QuestionActivity.rad2.setChecked(true);
	          	   	radioChecked = 0;
	         	} else if (radioChecked ==3) {
	          	   	QuestionActivity.rad3.setChecked(true);
	          	   	radioChecked = 0;
	          	} else if (radioChecked ==4) {
	          	   	QuestionActivity.rad4.setChecked(true);	
	          	   	radioChecked = 0;
	          	} else if (radioChecked ==5){
	          	   	QuestionActivity.rad5.setChecked(true);	
	          	   	radioChecked = 0;
	          	}	
			
		}
			questionNumber++;
		} else if (checkedScores.size() == sizeOfQuestionList) {//this must be last question
			String testInstanceID = QuestionActivity.testInstanceID;
			DataInterface dataInterface = DataBase.getDataBase();
			int userId = DataBase.getDataBase().getUserID(testInstanceID);
			
			int scores = DataBase.getDataBase().fetchScore(testInstanceID);
			// fetchScore returns -1 when no score exists yet, so a score is computed and saved
			// only the first time an instance finishes.
			if (scores == -1) {
				Calendar cal =Calendar.getInstance();
		        cal.setTimeInMillis(System.currentTimeMillis()); //current date and time
		        long dateInMillis = cal.getTimeInMillis(); //in milliseconds
				Answers answers = new Answers(dataInterface, testInstanceID, QuestionActivity.testName);
			   	int score = answers.getScore();
			   	DataBase.getDataBase().saveScore(userId, dateInMillis, score);
				Utilities.commitPrefs("rewards","taken_stress_test", activity);
		
			}
		    Intent intent = new Intent(activity, Results.class);
		    intent.putExtra("testInstanceID", QuestionActivity.testInstanceID);
		    intent.putExtra("testName", QuestionActivity.testName);
		    activity.startActivity(intent);
			activity.finish();
			// Cleared after finishing so the same object does not treat the next run as already
			// answered.
			checkedScores.clear();
		}
		
	} 
	private void updateQuestionText(Activity activity){
		TextView tv = (TextView) activity.findViewById(R.id.txtQuestion);
		if(tv != null) {
		tv.setText((test.getQuestionList().get(questionNumber)).getQuestionText());}
	}
	
	public void goBack (int indexSum, Activity activity){//go back a question
		// Subtracts 2 because displayQuestion already moved past the shown question. Example:
		// showing the second question means questionNumber is 2; it becomes 0, index 0 is shown,
		// and then it becomes 1.
		questionNumber = questionNumber -2;
		int sizeOfList = test.getQuestionList().size();		
		if (questionNumber < sizeOfList && questionNumber>=0) {
			updateQuestionText(activity);
     	questionNumber++;

		// indexSum was already decremented by clickBack, so this reads the earlier slot's saved
		// position.
		Integer radioChecked = checkedScores.get(indexSum);
		if (radioChecked == 1) {
   		   	QuestionActivity.rad1.setChecked(true);
   		   	radioChecked = 0;
		} else if (radioChecked ==2) {
			QuestionActivity.rad2.setChecked(true);
			radioChecked = 0;
		} else if (radioChecked ==3) {
			QuestionActivity.rad3.setChecked(true);
			radioChecked = 0;
		} else if (radioChecked ==4) {
			QuestionActivity.rad4.setChecked(true);	
			radioChecked = 0;
		} else if (radioChecked ==5){
			QuestionActivity.rad5.setChecked(true);	
			radioChecked = 0;
		}
	}
		else if (questionNumber <0){
			// Below the first question the counter resets to 1 and the info dialog is shown.
			questionNumber =1;
			((QuestionActivity) activity).openBackArrowDialog();
		}
}

	public void saveAnswer(int radioAnswer, String testInstanceID, int indexSum, Context context){
		
		// Appends when the slot is new, otherwise overwrites the earlier choice for that slot.
		if (checkedScores.size()==indexSum){
			checkedScores.add(radioAnswer);
		} else {
		checkedScores.set(indexSum,radioAnswer);}

		DataInterface dataInterface = DataBase.getDataBase();
		// questionNumber - 1 is the shown question because displayQuestion incremented past it.
		int questionId= (test.getQuestionList().get(questionNumber -1)).getQuestionID();
		int userId = dataInterface.getUserID(testInstanceID);
		// The database gets the position minus one, so rad1 is stored as 0.
		dataInterface.saveAnswer(questionId, radioAnswer-1, userId);
	}

}
