/*
 * Walks the test flow through its real screens: Home's test button, the name form, the question
 * screen, results and the score graph, checking what each shows and stores. Each step takes the
 * intent the previous screen recorded and builds the next activity from it, so the helpers idle
 * the main looper before reading intents, toasts and dialogs. Answers go to the shared database,
 * so a user filled in by answeredAll makes the question screen go straight to results, and
 * deleting a test removes both the user and the answers.
 */
package com.lanmenix.selfesteem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanmenix.generallibrary.DataBase;
import com.lanmenix.generallibrary.DataInterface;
import com.lanmenix.generallibrary.GraphView;
import com.lanmenix.generallibrary.GraphViewTests;
import com.lanmenix.generallibrary.HomeActivity;
import com.lanmenix.generallibrary.Question;
import com.lanmenix.generallibrary.QuestionActivity;
import com.lanmenix.generallibrary.Scale;
import com.lanmenix.generallibrary.R;
import com.lanmenix.generallibrary.Results;
import com.lanmenix.generallibrary.TestFormName;
import com.lanmenix.generallibrary.TestMain;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TestScreensTest extends AppTestCase {

	@Before
	public void agree() {
		// Sets pAgree before each test so every Home built here starts with it.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
				.edit().putBoolean("pAgree", true).commit();
	}

	private static Intent next(Activity activity) {
		// Idles first so clicks whose work is posted to the main thread have started their
		// activity; returns null when nothing was started.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(activity).getNextStartedActivity();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String toast() {
		return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
	}

	private static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void answer(Activity question, int radio) {
		((RadioButton) question.findViewById(radio)).setChecked(true);
		click(question, R.id.btnNext);
	}

	private static void pickItem(int item) {
		// Clicks a list item of the latest alert dialog; with stacked dialogs, each call acts on
		// the newest one.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static TestFormName nameForm() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		click(home, R.id.btnTestMain);
		return Robolectric.buildActivity(TestFormName.class, next(home)).setup().get();
	}

	/** Home's Test button, the name typed on the name form, OK in the info dialog: the question screen. */
	private static QuestionActivity startTest(String name) {
		TestFormName form = nameForm();
		((TextView) form.findViewById(R.id.userName)).setText(name);
		click(form, R.id.test);
		// The positive button of the info dialog is what starts the question screen.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		return Robolectric.buildActivity(QuestionActivity.class, next(form)).setup().get();
	}

	/** A user who has answered every question with the first choice. */
	private static void answeredAll(String name) {
		answeredAll(name, 0);
	}

	/**
	 * choice is the index saved for every question of every scale in R.array.testscales, under a
	 * user created first.
	 */
	private static void answeredAll(String name, int choice) {
		DataInterface data = DataBase.getDataBase();
		data.createUser(name);
		for (String scale : RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.testscales)) {
			for (Question question : data.getQuestionList(scale)) data.saveAnswer(question.getQuestionID(), choice, data.getUserID(name));
		}
	}

	@Test
	public void nameFormRefusesAnEmptyNameAndStartsTheTestAfterItsDialog() {
		TestFormName form = nameForm();
		click(form, R.id.test);
		assertEquals("PLEASE PROVIDE YOUR NAME", toast());
		assertNull(next(form));

		((TextView) form.findViewById(R.id.userName)).setText("ann");
		click(form, R.id.test);
		assertEquals("ABOUT THE TEST", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent test = next(form);
		assertEquals(QuestionActivity.class.getName(), test.getComponent().getClassName());
		// The name travels upper-cased as the instance id.
		assertEquals("ANN", test.getStringExtra("testInstanceID"));
		// the stored name is offered on the next visit
		assertEquals("ANN", ((AutoCompleteTextView) nameForm().findViewById(R.id.userName)).getAdapter().getItem(0));
	}

	@Test
	public void questionsAnswerGoBackLeaveResumeAndFinish() throws Exception {
		QuestionActivity question = startTest("bob");
		click(question, R.id.btnNext);
		assertEquals("PLEASE SELECT A RESPONSE", toast());
		answer(question, R.id.rad2);
		assertEquals("QUESTION NUMBER IS: 2 OF 47", text(question, R.id.TextView02));
		click(question, R.id.btnBackArrow);
		assertEquals("I am considered attractive by others.", text(question, R.id.txtQuestion));
		// Going back restores the choice made earlier.
		assertTrue(((RadioButton) question.findViewById(R.id.rad2)).isChecked());
		answer(question, R.id.rad2);
		answer(question, R.id.rad3);
		// a question answered again keeps one answer
		Field test = QuestionActivity.class.getDeclaredField("test");
		test.setAccessible(true);
		// One entry per answered question, two here, though the first was answered twice, so
		// answering again replaces rather than appends.
		assertEquals(Arrays.asList(1, 2), ((Scale) test.get(question)).getAnswerList());
		click(question, R.id.btnBack);
		// Item 0 of the leave dialog confirms leaving.
		pickItem(0);
		assertEquals(TestFormName.class.getName(), next(question).getComponent().getClassName());

		question = startTest("bob");
		// Answers were stored as given, so starting the same name again resumes at question 3.
		assertEquals("QUESTION NUMBER IS: 3 OF 47", text(question, R.id.TextView02));
		assertEquals("I have a pleasing physique.", text(question, R.id.txtQuestion));
		click(question, R.id.btnHomeBar);
		pickItem(0);
		assertEquals(HomeActivity.class.getName(), next(question).getComponent().getClassName());

		question = startTest("bob");
		// Questions 3 to 47 remain, 45 answers; the last Next leads to Results.
		for (int i = 3; i <= 47; i++) answer(question, R.id.rad5);
		Intent results = next(question);
		assertEquals(Results.class.getName(), results.getComponent().getClassName());
		assertEquals("BOB", results.getStringExtra("testInstanceID"));
	}

	@Test
	public void resultsShowEachScaleSendAllScoresAndDeleteTheTest() {
		answeredAll("CAT");
		QuestionActivity question = startTest("cat");
		// A user who answered everything skips the questions: the question screen at once starts
		// Results.
		Results results = Robolectric.buildActivity(Results.class, next(question)).setup().get();
		assertEquals("PERCEIVED ATTRACTIVENESS", text(results, R.id.txtScaleTitle));
		assertEquals("Result is: 1 of 5", text(results, R.id.resultNumber));
		// First-choice answers throughout give 21 on the first scale.
		assertEquals("CAT\nSCORE = 21", text(results, R.id.txtYourScore));
		assertEquals(results.getString(com.lanmenix.selfesteem.R.string.scale1definition), text(results, R.id.txtDefinition));
		assertEquals(results.getString(com.lanmenix.selfesteem.R.string.scale1average), text(results, R.id.txtYourScoreDescrip));

		click(results, R.id.btnSend);
		String sent = ((Intent) next(results).getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(sent.contains("Score is 21 = Very Low Average"));
		// Splitting on the phrase yields one piece more than its occurrences, so 5 means one score
		// line per scale.
		assertEquals(5, sent.split("Score is ").length - 1);

		click(results, R.id.btnMore);
		Results second = Robolectric.buildActivity(Results.class, next(results)).setup().get();
		assertEquals("SELF-EFFICACY", text(second, R.id.txtScaleTitle));
		assertEquals("Result is: 2 of 5", text(second, R.id.resultNumber));
		click(second, R.id.btnPreviousScore);
		// Previous finishes the second Results screen, returning to the first.
		assertTrue(second.isFinishing());

		// Read before deletion, since afterwards getUserID gives 0 and the answers could no longer
		// be looked up.
		int user = DataBase.getDataBase().getUserID("CAT");
		click(results, R.id.btnDelete);
		// Delete asks twice: item 1 of the first dialog, then item 0 of the second.
		pickItem(1);
		pickItem(0);
		assertEquals(TestFormName.class.getName(), next(results).getComponent().getClassName());
		assertEquals(0, DataBase.getDataBase().getUserID("CAT"));
		assertEquals(0, DataBase.getDataBase().getAnsweredQuestion(user).size());
	}

	@Test
	@Config(instrumentedPackages = "com.lanmenix.generallibrary")
	public void completedTestStoresItsScoreOnceAndTheGraphShowsIt() throws Exception {
		TestMain main = Robolectric.buildActivity(TestMain.class).setup().get();
		click(main, R.id.btnGraphHistory);
		Robolectric.buildActivity(GraphViewTests.class, next(main)).setup();
		assertEquals("NO COMPLETED TESTS AVAILABLE FOR SELECTED TIME PERIOD", toast());

		answeredAll("DAN");
		startTest("dan");
		// Starting the same finished test twice must still leave a single stored score.
		startTest("dan");
		click(main, R.id.btnGraphHistory);
		GraphViewTests graph = Robolectric.buildActivity(GraphViewTests.class, next(main)).setup().get();
		assertEquals(Arrays.asList(127), graphValues(graph));
		for (int period : new int[] {1, 3}) {
			((Spinner) graph.findViewById(R.id.calendar)).setSelection(period);
			assertEquals(Arrays.asList(127), graphValues(Robolectric.buildActivity(GraphViewTests.class, next(graph)).setup().get()));
		}

		// a second test the next day: two points inside the chart, the higher score drawn higher
		ShadowSystemClock.advanceBy(Duration.ofDays(1));
		answeredAll("EVE", 2);
		Results results = Robolectric.buildActivity(Results.class, next(startTest("eve"))).setup().get();
		click(main, R.id.btnGraphHistory);
		graph = Robolectric.buildActivity(GraphViewTests.class, next(main)).setup().get();
		assertEquals(Arrays.asList(127, 141), graphValues(graph));
		View view = ((LinearLayout) graph.findViewById(R.id.graphLayout)).getChildAt(0);
		List<Float> heights = new ArrayList<>();
		// A Canvas that records the end y of every red line instead of drawing, to locate the
		// plotted points.
		view.draw(new Canvas() {
			@Override
			public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
				if (paint.getColor() == Color.RED) heights.add(stopY);
			}
		});
		assertEquals(2, heights.size());
		// Canvas y grows downward, so the higher score, 141, has the smaller y, and both lie
		// inside the view.
		assertTrue(heights.get(1) > 0 && heights.get(1) < heights.get(0) && heights.get(0) < view.getHeight());

		// deleting that test takes its point off the graph
		click(results, R.id.btnDelete);
		pickItem(1);
		pickItem(0);
		click(main, R.id.btnGraphHistory);
		assertEquals(Arrays.asList(127), graphValues(Robolectric.buildActivity(GraphViewTests.class, next(main)).setup().get()));
	}

	private static Object graphValues(Activity graph) throws Exception {
		// values is private in GraphView; the graph is the first child of graphLayout.
		Field values = GraphView.class.getDeclaredField("values");
		values.setAccessible(true);
		return values.get(((LinearLayout) graph.findViewById(R.id.graphLayout)).getChildAt(0));
	}
}
