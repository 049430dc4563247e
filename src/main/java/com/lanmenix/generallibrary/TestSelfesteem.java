package com.lanmenix.generallibrary;

/**
 * "What Is Your Self-Concept?": the five scales that Data seeds, in the order of R.array.testscales.
 */
public class TestSelfesteem extends Scale {
	private static final String[] SCALES = {"Perceived Attractiveness", "Self-Efficacy",
			"Self Accepting", "Self-Esteem", "Self-Acceptance"};

	@Override
	public String[] getScaleNames() {
		return SCALES;
	}
}
