/*
 * Drives the settings screens end to end under Robolectric, checking that each choice lands in the
 * default shared preferences or the database and that other screens read it back. Helpers chain
 * the screens: home() builds Home with the pAgree flag set, settings() opens Settings through
 * Home's menu, click() taps a preference row, and next() turns the intent the current screen just
 * recorded into a built activity. Preferences and the database persist across the steps of one
 * test, so each step depends on what earlier steps stored.
 */
package com.lanmenix.selfesteem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanmenix.generallibrary.AddChallenges;
import com.lanmenix.generallibrary.AddEmotions;
import com.lanmenix.generallibrary.AddStatements;
import com.lanmenix.generallibrary.BeliefListView;
import com.lanmenix.generallibrary.CustomizeBeliefs;
import com.lanmenix.generallibrary.DataBase;
import com.lanmenix.generallibrary.DeleteChallengeListView;
import com.lanmenix.generallibrary.EmotionListView;
import com.lanmenix.generallibrary.ExampleListView;
import com.lanmenix.generallibrary.HomeActivity;
import com.lanmenix.generallibrary.ManageData;
import com.lanmenix.generallibrary.Password;
import com.lanmenix.generallibrary.PasswordReset;
import com.lanmenix.generallibrary.PasswordValidation;
import com.lanmenix.generallibrary.R;
import com.lanmenix.generallibrary.ScheduleClient;
import com.lanmenix.generallibrary.ScheduleService;
import com.lanmenix.generallibrary.Settings;
import com.lanmenix.generallibrary.StatementsListView;
import com.lanmenix.generallibrary.TestFormName;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Calendar;

public class SettingsTest extends AppTestCase {

	/**
	 * Default shared preferences of the test application, the store Settings writes and the other
	 * screens read.
	 */
	private static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	private static HomeActivity home() {
		// pAgree is committed before the build, so every Home built here starts with that flag
		// already set; commit writes synchronously, so the new activity sees it.
		prefs().edit().putBoolean("pAgree", true).commit();
		return Robolectric.buildActivity(HomeActivity.class).setup().get();
	}

	private static Settings settings() {
		HomeActivity home = home();
		shadowOf(home).clickMenuItem(R.id.settings);
		// Home's settings menu item only records an intent; Settings is built from that intent, so
		// its component and extras match a real launch.
		return Robolectric.buildActivity(Settings.class, shadowOf(home).getNextStartedActivity()).setup().get();
	}

	/** Taps the preference's row in the settings list, as a finger would. */
	private static void click(Settings settings, String key) {
		// Idling first runs any pending main-thread work before the preference list's adapter is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = settings.getListView();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Rows are matched by identity with the Preference object, so a key absent from the
			// list ends in the fail below.
			if (adapter.getItem(i) == settings.findPreference(key)) {
				// A null view and id 0 are enough because the list dispatches the click by
				// position.
				list.performItemClick(null, i, 0);
				// Idles again so dialogs and activity starts triggered by the click are processed
				// before the caller inspects them.
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		fail("no preference " + key);
	}

	private static <T extends Activity> T next(Activity from, Class<T> screen) {
		// getNextStartedActivity consumes the recorded intent, so each call moves to the following
		// launch; the class name check makes a wrong screen fail with a clear message.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String toast() {
		// The cast holds only when the latest toast's view is a TextView.
		return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
	}

	@Test
	public void settingsStoresPreferencesThatTheScreensRead() throws Exception {
		// Mounted storage lets the backup on exit write its copies.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// A stored user gives the database content before the backup runs.
		DataBase.getDataBase().createUser("Ann");
		Settings settings = settings();
		// The background list offers four values here, and the frame and hidestatements
		// preferences are not on this screen.
		assertEquals(4, ((ListPreference) settings.findPreference("background")).getEntryValues().length);
		assertNull(settings.findPreference("frame"));
		assertNull(settings.findPreference("hidestatements"));
		click(settings, "color");
		// Picks row 2 of the colour dialog; the Home background checked below is the colour that
		// row stores.
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 2, 0);
		click(settings, "save");
		click(settings, "suggestions");
		// Suggestions starts a chooser, so the mail intent is the one wrapped in EXTRA_INTENT, and
		// its first recipient is checked.
		Intent send = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("feedback@mail.example", send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

		HomeActivity home = home();
		// The colour is read from a fresh Home, which shows the choice was persisted and not only
		// held by Settings.
		assertEquals(0xFFFBEBD7, ((ColorDrawable) home.findViewById(R.id.layout).getBackground()).getColor());
		// The exit menu item triggers the backup checked next.
		shadowOf(home).clickMenuItem(R.id.exit);
		// the backup stays in the app's own folder, out of the shared one
		File storage = home.getExternalFilesDir(null);
		assertFalse(new File(Environment.getExternalStorageDirectory(), "selfesteemdata").exists());
		// Both the database and the preferences file must exist non-empty under the app's external
		// files directory.
		assertTrue(new File(storage, "selfesteemdata/data.db").length() > 0);
		assertTrue(new File(storage, "selfesteemprefs/com.lanmenix.selfesteem_preferences.xml").length() > 0);
	}

	@Test
	public void manageDataBacksUpAndRestores() {
		Settings settings = settings();
		click(settings, "choosebackup");
		ManageData manage = next(settings, ManageData.class);
		View coloured = manage.findViewById(R.id.ll);
		// The coloured layout must fill its parent's full height.
		assertEquals(((View) coloured.getParent()).getHeight(), coloured.getHeight());
		// With storage removed the backup fails; once mounted again an import finds nothing, since
		// no backup has been written yet.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		manage.findViewById(R.id.sdcard).performClick();
		assertEquals("BACKUP FAILED", toast());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		manage.findViewById(R.id.importsdcard).performClick();
		assertEquals("NO BACKUP FOUND", toast());

		DataBase.getDataBase().createUser("Ann");
		prefs().edit().putString("color", "3").commit();
		// This backup captures Ann and colour 3; Bob and colour 2 come only afterwards, so a full
		// restore must undo both.
		manage.findViewById(R.id.sdcard).performClick();
		DataBase.getDataBase().createUser("Bob");
		prefs().edit().putString("color", "2").commit();
		manage.findViewById(R.id.importsdcard).performClick();
		assertEquals("DATA RESTORED", toast());
		// After the restore the colour is back to 3, Ann keeps id 1 and Bob is gone, as getUserID
		// gives 0 for a name not stored.
		assertEquals("3", prefs().getString("color", null));
		assertEquals(1, DataBase.getDataBase().getUserID("Ann"));
		assertEquals(0, DataBase.getDataBase().getUserID("Bob"));
	}

	@Test
	public void customItemsAreAddedShownInTheFormsAndDeleted() {
		Settings settings = settings();
		click(settings, "customizechallenges");
		AddChallenges challenges = next(settings, AddChallenges.class);
		((Spinner) challenges.findViewById(R.id.beliefs)).setSelection(1);
		// Idling delivers the spinner's selection callback before the challenge is typed, so it is
		// added under the chosen category.
		shadowOf(Looper.getMainLooper()).idle();
		type(challenges, R.id.editChallenge, "I like my laugh.");
		challenges.findViewById(R.id.addChallenge).performClick();
		// The example form reads challenges by its position and category extras; 1 and 1 match the
		// spinner choice above, as the first row shows.
		Intent examples = new Intent().putExtra("position", 1).putExtra("category", 1);
		ExampleListView form = Robolectric.buildActivity(ExampleListView.class, examples).setup().get();
		assertEquals("I like my laugh.", form.getListView().getItemAtPosition(0));
		TextView row = (TextView) form.getListView().getAdapter().getView(0, null, form.getListView());
		// The row text must be light, with luminance above 0.5.
		assertTrue(Color.luminance(row.getCurrentTextColor()) > 0.5f);
		challenges.findViewById(R.id.deleteChallenges).performClick();
		DeleteChallengeListView delete = next(challenges, DeleteChallengeListView.class);
		delete.getListView().setItemChecked(0, true);
		delete.findViewById(R.id.btnSave).performClick();
		// Deleting the only custom challenge leaves an empty string under that category's key, not
		// a missing entry.
		assertEquals("", prefs().getString("GENERAL SELF-ESTEEMcategoryStatements", null));

		AddEmotions emotions = Robolectric.buildActivity(AddEmotions.class).setup().get();
		((Spinner) emotions.findViewById(R.id.emotions)).setSelection(1);
		((Spinner) emotions.findViewById(R.id.intensity)).setSelection(1);
		type(emotions, R.id.editEmotion, "Seething");
		emotions.findViewById(R.id.addEmotion).performClick();
		// Spinner rows 1 and 1 correspond to the ANGER and STRONG extras the emotion list is
		// opened with.
		Intent diary = new Intent().putExtra("emotion", "ANGER").putExtra("emotionIntensity", "STRONG");
		assertEquals("Seething", Robolectric.buildActivity(EmotionListView.class, diary).setup().get().getListView().getItemAtPosition(0));

		CustomizeBeliefs beliefs = Robolectric.buildActivity(CustomizeBeliefs.class).setup().get();
		((Spinner) beliefs.findViewById(R.id.beliefs)).setSelection(3);
		shadowOf(Looper.getMainLooper()).idle();
		type(beliefs, R.id.editBelief, "Expecting the worst");
		beliefs.findViewById(R.id.btnSave).performClick();
		assertEquals("Expecting the worst", Robolectric.buildActivity(BeliefListView.class).setup().get().getListView().getItemAtPosition(4));

		AddStatements statements = Robolectric.buildActivity(AddStatements.class).setup().get();
		statements.findViewById(R.id.addStatements).performClick();
		StatementsListView choose = next(statements, StatementsListView.class);
		// Checking row 3 and saving returns to AddStatements with that statement shown.
		choose.getListView().setItemChecked(3, true);
		choose.findViewById(R.id.btnSave).performClick();
		assertEquals("I have strengths as well as weak spots.", text(next(choose, AddStatements.class), R.id.list));
		// a cleared launch opens no reminder, and an empty list keeps the saved one
		Dialog reminder = ShadowDialog.getLatestDialog();
		Intent cleared = new Intent().putExtra("clear", true).putExtra("challengeList", "");
		assertEquals("I have strengths as well as weak spots.", text(Robolectric.buildActivity(AddStatements.class, cleared).setup().get(), R.id.list));
		assertSame(reminder, ShadowDialog.getLatestDialog());
		// a saved statement the list no longer holds checks no row
		prefs().edit().putString("challengeList", "Gone\nI have strengths as well as weak spots.").commit();
		assertEquals(1, Robolectric.buildActivity(StatementsListView.class).setup().get().getListView().getCheckedItemCount());
	}

	@Test
	public void passwordLocksTheHomeButtonsAndIsRemindedByTheAnswer() {
		Settings settings = settings();
		click(settings, "password");
		Password password = next(settings, Password.class);
		type(password, R.id.password, "abc12");
		password.findViewById(R.id.btnEnter).performClick();
		assertEquals("PLEASE COMPLETE PASSWORD USING SIX CHARACTERS", toast());
		// the fields keep six characters, the length the home lock asks for
		type(password, R.id.password, "abc1234");
		type(password, R.id.password2, "abc1234");
		((Spinner) password.findViewById(R.id.reminder)).setSelection(2);
		type(password, R.id.answer, "Rex");
		password.findViewById(R.id.btnEnter).performClick();
		Dialog saved = ShadowDialog.getLatestDialog();
		// Button01 closes the saved dialog; the stored password is the typed one cut to six
		// characters.
		saved.findViewById(R.id.Button01).performClick();
		assertEquals("abc123", prefs().getString("password", null));

		HomeActivity home = next(password, HomeActivity.class);
		home.findViewById(R.id.btnTestMain).performClick();
		// With a password set, the test button asks for it through a result-returning launch
		// instead of opening the form.
		ShadowActivity.IntentForResult ask = shadowOf(home).getNextStartedActivityForResult();
		PasswordValidation validation = Robolectric.buildActivity(PasswordValidation.class, ask.intent).setup().get();
		type(validation, R.id.password, "abc999");
		validation.findViewById(R.id.btnSave).performClick();
		assertEquals(View.VISIBLE, validation.findViewById(R.id.passwordWrong).getVisibility());
		type(validation, R.id.password, "abc123");
		validation.findViewById(R.id.btnSave).performClick();
		// The validation screen's result code is fed back to Home by hand; after that the same
		// button opens the name form directly.
		shadowOf(home).receiveResult(ask.intent, shadowOf(validation).getResultCode(), null);
		home.findViewById(R.id.btnTestMain).performClick();
		assertEquals(TestFormName.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

		Settings again = settings();
		click(again, "password");
		// Once a password exists, the same preference opens the reset screen instead of Password.
		PasswordReset reset = next(again, PasswordReset.class);
		reset.findViewById(R.id.btnForgotPassword).performClick();
		assertEquals("What was your first pet's name?", text(reset, R.id.validationQuestion));
		type(reset, R.id.answer, "Rex");
		reset.findViewById(R.id.btnEnterAnswer).performClick();
		assertEquals("PASSWORD: abc123", text(reset, R.id.passwordResult));
	}

	@Test
	public void reminderSetsADailyAlarmWhoseNotificationOpensTheApp() {
		prefs().edit().putBoolean("reminder", true).commit();
		// mIsBound is static, so it is cleared before Home binds, whatever an earlier test left.
		ScheduleClient.mIsBound = false;
		// Binding to ScheduleService returns a real service binder, so Home's schedule client
		// reaches an actual service.
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName(RuntimeEnvironment.getApplication(), ScheduleService.class),
				Robolectric.setupService(ScheduleService.class).onBind(null));
		HomeActivity home = home();
		// Home schedules the reminder on start: the first alarm fires at 06:00 and repeats daily.
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(home.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(alarm.getTriggerAtMs());
		assertEquals(6, at.get(Calendar.HOUR_OF_DAY));
		assertEquals(0, at.get(Calendar.MINUTE));
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());

		NotificationManager notifications = home.getSystemService(NotificationManager.class);
		prefs().edit().putBoolean("reminder", false).commit();
		// The alarm's saved intent is replayed into a new service; with the reminder preference
		// off it posts nothing, so the preference is checked when the alarm fires and not only
		// when scheduling.
		Robolectric.buildService(ScheduleService.class, shadowOf(alarm.operation).getSavedIntent()).create().startCommand(0, 1);
		assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
		prefs().edit().putBoolean("reminder", true).commit();
		Robolectric.buildService(ScheduleService.class, shadowOf(alarm.operation).getSavedIntent()).create().startCommand(0, 1);
		Notification notification = shadowOf(notifications).getAllNotifications().get(0);
		// The posted notification's content intent opens Home.
		assertEquals(HomeActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
	}
}
