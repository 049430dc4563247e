/*
 * Drives the home screen and checks its start-up dialogs, menus, buttons, locking and ad area, all
 * through the default shared preferences that both the screen and these tests read. Each test
 * seeds those preferences first, then starts a fresh home with start(). start() also drains the
 * main looper, so dialogs and posted work are in place before any assertion. started() follows the
 * next launched intent and builds that screen, so a test fails when the wrong screen is named and
 * also when the named screen cannot open.
 */
package com.lanmenix.selfesteem;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;


import com.lanmenix.generallibrary.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

public class HomeTest extends AppTestCase {
	/**
	 * Same preference store the activity reads, so values written here before start() decide which
	 * dialogs the home shows.
	 */
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

	private HomeActivity start() {
		ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
		// Runs work posted to the main looper during setup; without it, dialogs or clicks handled
		// through posted messages may not exist yet when the test looks.
		shadowOf(Looper.getMainLooper()).idle();
		return home.get();
	}

	/** The screen the home started: it must open. */
	private String started(HomeActivity home) throws Exception {
		// Takes the oldest unread started intent, so each call must follow exactly one launch or
		// the wrong screen is compared.
		Intent intent = shadowOf(home).getNextStartedActivity();
		String screen = intent.getComponent().getClassName();
		// The built screen is discarded; building it only proves it can start with that intent,
		// since a failing setup throws and fails the test.
		Robolectric.buildActivity(Class.forName(screen).asSubclass(android.app.Activity.class), intent).setup();
		return screen;
	}

	@Test
	public void termsDialogUntilAccepted() {
		HomeActivity home = start();
		AlertDialog terms = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("TERMS OF USE", shadowOf(terms).getTitle().toString());
		// Accepting is expected to store pAgree as true, so the next start shows no terms dialog.
		terms.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(prefs.getBoolean("pAgree", false));
		// Clears the recorded dialogs, so the null check after the next start sees only dialogs
		// from that start.
		ShadowAlertDialog.reset();
		start();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		prefs.edit().putBoolean("pAgree", false).commit();
		home = start();
		// Declining the terms must finish the home rather than leave it open without pAgree.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(home.isFinishing());
	}

	@Test
	public void customizingOnSecondStartAndRemoveAdsOnTwentieth() {
		// With pAgree set the terms dialog is skipped, so the customizing and ads dialogs are the
		// only ones left to appear.
		prefs.edit().putBoolean("pAgree", true).putInt("count2", 1).putInt("count", 19).commit();
		start();
		// Both dialogs come from one start: the customizing one is the first shown, the ads one is
		// the latest alert.
		Dialog about = ShadowDialog.getShownDialogs().get(0);
		assertEquals("ABOUT CUSTOMIZING", shadowOf(about).getTitle().toString());
		AlertDialog ads = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("THANK YOU FOR YOUR SUPPORT", shadowOf(ads).getTitle().toString());
		ads.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The negative button only resets count to 0, so the ads dialog can return later.
		assertEquals(0, prefs.getInt("count", -1));

		prefs.edit().putInt("count", 19).commit();
		start();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The neutral button stores removeads, after which count 19 no longer brings the dialog
		// back.
		assertTrue(prefs.getBoolean("removeads", false));
		prefs.edit().putInt("count", 19).commit();
		ShadowAlertDialog.reset();
		start();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void menusOpenTheirScreensAndLogOutLocks() throws Exception {
		prefs.edit().putBoolean("pAgree", true).commit();
		HomeActivity home = start();
		// Parallel to screens below: index i of each array must match, and both loops rely on
		// equal lengths.
		int[] items = {R.id.settings, R.id.about, R.id.faq, R.id.referrals, R.id.achievemint};
		String[] screens = {Settings.class.getName(), AboutUpdates.class.getName(), AppAboutList.class.getName(),
				Referrals.class.getName(), AchieveMintFAQs.class.getName()};
		for (int i = 0; i < items.length; i++) {
			home.onOptionsItemSelected(new RoboMenuItem(items[i]));
			assertEquals(screens[i], started(home));
		}
		Spinner menu = home.findViewById(R.id.btnMenu);
		// Spinner positions for the same five screens in the same order; position 3 is not covered
		// here.
		int[] entries = {1, 2, 4, 5, 6};
		for (int i = 0; i < entries.length; i++) {
			menu.setSelection(entries[i]);
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(screens[i], started(home));
		}
		// Cast requires the test application to be an AppLock.
		AppLock app = (AppLock) home.getApplication();
		app.setLocked(false);
		DataBase.getDataBase().createUser("Ann");
		prefs.edit().putBoolean("save", true).commit();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// With a user stored, save set and storage mounted, exit is expected to lock the app and
		// leave a copy of the database at selfesteemdata/data.db under the external files
		// directory.
		home.onOptionsItemSelected(new RoboMenuItem(R.id.exit));
		assertTrue(app.isLocked());
		assertTrue(new File(home.getExternalFilesDir(null), "selfesteemdata/data.db").exists());
		app.setLocked(false);
		// The back key is expected to lock the app just as exit does.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(app.isLocked());
	}

	@Test
	public void homeButtonsOpenTheirScreens() throws Exception {
		prefs.edit().putBoolean("pAgree", true).commit();
		HomeActivity home = start();
		int[] buttons = {R.id.btnTestMain, R.id.btnInfoMain, R.id.btnAudioMain, R.id.btnDiaryMain, R.id.btnHistoryMain};
		Class<?>[] screens = {TestFormName.class, About.class, AppAudioList.class, Diary.class, HistoryList.class};
		for (int i = 0; i < buttons.length; i++) {
			home.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(), started(home));
		}
	}

	@Test
	public void adSpaceFollowsTheAdsPreference() {
		prefs.edit().putBoolean("pAgree", true).commit();
		HomeActivity home = start();
		// The first child of adView holds the placeholder text while ads are in use.
		TextView ad = (TextView) ((android.view.ViewGroup) home.findViewById(R.id.adView)).getChildAt(0);
		assertEquals("AD SPACE", ad.getText().toString());

		((AppLock) home.getApplication()).getConfig().setUseAds(false);
		// A new home is needed because the ad area is laid out at start, after the config change.
		home = start();
		assertEquals(View.GONE, home.findViewById(R.id.adspace).getVisibility());
	}
}
