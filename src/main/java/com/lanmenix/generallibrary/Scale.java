package com.lanmenix.generallibrary;

import android.content.Context;

import java.util.ArrayList;

/**
 * A test: the questions of its scales, in scale order, and the answers given on screen.
 */
public class Scale {
	private final ArrayList<Question> questionList = new ArrayList<Question>();
	private final ArrayList<Integer> answerList = new ArrayList<Integer>();

	/**
	 * The names of the scales in the database that make up this test.
	 */
	public String[] getScaleNames() {
		return new String[0];
	}

	public ArrayList<Question> getQuestionList() {
		return questionList;
	}

	public ArrayList<Integer> getAnswerList() {
		return answerList;
	}

	public void loadQuestions(Context context) {
		questionList.clear();
		for (String scaleName : getScaleNames()) {
			questionList.addAll(DataBase.getDataBase().getQuestionList(scaleName));
		}
	}

	/**
	 * Drops the questions this user has already answered, so a test left half done goes on at the
	 * first unanswered question.
	 */
	public void pruneQuestions(Context context, String testInstanceID) {
		DataInterface dataBase = DataBase.getDataBase();
		ArrayList<Integer> answered = dataBase.getAnsweredQuestion(dataBase.getUserID(testInstanceID));
		for (int i = questionList.size() - 1; i >= 0; i--) {
			if (answered.contains(questionList.get(i).getQuestionID())) {
				questionList.remove(i);
			}
		}
	}
}
