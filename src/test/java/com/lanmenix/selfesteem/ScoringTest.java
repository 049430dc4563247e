/*
 * Checks the scoring sums: one user answers every question of five scales with the same choice,
 * then a single scale, the whole test and an unknown name are scored and compared with totals
 * worked by hand.
 */
package com.lanmenix.selfesteem;

import static org.junit.Assert.assertEquals;

import com.lanmenix.generallibrary.Answers;
import com.lanmenix.generallibrary.DataBase;
import com.lanmenix.generallibrary.DataInterface;
import com.lanmenix.generallibrary.Question;

import org.junit.Test;

public class ScoringTest extends AppTestCase {
	private static final String TEST = "What Is Your Self-Concept?";

	@Test
	public void scoresCountKeyedAndReverseKeyedItems() {
		DataInterface data = DataBase.getDataBase();
		data.createUser("Ann");
		int user = data.getUserID("Ann");
		String[] scales = {"Perceived Attractiveness", "Self-Efficacy", "Self Accepting", "Self-Esteem", "Self-Acceptance"};
		int questions = 0;
		for (String scale : scales) {
			for (Question q : data.getQuestionList(scale)) {
				// Choice 4 is saved for every item, so each item adds either the keyed or the
				// reverse-keyed extreme to the total.
				data.saveAnswer(q.getQuestionID(), 4, user);
				questions++;
			}
		}
		assertEquals(47, questions);
		// 5 keyed items score 5 each, 5 reverse-keyed items 1 each
		assertEquals(30, new Answers(data, "Ann", "Self-Esteem").getScore());
		// 27 keyed and 20 reverse-keyed items over the five scales
		assertEquals(155, new Answers(data, "Ann", TEST).getScore());
		// A name that was never created scores 0 rather than failing.
		assertEquals(0, new Answers(data, "Nobody", TEST).getScore());
	}
}
