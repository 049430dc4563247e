package com.lanmenix.generallibrary;

import java.util.Arrays;

/**
 * Looks up a scale's title, definition and result text by the scale's place in R.array.testscales:
 * the scale at index i has strings scale(i+1)definition, scale(i+1)low, scale(i+1)average and
 * scale(i+1)high.
 */
public abstract class ResultsActivity extends LibraryActivity {

	private int getScaleIndex(String scaleName) {
		return Arrays.asList(getResources().getStringArray(R.array.testscales)).indexOf(scaleName);
	}

	private int getScaleString(String scaleName, String kind) {
		return getResources().getIdentifier("scale" + (getScaleIndex(scaleName) + 1) + kind, "string", getPackageName());
	}

	protected String getScaleTitle(String scaleName) {
		return getResources().getStringArray(R.array.testscalesnames)[getScaleIndex(scaleName)];
	}

	protected int getResultsDefinition(String scaleName) {
		return getScaleString(scaleName, "definition");
	}

	/**
	 * Low below a third of the range above the lowest score, high from two thirds on, as the bars
	 * of Results.getBar.
	 */
	protected int getResultsStringRes(int score, String scaleName) {
		int items = getNumberQuestions(scaleName);
		int convertedScore = score - items;
		if (convertedScore * 3 < items * 4) {
			return getScaleString(scaleName, "low");
		} else if (convertedScore * 3 < items * 8) {
			return getScaleString(scaleName, "average");
		}
		return getScaleString(scaleName, "high");
	}

	protected int getNumberQuestions(String scaleName) {
		return DataBase.getDataBase().getQuestionList(scaleName).size();
	}
}
