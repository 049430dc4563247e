package com.lanmenix.generallibrary;

/**
 * One test item. A keyed item scores its answer as given; a reverse-keyed one counts the other way.
 */
public class Question {
	private final String questionText;
	private final boolean keyed;
	private final int questionID;
	private int answer;

	public Question(String questionText, boolean keyed, int questionID) {
		this.questionText = questionText;
		this.keyed = keyed;
		this.questionID = questionID;
	}

	public String getQuestionText() {
		return questionText;
	}

	public boolean isKeyed() {
		return keyed;
	}

	public int getQuestionID() {
		return questionID;
	}

	public int getAnswer() {
		return answer;
	}

	public void setAnswer(int answer) {
		this.answer = answer;
	}
}
