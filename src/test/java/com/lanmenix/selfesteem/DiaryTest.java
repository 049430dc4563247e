/*
 * Robolectric tests of the diary: the diary menu's targets, writing an affirmation with examples,
 * the leave and delete dialogs, and the history list's periods, ordering, opening and deleting.
 * Each test first commits the agreement preference and builds the home screen, and the other
 * screens are reached from there by their buttons. Started screens are not launched on their own:
 * the helpers return the next started intent and the test builds that activity, so each step gets
 * the extras the app put there.
 */
package com.lanmenix.selfesteem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanmenix.generallibrary.Diary;
import com.lanmenix.generallibrary.DiaryEntry;
import com.lanmenix.generallibrary.ExampleList;
import com.lanmenix.generallibrary.ExampleListView;
import com.lanmenix.generallibrary.HistoryList;
import com.lanmenix.generallibrary.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DiaryTest extends AppTestCase {
	/**
	 * One day in milliseconds, used to date seeded entries in the past.
	 */
	private static final long DAY = 86400000L;
	private SharedPreferences prefs;
	private HomeActivity home;

	@Before
	public void startHome() {
		prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		prefs.edit().putBoolean("pAgree", true).commit();
		home = Robolectric.buildActivity(HomeActivity.class).setup().get();
	}

	private static Intent click(Activity a, int id) {
		a.findViewById(id).performClick();
		// Idling the main looper runs whatever the click posted before the started intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(a).getNextStartedActivity();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Only the latest dialog is pressed, so the dialog meant must be the last one shown.
	 */
	private static void pressPositive() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String latestToast() {
		shadowOf(Looper.getMainLooper()).idle();
		// Assumes the latest toast's view is a TextView.
		return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
	}

	/** Ticks the given rows of a picker, presses its button and returns the screen it starts. */
	private static Intent pick(Class<? extends ListActivity> picker, Intent intent, int... rows) {
		ListActivity list = Robolectric.buildActivity(picker, intent).setup().get();
		for (int row : rows) {
			// Rows are checked directly on the ListView, so no item click listeners run.
			list.getListView().setItemChecked(row, true);
		}
		return click(list, R.id.btnSave);
	}

	private Diary openDiary() {
		return Robolectric.buildActivity(Diary.class, click(home, R.id.btnDiaryMain)).setup().get();
	}

	/** The history rows as "date | text", the date on one line. */
	private static List<String> rows(HistoryList history) {
		// The history screen's ListView is the first child of listLayout; populateItems makes the
		// shadow create the row views so getChildAt finds them.
		ListView list = (ListView) ((ViewGroup) history.findViewById(R.id.listLayout)).getChildAt(0);
		shadowOf(list).populateItems();
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			ViewGroup row = (ViewGroup) list.getChildAt(i);
			// Each row's first child holds the date, which may span lines, and the second holds
			// the statement, padded with whitespace that trim removes.
			rows.add(((TextView) row.getChildAt(0)).getText().toString().replace('\n', ' ')
					+ " | " + ((TextView) row.getChildAt(1)).getText().toString().trim());
		}
		return rows;
	}

	@Test
	public void diaryScreenOpensTheAffirmationFormAndItsOtherTargets() {
		Diary diary = openDiary();
		Intent entry = click(diary, R.id.btnEntry);
		assertEquals(AppDiaryForm.class.getName(), entry.getComponent().getClassName());
		AppDiaryForm form = Robolectric.buildActivity(AppDiaryForm.class, entry).setup().get();
		assertEquals("You have no affirmations yet.", text(form, R.id.topGraphic));
		assertEquals(View.VISIBLE, form.findViewById(R.id.createAffirmation).getVisibility());

		// Each pair is a button id and the simple class name that its started intent must end
		// with.
		Object[][] targets = {{R.id.btnHistory, "HistoryList"}, {R.id.btnTest, "TestFormName"},
				{R.id.btnAudios, "AppAudioList"}, {R.id.btnArticles, "AppInfoArticleList"},
				{R.id.btnInfo, "Info"}, {R.id.btnPoints, "PointsForm"}, {R.id.btnAbout, "About"},
				{R.id.btnTerms, "TermsOfUse"}, {R.id.btnHome, "HomeActivity"}};
		for (Object[] target : targets) {
			assertTrue(click(diary, (Integer) target[0]).getComponent().getClassName().endsWith("." + target[1]));
		}
	}

	@Test
	public void affirmationFormSavesWithExamplesAsksBeforeLeavingAndDeletes() {
		AppDiaryForm form = Robolectric.buildActivity(AppDiaryForm.class, click(openDiary(), R.id.btnEntry)).setup().get();
		click(form, R.id.createAffirmation);
		// an empty statement is not saved
		click(form, R.id.radioGood);
		pressPositive();
		assertEquals("PLEASE WRITE A STATEMENT ABOUT YOURSELF", latestToast());
		// getTotalRecord reads every saved entry, so size 0 confirms that nothing was written.
		assertEquals(0, new Data(form).getTotalRecord().size());

		((EditText) form.findViewById(R.id.challenge)).setText("I am brave");
		ExampleList examples = Robolectric.buildActivity(ExampleList.class, click(form, R.id.examples)).setup().get();
		ListView categories = examples.findViewById(R.id.list);
		// Row 1 of the example categories must be general self-esteem; tapping it opens the
		// example picker.
		assertEquals("GENERAL SELF-ESTEEM", ((TextView) categories.getAdapter().getView(1, null, categories).findViewById(R.id.topLine)).getText());
		shadowOf(categories).performItemClick(1);
		Intent picker = shadowOf(examples).getNextStartedActivity();
		// pausing the picker, as the screen turning off does, leaves it in place
		assertNull(shadowOf(Robolectric.buildActivity(ExampleListView.class, picker).setup().pause().get()).getNextStartedActivity());
		// Picking row 0 returns to the form with exampleList set, and the form adds the chosen
		// example after the typed text, separated by a space.
		Intent back = pick(ExampleListView.class, picker, 0);
		assertTrue(back.getBooleanExtra("exampleList", false));
		form = Robolectric.buildActivity(AppDiaryForm.class, back).setup().get();
		assertEquals("I am brave I accept myself as I am.", text(form, R.id.challenge));

		click(form, R.id.radioGood);
		pressPositive();
		// Saving leads on to the history list.
		assertEquals(HistoryList.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
		DiaryEntry saved = new Data(form).getTotalRecord().get(0);
		assertEquals("I am brave I accept myself as I am.", saved.affirmation);
		// The Good radio choice is stored as the entry's feel.
		assertEquals("GOOD", saved.feel);

		// A fresh form with no intent shows the count of saved affirmations.
		form = Robolectric.buildActivity(AppDiaryForm.class).setup().get();
		assertEquals("You have 1 affirmation.\nTap to view.", text(form, R.id.topGraphic));
		click(form, R.id.createAffirmation);
		((EditText) form.findViewById(R.id.challenge)).setText("I am patient");
		click(form, R.id.btnHome);
		AlertDialog leave = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("LEAVE WITHOUT SAVING?", shadowOf(leave).getTitle());
		// Item 2 of the leave dialog leaves without saving: the home screen starts and the count
		// stays at 1.
		shadowOf(leave).clickOnItem(2);
		assertEquals(HomeActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
		assertEquals(1, new Data(form).getTotalRecord().size());

		form = Robolectric.buildActivity(AppDiaryForm.class).setup().get();
		click(form, R.id.createAffirmation);
		((EditText) form.findViewById(R.id.challenge)).setText("I am patient");
		click(form, R.id.btnDeleteBar);
		// Item 1 of the delete dialog empties the unsaved form and leaves the saved entry count
		// unchanged.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals("", text(form, R.id.challenge));
		assertEquals(1, new Data(form).getTotalRecord().size());
		// the emptied form deletes again and saves a new statement
		click(form, R.id.btnDeleteBar);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		((EditText) form.findViewById(R.id.challenge)).setText("I am calm");
		click(form, R.id.radioGood);
		pressPositive();
		assertEquals(2, new Data(form).getTotalRecord().size());
	}

	@Test
	public void historyListShowsPeriodsInEitherOrderOpensAndDeletes() {
		// Entries are dated 2, 10 and 100 days before now. The default period holds the first two,
		// and the period chosen next holds only the first.
		long now = System.currentTimeMillis();
		Data data = new Data(home);
		String[] statements = {"I am calm", "I am strong", "I am kind"};
		long[] daysAgo = {2, 10, 100};
		for (int i = 0; i < 3; i++) {
			DiaryEntry entry = new DiaryEntry();
			entry.affirmation = statements[i];
			entry.feel = "GOOD";
			entry.date = now - daysAgo[i] * DAY;
			data.createEntry(entry);
		}
		HistoryList history = Robolectric.buildActivity(HistoryList.class, click(home, R.id.btnHistoryMain)).setup().get();
		// Opening the history shows a tips dialog first.
		assertEquals("SOME TIPS", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		List<String> month = rows(history);
		assertEquals(2, month.size());
		assertTrue(month.get(0).endsWith("| I am calm"));
		assertTrue(month.get(1).endsWith("| I am strong"));

		((Spinner) history.findViewById(R.id.calendar)).setSelection(1);
		// Idling lets the spinner's selection callback run; it starts a new HistoryList, which is
		// rebuilt here from its intent.
		shadowOf(Looper.getMainLooper()).idle();
		HistoryList week = Robolectric.buildActivity(HistoryList.class, shadowOf(history).getNextStartedActivity()).setup().get();
		assertEquals(1, rows(week).size());

		// Committing order "2" and dateChoice 4 before building the next HistoryList yields all
		// three entries, oldest first.
		prefs.edit().putString("order", "2").putInt("dateChoice", 4).commit();
		HistoryList all = Robolectric.buildActivity(HistoryList.class).setup().get();
		List<String> oldestFirst = rows(all);
		assertEquals(3, oldestFirst.size());
		assertTrue(oldestFirst.get(0).endsWith("| I am kind"));
		assertTrue(oldestFirst.get(2).endsWith("| I am calm"));

		ListView list = (ListView) ((ViewGroup) all.findViewById(R.id.listLayout)).getChildAt(0);
		// Tapping the middle row opens that entry in the form, with its statement and a date that
		// ends in its day of month and year.
		list.getChildAt(1).performClick();
		AppDiaryForm open = Robolectric.buildActivity(AppDiaryForm.class, shadowOf(all).getNextStartedActivity()).setup().get();
		assertEquals("I am strong", text(open, R.id.challenge));
		Calendar date = Calendar.getInstance();
		date.setTimeInMillis(now - 10 * DAY);
		assertTrue(text(open, R.id.dateDisplay).endsWith(" " + date.get(Calendar.DAY_OF_MONTH) + ", " + date.get(Calendar.YEAR) + " "));

		// A long click opens a menu; item 2 starts the form in delete mode, which asks for
		// confirmation at once.
		assertTrue(list.getChildAt(0).performLongClick());
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		AppDiaryForm delete = Robolectric.buildActivity(AppDiaryForm.class, shadowOf(all).getNextStartedActivity()).setup().get();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("DELETE ENTRY?", shadowOf(confirm).getTitle());
		// Confirming with item 1 deletes the 100-day-old entry and returns to the history list,
		// leaving calm and then strong.
		shadowOf(confirm).clickOnItem(1);
		assertEquals(HistoryList.class.getName(), shadowOf(delete).getNextStartedActivity().getComponent().getClassName());
		List<DiaryEntry> left = data.getTotalRecord();
		assertEquals(2, left.size());
		assertEquals("I am calm", left.get(0).affirmation);
		assertEquals("I am strong", left.get(1).affirmation);
	}
}
