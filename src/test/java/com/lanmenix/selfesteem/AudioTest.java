/*
 * Robolectric tests of the audio screens: the home screen's audio list, the play screen with its
 * stream, dialogs and reward, and the library's audio menu. Before each test the agreement
 * preference is committed, and a real MediaService is created and registered so that binding to it
 * returns its binder in-process. ShadowMediaPlayer supplies playback, and it needs each stream URL
 * registered with a duration and a preparation delay before that stream is played.
 */
package com.lanmenix.selfesteem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanmenix.generallibrary.Article;
import com.lanmenix.generallibrary.AudioEmotionList;
import com.lanmenix.generallibrary.Audios;
import com.lanmenix.generallibrary.AudiosPlay;
import com.lanmenix.generallibrary.Constants;
import com.lanmenix.generallibrary.HomeActivity;
import com.lanmenix.generallibrary.MediaService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/**
 * The library is instrumented so that its System.currentTimeMillis follows Robolectric's clock
 * (the one-minute reward).
 */
@Config(instrumentedPackages = "com.lanmenix.generallibrary")
public class AudioTest extends AppTestCase {
	private Application app;
	private SharedPreferences prefs;

	@Before
	public void bindMediaService() {
		app = RuntimeEnvironment.getApplication();
		prefs = PreferenceManager.getDefaultSharedPreferences(app);
		prefs.edit().putBoolean("pAgree", true).commit();
		// Registering this instance makes every bindService to MediaService connect to the same
		// service, whose static state the assertions read.
		MediaService service = Robolectric.buildService(MediaService.class).create().get();
		shadowOf(app).setComponentNameAndServiceForBindService(
				new ComponentName(app, MediaService.class), service.onBind(null));
	}

	private AppAudioList openAudioList() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.btnAudioMain).performClick();
		// The home button only records an intent, and the list is built from that intent, so it
		// carries the extras the app passes.
		return Robolectric.buildActivity(AppAudioList.class, shadowOf(home).getNextStartedActivity()).setup().get();
	}

	private Intent clickRow(Activity list, int row) {
		ListView lv = list.findViewById(R.id.list);
		// The item click goes through the list's listener, which starts the next screen; that
		// intent is returned instead of being launched.
		shadowOf(lv).performItemClick(row);
		return shadowOf(list).getNextStartedActivity();
	}

	private String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void audioListOpensEachAudioUnderItsOwnTitle() {
		AppAudioList list = openAudioList();
		ListView lv = list.findViewById(R.id.list);
		// 23 rows are expected, and each must open AudiosPlay with a title index whose string
		// equals the row's shown title.
		assertEquals(23, lv.getAdapter().getCount());
		for (int row = 0; row < 23; row++) {
			Intent intent = clickRow(list, row);
			assertEquals(AudiosPlay.class.getName(), intent.getComponent().getClassName());
			String shown = (String) ((java.util.Map<?, ?>) lv.getAdapter().getItem(row)).get("title");
			assertEquals(shown, app.getString(Constants.AUDIO_TITLES[intent.getIntExtra("title", -1)]));
		}
	}

	@Test
	public void audioPlaysItsStreamAndRewardsAMinuteOfListening() {
		// 600000 ms long and 500 ms to prepare, so the prepare completes during the one-second
		// idle below.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://selfhelp-apps.example/mp3/meadowmusic.mp3"),
				new ShadowMediaPlayer.MediaInfo(600000, 500));
		// Row 7 is the meadow-with-music audio.
		ActivityController<AudiosPlay> screen = Robolectric.buildActivity(AudiosPlay.class, clickRow(openAudioList(), 7)).setup();
		AudiosPlay play = screen.get();
		assertEquals("MEADOW WITH MUSIC", text(play, R.id.txtTitle));
		assertEquals(app.getString(R.string.meadow), text(play, R.id.txtRelaxation2));
		assertEquals(R.drawable.imagemeadow,
				shadowOf(play.findViewById(R.id.image).getBackground()).getCreatedFromResId());
		assertEquals(View.GONE, play.findViewById(R.id.btnTranscript).getVisibility());

		AlertDialog info = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("DOWNLOAD INFO", shadowOf(info).getTitle());
		// Pressing the negative button must commit nodialog as true.
		info.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(prefs.getBoolean("nodialog", false));

		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		android.net.NetworkInfo network = cm.getActiveNetworkInfo();
		// With no active network the play button only toasts; the saved network is put back
		// afterwards so the next click can connect.
		shadowOf(cm).setActiveNetworkInfo(null);
		play.findViewById(R.id.btnPlay).performClick();
		assertEquals("INTERNET ACCESS NOT AVAILABLE", ShadowToast.getTextOfLatestToast());
		shadowOf(cm).setActiveNetworkInfo(network);

		play.findViewById(R.id.btnPlay).performClick();
		// While the stream prepares, a connecting dialog is up and Pause already shows. Idling
		// past the 500 ms delay fires onPrepared, which starts playback because play was
		// requested, giving state 3.
		ProgressDialog connecting = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(connecting.isShowing());
		assertEquals(View.VISIBLE, play.findViewById(R.id.btnPause).getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(connecting.isShowing());
		assertEquals(3, MediaService.getState());

		play.findViewById(R.id.btnPause).performClick();
		// State 2 is paused, and pausing alone records no reward.
		assertEquals(2, MediaService.getState());
		assertEquals(View.VISIBLE, play.findViewById(R.id.btnPlay).getVisibility());
		assertEquals(View.GONE, play.findViewById(R.id.btnPause).getVisibility());
		assertNull(prefs.getString("rewards", null));

		play.findViewById(R.id.btnPlay).performClick();
		assertEquals(3, MediaService.getState());
		// Idling 61 seconds of Robolectric clock passes the one-minute mark; the library's time
		// readings follow this clock, so stopping records health_audio as the reward.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		play.findViewById(R.id.btnStop).performClick();
		// Stop releases the player, sets state 4 and shows Play again.
		assertEquals(4, MediaService.getState());
		assertEquals(View.VISIBLE, play.findViewById(R.id.btnPlay).getVisibility());
		assertEquals("health_audio", prefs.getString("rewards", null));
		// leaving the screen for good lets go of the service
		screen.destroy();
		// An empty list means the screen unbound its service connection on destroy.
		assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
	}

	@Test
	public void libraryAudioScreensOpenTheirAudios() {
		Audios audios = Robolectric.buildActivity(Audios.class).setup().get();
		assertEquals("AUDIOS", text(audios, R.id.titleText));

		audios.findViewById(R.id.btnRelaxationAudios).performClick();
		assertEquals(AppAudioList.class.getName(), shadowOf(audios).getNextStartedActivity().getComponent().getClassName());

		audios.findViewById(R.id.btnEmotionTraining).performClick();
		AudioEmotionList emotion = Robolectric.buildActivity(AudioEmotionList.class, shadowOf(audios).getNextStartedActivity()).setup().get();
		// The emotion training list has 9 rows, and the last, row 8, opens title index 19.
		assertEquals(9, ((ListView) emotion.findViewById(R.id.list)).getAdapter().getCount());
		assertEquals(19, clickRow(emotion, 8).getIntExtra("title", -1));

		// Registered so that the assistance stream can be prepared when its play screen starts.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://selfhelp-apps.example/mp3/assistance.mp3"),
				new ShadowMediaPlayer.MediaInfo(600000, 500));
		audios.findViewById(R.id.btnAssistance).performClick();
		AudiosPlay play = Robolectric.buildActivity(AudiosPlay.class, shadowOf(audios).getNextStartedActivity()).setup().get();
		assertEquals("RELAXATION ASSISTANCE", text(play, R.id.txtTitle));
		// Unlike the meadow audio, this one has a transcript button, which opens an Article under
		// the transcript title.
		play.findViewById(R.id.btnTranscript).performClick();
		Article article = Robolectric.buildActivity(Article.class, shadowOf(play).getNextStartedActivity()).setup().get();
		assertEquals(app.getString(R.string.transcripttitle), text(article, R.id.txtTitle));
	}
}
