package com.lanmenix.generallibrary;

import java.util.ArrayList;

/**
 * A user's stored answers to one scale, or to every scale of a test when given a test's name.
 * Answers are stored 0..4; an item scores 1..5, and a reverse-keyed item counts the other way.
 */
public class Answers {
	private final ArrayList<Question> questions = new ArrayList<Question>();
	private final DataInterface dataBase;
	private final int userID;
	private final int scaleID;

	public Answers(DataInterface dataBase, String testInstanceID, String name) {
		this.dataBase = dataBase;
		userID = dataBase.getUserID(testInstanceID);
		scaleID = dataBase.getScaleID(name);
		Scale test = TestFactory.createScale(name);
		String[] scaleNames = test != null ? test.getScaleNames() : new String[] {name};
		for (String scaleName : scaleNames) {
			questions.addAll(dataBase.getQuestionAnswerList(dataBase.getScaleID(scaleName), userID));
		}
	}

	public int getScore() {
		int score = 0;
		for (Question question : questions) {
			score += question.isKeyed() ? question.getAnswer() + 1 : 5 - question.getAnswer();
		}
		return score;
	}

	public boolean getSuicideScore() {
		return dataBase.getSuicideAnswer(userID, scaleID);
	}
}
