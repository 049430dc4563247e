/*
 * Maps a test scale's display name to its Scale object and to its question count, and reads the
 * scale names from resources. A name yields a scale and a nonzero count only if it matches,
 * ignoring case, one of the four names tested in both methods.
 */
package com.lanmenix.generallibrary;

import android.content.Context;
import android.content.res.Resources;

public class TestFactory {
	/**
	 * Returns null for any name not listed. A null name throws NullPointerException because
	 * equalsIgnoreCase is called on it.
	 */
	public static Scale createScale(String targetScaleName) {
		Scale scaleQuestions = null;
			if (targetScaleName.equalsIgnoreCase("PHQ9")) {
				scaleQuestions = new TestPHQ9();
			} else
			if (targetScaleName.equalsIgnoreCase("Why Are You Jealous Test?")) {
				scaleQuestions = new TestJealousy();
			} else
			if (targetScaleName.equalsIgnoreCase("Your Happiness Assessment")) {
				scaleQuestions = new TestHappiness();
			} else
			if (targetScaleName.equalsIgnoreCase("What Is Your Self-Concept?")) {
				scaleQuestions = new TestSelfesteem();
			}
		return scaleQuestions;
	}
	
	public static int getNumberQuestions(String targetScaleName) {
		int number = 0;
		// Unknown names give 0. The four ifs are independent, but the names differ, so at most one
		// sets the count.
		if (targetScaleName.equalsIgnoreCase("PHQ9")) number = 9;
		if (targetScaleName.equalsIgnoreCase("Why Are You Jealous Test?")) number = 62;
		if (targetScaleName.equalsIgnoreCase("Your Happiness Assessment")) number = 119;
		if (targetScaleName.equalsIgnoreCase("What Is Your Self-Concept?")) number = 47;
		return number;
	}
	
	static String[] getScaleArray(Context context) {
		Resources res = context.getResources();
		// Names from R.array.testscales give a scale only if each equals one of the strings tested
		// above.
		String[] scales = res.getStringArray(R.array.testscales);
		return scales;
	}
}
