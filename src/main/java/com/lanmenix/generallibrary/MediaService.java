package com.lanmenix.generallibrary;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

import java.io.IOException;

/**
 * Bound service that streams one audio with a MediaPlayer. States: 0 idle, 1 preparing, 2 paused,
 * 3 playing, 4 stopped or finished. Each change goes to the listener.
 */
public class MediaService extends Service implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {
	public static boolean setPlayVisible;
	public static boolean setPauseVisible;
	private static int state;
	private final IBinder binder = new LocalBinder();
	private MediaPlayer player;
	private MediaStateListener listener;
	private String stream;
	private boolean prepared;
	private boolean playWhenPrepared;

	public interface MediaStateListener {
		void onStateChange(int state);
	}

	public class LocalBinder extends Binder {
		public MediaService getMediaServiceInstance() {
			return MediaService.this;
		}
	}

	public static int getState() {
		return state;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	public void setMediaStateListener(MediaStateListener listener) {
		this.listener = listener;
	}

	/**
	 * Prepares the stream unless it is the one already loaded; a playing stream goes on and the
	 * screen shows Pause.
	 */
	public void setStreamAndPrepare(String stream) {
		if (stream.equals(this.stream) && player != null) {
			setPauseVisible = state == 3;
			setPlayVisible = !setPauseVisible;
			return;
		}
		release();
		this.stream = stream;
		player = new MediaPlayer();
		player.setAudioStreamType(AudioManager.STREAM_MUSIC);
		player.setOnPreparedListener(this);
		player.setOnCompletionListener(this);
		try {
			player.setDataSource(stream);
			player.prepareAsync();
			setState(1);
		} catch (IOException e) {
			release();
			setState(4);
		}
	}

	/**
	 * Returns true when playback started at once, false while the stream is still preparing.
	 */
	public boolean playMedia() {
		if (player == null && stream != null) {
			setStreamAndPrepare(stream);
		}
		if (prepared) {
			player.start();
			setState(3);
			return true;
		}
		playWhenPrepared = true;
		return false;
	}

	public void pauseMedia() {
		playWhenPrepared = false;
		if (prepared && player.isPlaying()) {
			player.pause();
			setState(2);
		}
	}

	public void stopMedia() {
		String current = stream;
		release();
		stream = current;
		setState(4);
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		prepared = true;
		if (playWhenPrepared) {
			playWhenPrepared = false;
			mp.start();
			setState(3);
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		stopMedia();
	}

	@Override
	public void onDestroy() {
		release();
		state = 0;
		super.onDestroy();
	}

	private void release() {
		if (player != null) {
			player.release();
			player = null;
		}
		prepared = false;
		playWhenPrepared = false;
		stream = null;
	}

	private void setState(int newState) {
		state = newState;
		if (listener != null) {
			listener.onStateChange(newState);
		}
	}
}
