package com.lanmenix.selfesteem;

import static org.junit.Assert.assertEquals;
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

import com.lanmenix.generallibrary.BeliefListView;
import com.lanmenix.generallibrary.ChallengeListView;
import com.lanmenix.generallibrary.DeleteEmotionsListView;
import com.lanmenix.generallibrary.Diary;
import com.lanmenix.generallibrary.DiaryEntry;
import com.lanmenix.generallibrary.DiaryForm;
import com.lanmenix.generallibrary.EmotionListView;
import com.lanmenix.generallibrary.ExampleList;
import com.lanmenix.generallibrary.ExampleListView;
import com.lanmenix.generallibrary.History;
import com.lanmenix.generallibrary.HistoryList;
import com.lanmenix.generallibrary.HomeActivity;
import com.lanmenix.generallibrary.RefuteForm;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DiaryTest extends AppTestCase {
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
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(a).getNextStartedActivity();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void pressPositive() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String latestToast() {
		shadowOf(Looper.getMainLooper()).idle();
		return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
	}

	/** Ticks the given rows of a picker, presses its button and returns the screen it starts. */
	private static Intent pick(Class<? extends ListActivity> picker, Intent intent, int... rows) {
		ListActivity list = Robolectric.buildActivity(picker, intent).setup().get();
		for (int row : rows) {
			list.getListView().setItemChecked(row, true);
		}
		return click(list, R.id.btnSave);
	}

	private Diary openDiary() {
		return Robolectric.buildActivity(Diary.class, click(home, R.id.btnDiaryMain)).setup().get();
	}

	/** The history rows as "date | text", the date on one line. */
	private static List<String> rows(HistoryList history) {
		ListView list = (ListView) ((ViewGroup) history.findViewById(R.id.listLayout)).getChildAt(0);
		shadowOf(list).populateItems();
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			ViewGroup row = (ViewGroup) list.getChildAt(i);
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
		assertEquals(0, new Data(form).getTotalRecord().size());

		((EditText) form.findViewById(R.id.challenge)).setText("I am brave");
		ExampleList examples = Robolectric.buildActivity(ExampleList.class, click(form, R.id.examples)).setup().get();
		ListView categories = examples.findViewById(R.id.list);
		assertEquals("GENERAL SELF-ESTEEM", ((TextView) categories.getAdapter().getView(1, null, categories).findViewById(R.id.topLine)).getText());
		shadowOf(categories).performItemClick(1);
		Intent back = pick(ExampleListView.class, shadowOf(examples).getNextStartedActivity(), 0);
		form = Robolectric.buildActivity(AppDiaryForm.class, back).setup().get();
		assertEquals("I am brave I accept myself as I am.", text(form, R.id.challenge));

		click(form, R.id.radioGood);
		pressPositive();
		assertEquals(HistoryList.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
		DiaryEntry saved = new Data(form).getTotalRecord().get(0);
		assertEquals("I am brave I accept myself as I am.", saved.affirmation);
		assertEquals("GOOD", saved.feel);

		form = Robolectric.buildActivity(AppDiaryForm.class).setup().get();
		assertEquals("You have 1 affirmation.\nTap to view.", text(form, R.id.topGraphic));
		click(form, R.id.createAffirmation);
		((EditText) form.findViewById(R.id.challenge)).setText("I am patient");
		click(form, R.id.btnHome);
		AlertDialog leave = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("LEAVE WITHOUT SAVING?", shadowOf(leave).getTitle());
		shadowOf(leave).clickOnItem(2);
		assertEquals(HomeActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
		assertEquals(1, new Data(form).getTotalRecord().size());

		form = Robolectric.buildActivity(AppDiaryForm.class).setup().get();
		click(form, R.id.createAffirmation);
		((EditText) form.findViewById(R.id.challenge)).setText("I am patient");
		click(form, R.id.btnDeleteBar);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals("", text(form, R.id.challenge));
		assertEquals(1, new Data(form).getTotalRecord().size());
	}

	/** Clicks a button of the screen, then pauses it as starting the next screen does. */
	private static Intent leave(ActivityController<?> screen, int id) {
		Intent next = click(screen.get(), id);
		screen.pause().stop();
		return next;
	}

	@Test
	public void libraryFormsFillSaveAndReopenAnEntryWithThePickers() {
		View entryButton = new View(home);
		entryButton.setId(R.id.btnEntry);
		home.onClick(entryButton);
		ActivityController<DiaryForm> form = Robolectric.buildActivity(DiaryForm.class, shadowOf(home).getNextStartedActivity()).setup();
		((EditText) form.get().findViewById(R.id.title)).setText("Work");
		((EditText) form.get().findViewById(R.id.event)).setText("My talk went badly");
		((EditText) form.get().findViewById(R.id.thoughts)).setText("I always fail");
		((Spinner) form.get().findViewById(R.id.emotions)).setSelection(4);
		((Spinner) form.get().findViewById(R.id.intensity)).setSelection(2);
		shadowOf(Looper.getMainLooper()).idle();
		Intent emotions = shadowOf(form.get()).getNextStartedActivity();
		form.pause().stop();
		assertEquals("SHAMEMODERATE", emotions.getStringExtra("emotion") + emotions.getStringExtra("emotionIntensity"));
		form = Robolectric.buildActivity(DiaryForm.class, pick(EmotionListView.class, emotions, 0, 2)).setup();
		assertEquals("Ashamed\nEmbarrassed\n", text(form.get(), R.id.youremotion));
		form = Robolectric.buildActivity(DiaryForm.class, pick(DeleteEmotionsListView.class, leave(form, R.id.deleteEmotion), 0)).setup();
		assertEquals("Embarrassed\n", text(form.get(), R.id.youremotion));
		form = Robolectric.buildActivity(DiaryForm.class, pick(BeliefListView.class, leave(form, R.id.irrationalBelief), 1, 4)).setup();
		assertEquals("1) Negative Evaluation of Self", text(form.get(), R.id.txtBelief1));
		assertEquals("2) Catastrophic Thinking", text(form.get(), R.id.txtBelief2));
		assertEquals("WORK", text(form.get(), R.id.title));

		ActivityController<RefuteForm> refute = Robolectric.buildActivity(RefuteForm.class, leave(form, R.id.btnSaveBar)).setup();
		assertEquals("My talk went badly", text(refute.get(), R.id.txtEvent));
		assertEquals("I always fail", text(refute.get(), R.id.txtThoughts));
		assertEquals("1) Negative Evaluation of Self", text(refute.get(), R.id.txtBelief1));
		refute = Robolectric.buildActivity(RefuteForm.class, pick(ChallengeListView.class, leave(refute, R.id.rationalBelief), 2)).setup();
		assertEquals("The worst outcome is not the most likely one.", text(refute.get(), R.id.challenge));
		// the save also queues the rewards sign-up, which belongs to another screen's job
		prefs.edit().putBoolean("show_excel_reminder", false).commit();
		assertEquals(HistoryList.class.getName(), leave(refute, R.id.btnSaveBar).getComponent().getClassName());
		assertEquals(1, new Data(home).getTotalRecord().size());

		// History reopens an entry from what HistoryList hands on in the preferences
		prefs.edit().putLong("entryId", 1).putString("title", "BUS").putString("situation", "Missed the bus")
				.putString("irrationalBelief1", "Shoulds").putString("challenge", "Nobody is perfect")
				.putLong("dateInMillis", System.currentTimeMillis()).putBoolean("saved", true).commit();
		ActivityController<History> history = Robolectric.buildActivity(History.class).setup();
		assertEquals("Missed the bus", text(history.get(), R.id.txtEvent));
		assertEquals("Nobody is perfect", text(history.get(), R.id.txtChallenge));
		click(history.get(), R.id.btnEdit);
		history = Robolectric.buildActivity(History.class, pick(BeliefListView.class, leave(history, R.id.irrationalBelief), 0)).setup();
		assertEquals("1) Positives", text(history.get(), R.id.txtBelief1));
		assertEquals("2) Shoulds", text(history.get(), R.id.txtBelief2));
		assertEquals("Missed the bus", text(history.get(), R.id.event));
	}

	@Test
	public void historyListShowsPeriodsInEitherOrderOpensAndDeletes() {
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
		assertEquals("SOME TIPS", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		List<String> month = rows(history);
		assertEquals(2, month.size());
		assertTrue(month.get(0).endsWith("| I am calm"));
		assertTrue(month.get(1).endsWith("| I am strong"));

		((Spinner) history.findViewById(R.id.calendar)).setSelection(1);
		shadowOf(Looper.getMainLooper()).idle();
		HistoryList week = Robolectric.buildActivity(HistoryList.class, shadowOf(history).getNextStartedActivity()).setup().get();
		assertEquals(1, rows(week).size());

		prefs.edit().putString("order", "2").putInt("dateChoice", 4).commit();
		HistoryList all = Robolectric.buildActivity(HistoryList.class).setup().get();
		List<String> oldestFirst = rows(all);
		assertEquals(3, oldestFirst.size());
		assertTrue(oldestFirst.get(0).endsWith("| I am kind"));
		assertTrue(oldestFirst.get(2).endsWith("| I am calm"));

		ListView list = (ListView) ((ViewGroup) all.findViewById(R.id.listLayout)).getChildAt(0);
		list.getChildAt(1).performClick();
		AppDiaryForm open = Robolectric.buildActivity(AppDiaryForm.class, shadowOf(all).getNextStartedActivity()).setup().get();
		assertEquals("I am strong", text(open, R.id.challenge));
		Calendar date = Calendar.getInstance();
		date.setTimeInMillis(now - 10 * DAY);
		assertTrue(text(open, R.id.dateDisplay).endsWith(" " + date.get(Calendar.DAY_OF_MONTH) + ", " + date.get(Calendar.YEAR) + " "));

		list.getChildAt(0).performLongClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		AppDiaryForm delete = Robolectric.buildActivity(AppDiaryForm.class, shadowOf(all).getNextStartedActivity()).setup().get();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("DELETE ENTRY?", shadowOf(confirm).getTitle());
		shadowOf(confirm).clickOnItem(1);
		assertEquals(HistoryList.class.getName(), shadowOf(delete).getNextStartedActivity().getComponent().getClassName());
		List<DiaryEntry> left = data.getTotalRecord();
		assertEquals(2, left.size());
		assertEquals("I am calm", left.get(0).affirmation);
		assertEquals("I am strong", left.get(1).affirmation);
	}
}
