/*
 * Plays one streamed audio item chosen by the "title" int in the launching intent, and links to
 * other screens of the app. onCreate builds the screen from the Constants arrays indexed by title.
 * onResume binds MediaService with the stream, and the connection callback registers this activity
 * as the service's state listener. Play, pause and stop buttons drive the service. onStateChange
 * reacts to the states the service reports by swapping the play/pause buttons, closing the
 * connecting dialog and recording a reward once playback has run long enough.
 */
package com.lanmenix.generallibrary;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class AudiosPlay extends LibraryActivity implements View.OnClickListener, MediaService.MediaStateListener {
	/**
	 * Index into the Constants audio arrays, read from the intent's "title" extra. It is static,
	 * so every instance shares it and it keeps its value until the next intent with extras sets
	 * it.
	 */
	static int title;
	protected static boolean playPauseInvisible;
	private MediaService mService;
	/**
	 * Time at which the service last reported state 3. It stays zero until then, which keeps
	 * prefsReward from granting anything before audio has played.
	 */
	private long startTime = 0;
	/**
	 * Static, so onStateChange and onDestroy can dismiss the connecting dialog that the play
	 * button opened.
	 */
	private static ProgressDialog pd;

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so each resume binds the service again when extras are present. It
		// also refreshes title before the stream link is looked up.
		getExtras();
	}

	/**
	 * getExtras binds the service only when the intent has extras; the binding, the listener and a
	 * connecting dialog are released here.
	 */
	@Override
	protected void onDestroy() {
		if (mService != null) {
			mService.setMediaStateListener(null);
		}
		if (getIntent().getExtras() != null) {
			unbindService(conn);
		}
		if (pd != null && pd.isShowing()) {
			pd.dismiss();
		}
		super.onDestroy();
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.audiosplay);
		// While this screen is showing, the hardware volume keys adjust music volume.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		init();

	}

	private void init() {
		setOnClickListeners(); // Attach our event listeners to the buttons.
		// title must be set before setScreen runs, because setScreen indexes the Constants arrays
		// with it.
		title();
		setScreen();

	}

	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btnArticles) {
			Intent articles = new Intent();
			articles.setClassName(getResources().getString(Constants.PACKAGE),
					getResources().getString(Constants.INFOARTICLELIST));
			startActivity(articles);
		} else if (id == R.id.btnInfo) {
			// selfesteem() decides which screen the info button opens: About when it returns true,
			// Info otherwise.
			if (selfesteem()) {
				Intent info2 = new Intent(this, About.class);
				startActivity(info2);
			} else {
				Intent info1 = new Intent(this, Info.class);
				startActivity(info1);
			}
		} else if (id == R.id.btnAbout) {
			Intent about = new Intent(this, com.lanmenix.generallibrary.About.class);
			startActivity(about);
		} else if (id == R.id.btnDiary) {
			Intent diary = new Intent(this, com.lanmenix.generallibrary.Diary.class);
			startActivity(diary);
		} else if (id == R.id.btnHome) {
			Intent home = new Intent(this, com.lanmenix.generallibrary.HomeActivity.class);
			startActivity(home);
		} else if (id == R.id.btnPoints) {
			Intent points = new Intent(this, com.lanmenix.generallibrary.PointsForm.class);
			startActivity(points);
		} else if (id == R.id.btnPlay) {
			// Resolved before the online check because the connecting dialog uses it as its title.
			String mPlayTitle = getResources().getString(getAudioTitle());
			if (isOnline()) {
				// If the service connection has not arrived yet, a tap on play does nothing.
				if (mService != null) {
					{
						setPauseVisible();
						// playMedia reports whether playback is already running. The dialog is
						// opened only when it is not and the service is also not in state 3.
						boolean isPlaying = mService.playMedia();
						// not playing yet: show an indefinite dialog while the stream connects
						if (!isPlaying)
						{
							// state 3 is playing
							if (MediaService.getState() != 3) {
								// The last two arguments make the dialog indeterminate and
								// cancelable. onStateChange closes it when state 3 arrives.
								pd = ProgressDialog
										.show(this,
												mPlayTitle,
												"Connecting to internet...\n\n...streaming audio...",
												true, true);
							}
						}
					}
				}

			} else {
				Toast toast = Toast.makeText(this, "INTERNET ACCESS NOT AVAILABLE", Toast.LENGTH_LONG);
				toast.show();
			}
		} else if (id == R.id.btnPause) {
			if (mService != null) {
				setPlayVisible();
				mService.pauseMedia();
			}
		} else if (id == R.id.btnStop) {
			if (mService != null) {
				setPlayVisible();
				mService.stopMedia();
			}
			// The reward check runs even when mService is null, using the time last recorded at
			// state 3.
			prefsReward();
		} else if (id == R.id.btnTranscript) {
			Intent transcript = new Intent(this, Article.class);
			transcript.putExtra("titleArticle", Constants.TRANSCRIPT);
			startActivity(transcript);
		} else if (id == R.id.btnHomeBar) {
			Intent homebar = new Intent(this, com.lanmenix.generallibrary.HomeActivity.class);
			startActivity(homebar);
		} else if (id == R.id.btnWeb) {
			Intent intentWebLaunch = new Intent(Intent.ACTION_VIEW, Uri
					.parse("http://www.audio-guides.example/downloads.htm"));
			startActivity(intentWebLaunch);
		} else if (id == R.id.btnBack) {
			finish();
		}
	}

	/**
	 * Each case posts its UI work with runOnUiThread, so views are touched on the main thread
	 * whichever thread calls this. States 2 and 4 both restore the play button and check the
	 * reward. State 3 starts the reward timer and closes the connecting dialog. Any other state is
	 * only logged.
	 */
	@Override
	public void onStateChange(int state) {
		Log.d("AudiosPlay", "Audio State: " + Integer.toString(state));
		switch (state) {
		case 2: {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					setPlayVisible();
					prefsReward();
				}
			});
			break;
		}
		case 3: {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Each state 3 resets startTime, so the minute needed for a reward is measured
					// from the latest one.
					startTime = System.currentTimeMillis();
					if (pd != null && pd.isShowing()) {
						pd.dismiss();
					}
				}
			});
			break;
		}
		case 4: {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					setPlayVisible();
					prefsReward();
				}
			});
			break;

		}
	}
	}

	private void setScreen() {
		boolean nodialog;
		// The download-info dialog opens on each creation until Settings.nodialog returns true.
		nodialog = Settings.nodialog(getBaseContext());
		if (!nodialog) {
			openDialog();
		}
		Button btnTranscript = (Button) findViewById(R.id.btnTranscript);
		btnTranscript.setOnClickListener(this);
		// The transcript button is made visible only for the ASSISTANCE item; for every other item
		// it keeps the layout's visibility.
		if (title == Constants.ASSISTANCE)
		{
			btnTranscript.setVisibility(View.VISIBLE);
		}

		ImageView image = (ImageView) findViewById(R.id.image);
		// These null checks let layouts that omit these views still load.
		if (image != null) {
			image.setBackgroundResource(getImage());
		}

		TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
		if (txtTitle != null) {
			txtTitle.setText(getAudioTitle());
		}

		TextView txtDescription = (TextView) findViewById(R.id.txtRelaxation2);
		if (txtDescription != null) {
			txtDescription.setText(getDescription());
		}
	}

	private void setOnClickListeners() {
		initAll();


		Button btnStop = (Button) findViewById(R.id.btnStop);
		btnStop.setOnClickListener(this);

		TextView txtRead = (TextView) findViewById(R.id.txtRead);
		txtRead.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				Intent intentWebLaunch = new Intent(Intent.ACTION_VIEW, Uri
						.parse("http://www.audio-guides.example/articles/relaxation.htm"));
				startActivity(intentWebLaunch);
			}
		});

	}

	private void getExtras() {

		String stream;
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// Without extras nothing is bound, and title keeps whatever value it had before.
			title = extras.getInt("title");

			stream = getResources().getString(getAudioLink());
			startMediaService(stream);

		}
	}

	private void title() {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			title = extras.getInt("title");
		}
	}

	private void startMediaService(String stream) {
		Intent mIntent = new Intent(this, MediaService.class);

		// Both the stream link and the title index travel in the bind intent.
		mIntent.putExtra("stream_key", stream);
		mIntent.putExtra("title", title);
		// BIND_AUTO_CREATE creates the service if it is not already running. The result arrives
		// later in conn.onServiceConnected.
		bindService(mIntent, conn, Context.BIND_AUTO_CREATE);
	}

	/**
	 * Callbacks for the binding made in startMediaService. mService stays null until
	 * onServiceConnected runs, which is why the click handlers check it.
	 */
	private ServiceConnection conn = new ServiceConnection() {
		public void onServiceDisconnected(ComponentName name) {
			mService.setMediaStateListener(null);
		}

		public void onServiceConnected(ComponentName name, IBinder service) {
			String stream;
			mService = ((MediaService.LocalBinder) service).getMediaServiceInstance();
			mService.setMediaStateListener(AudiosPlay.this);

			stream = getResources().getString(getAudioLink());
			// The stream is looked up again from title rather than taken from the intent, so both
			// lookups use the same index.
			mService.setStreamAndPrepare(stream);

			// MediaService's static flags carry the button state across a rebinding. Both are
			// cleared after one use, so a later connection shows play unless the flag is set
			// again.
			if (MediaService.setPauseVisible) {
				setPauseVisible();
			} else {
				setPlayVisible();
			}
			MediaService.setPlayVisible = false;
			MediaService.setPauseVisible = false;
		}
	};

	private void setPlayVisible() {
		Button play = (Button) findViewById(R.id.btnPlay);
		play.setVisibility(View.VISIBLE);
		// The play listener is attached here rather than in setOnClickListeners, so the button
		// gets its handler when it is first shown.
		play.setOnClickListener(this);

		Button pause = (Button) findViewById(R.id.btnPause);
		pause.setVisibility(View.GONE);
	}

	private void setPauseVisible() {
		Button play = (Button) findViewById(R.id.btnPlay);
		play.setVisibility(View.GONE);

		Button pause = (Button) findViewById(R.id.btnPause);
		pause.setVisibility(View.VISIBLE);
		pause.setOnClickListener(this);
	}

	protected void setPlayPauseNotVisible() {
		Button play = (Button) findViewById(R.id.btnPlay);
		play.setVisibility(View.GONE);

		Button pause = (Button) findViewById(R.id.btnPause);
		pause.setVisibility(View.GONE);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		// Only the first press of a held back key is handled: it checks the reward and finishes
		// the activity. Returning true consumes the event.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			prefsReward();
			finish();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	protected void openDialog() {
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View promptView = layoutInflater.inflate(R.layout.dialog_terms, null);
		TextView terms = (TextView) promptView.findViewById(R.id.terms);
		terms.setText(getString(R.string.download));


		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		alertDialogBuilder.setView(promptView);
		alertDialogBuilder.setTitle("DOWNLOAD INFO");

		alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
			}
		})
				.setNegativeButton("Don't Remind", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// Stores nodialog as true through Utilities. OK only closes the dialog.
						Utilities.commitPrefs("nodialog", true, AudiosPlay.this);
					}
				}).show();

	}

	/**
	 * All four getters index parallel Constants arrays with title, so title must be a valid index
	 * for each array or an ArrayIndexOutOfBoundsException follows.
	 */
	private int getAudioTitle() {
		return Constants.AUDIO_TITLES[title];
	}

	private int getAudioLink() {
		return Constants.AUDIO_LINKS[title];
	}

	private int getImage() {
		return Constants.AUDIO_DRAWABLES[title];
	}

	private int getDescription() {
		return Constants.AUDIO_STRINGS[title];
	}

	private void prefsReward() {
		long endTime = System.currentTimeMillis();
		// reward only after playback has actually started and lasted over a minute
		if (startTime > 0 && endTime - startTime > 60000) {
			Utilities.commitPrefs("rewards", "health_audio", this);
		}
	}
}
