/*
 * Home screen of the app. On creation it bumps the launch counters that trigger one-off dialogs,
 * schedules a daily reminder through ScheduleClient and wires the five main buttons to onClick.
 * Each onResume refreshes the random statement and the title, then CheckAcceptTask checks off the
 * UI thread whether the terms were accepted and shows the terms dialog if not. Clicks pass through
 * a lock gate: while the shared AppLock is locked and a six-character password is stored,
 * PasswordValidation runs first and onActivityResult unlocks. Leaving via Back or the home bar
 * relocks the app, so the gate applies again on return.
 */
package com.lanmenix.generallibrary;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Random;

public class HomeActivity extends LibraryActivity implements View.OnClickListener {
	
	private boolean dontCheckPassword;
	/**
	 * Created only when setReminder binds the service and null otherwise, which is why onStop
	 * checks it before unbinding.
	 */
	private ScheduleClient scheduleClient;

	@Override
	protected void onResume() {
		super.onResume();
        init();
        // The Handler is created here on the UI thread, so the Runnable that
        // CheckAcceptTask.onPostExecute posts to it also runs on the UI thread.
        new CheckAcceptTask().execute(new Handler());
	}

	@Override
	public void onStart() {
	    super.onStart();
	    FlurryAgent.onStartSession(this, getResources().getString(Constants.FLURRY));
	    }

	@Override
	public void onStop() {
	    if (scheduleClient != null) scheduleClient.doUnbindService();
	    super.onStop();
	    FlurryAgent.onEndSession(this);
	}	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);
		dialogMessages();
		// Requests the reminder at 06:00:00 local time.
		setReminder(6,0,0);
		nullCheckAndSetButton(R.id.btnTestMain, this);
		nullCheckAndSetButton(R.id.btnInfoMain, this);
		nullCheckAndSetButton(R.id.btnAudioMain, this);
		nullCheckAndSetButton(R.id.btnDiaryMain, this);
		nullCheckAndSetButton(R.id.btnHistoryMain, this);
	}

    /**
     * Schedules one alarm at the next occurrence of the given time, but only when reminders are
     * enabled in Settings and no ScheduleClient is bound yet. Only hour, minute and second are
     * replaced, so the milliseconds of the current time carry over. Example: at 07:30 a request
     * for 6,0,0 gives today 06:00, which is before now, so it moves to tomorrow 06:00; at 05:00 it
     * stays today.
     */
    public void setReminder(int hourOfDay, int minute, int second) {
    	boolean reminder = Settings.reminder(getBaseContext());
        if(reminder && !ScheduleClient.mIsBound){
    	Calendar now = Calendar.getInstance();
    	Calendar timeToSet = Calendar.getInstance();
    	timeToSet.set(Calendar.HOUR_OF_DAY, hourOfDay);
    	timeToSet.set(Calendar.MINUTE, minute);
    	timeToSet.set(Calendar.SECOND, second);
    	if (timeToSet.before(now)) {
    		// if it's in the past, increment
    		timeToSet.add(Calendar.DATE, 1);
    	}
    	long timeMillis = timeToSet.getTimeInMillis();
    	scheduleClient = new ScheduleClient(this);
    	// The bind is started before the alarm is requested, and both calls go to the same client
    	// that onStop later unbinds.
    	scheduleClient.doBindService();
    	scheduleClient.setAlarmForNotification(timeMillis);
        }
    }	
	
    private void init() {    	
    	// The statement text and custom background apply only when none of these three app
    	// variants is active.
    	if (selfesteem() || sportpsych() || stress()) {
    	} else {
            	setBackground();
            	if (Settings.hidestatements(getBaseContext())) {
            		((TextView) findViewById(R.id.statements)).setVisibility(View.GONE);
            	} else if (!Settings.hidestatements(getBaseContext())) {
            	TextView statements = ((TextView) findViewById(R.id.statements));
            	statements.setVisibility(View.VISIBLE);
            	ArrayList<String> STATEMENTLIST = new ArrayList<String>();
            	STATEMENTLIST = getStatementPref();
            	// An empty saved list falls back to the built-in statements array from resources.
            	if (STATEMENTLIST.size()==0) {
	            	String[] statementArray = getResources().getStringArray(R.array.statements);
	        		Collections.addAll(STATEMENTLIST, statementArray);
            	}
            	int min = 0;
    			int max = STATEMENTLIST.size();
    			Random random = new Random();
    			// With min at 0 this picks a uniform index from 0 to size minus one, e.g. size 5
    			// gives 0 to 4.
    			int index = random.nextInt(max - min);
    			String text = STATEMENTLIST.get(index);
            	statements.setText(text); 
            	statements.setTextColor(getResources().getColor(Constants.STATEMENTCOLOR));
            	}
    	}
    	
    	// Runs for every variant, unlike the statement block above.
    	initAll();
        getVisualPrefs();
     
        TextView txt = (TextView) findViewById(R.id.titleText);

        if (txt!=null) {
            txt.setText(R.string.app_title);

            if(visualPreference) {
                txt.setTextColor(Color.WHITE);
            }

            // Only four orientation and size pairs change the title size; portrait on a device
            // that is neither SMALL nor MEDIUM keeps the size from the layout.
            if (getOrientation()==LANDSCAPE && getDeviceSize()==SMALL) {
                txt.setTextSize(27);
            } else if (getOrientation()==PORTRAIT && getDeviceSize()==SMALL) {
                txt.setTextSize(14);
            } else if (getOrientation()==PORTRAIT && getDeviceSize()==MEDIUM) {
                txt.setTextSize(20);
            }else if (getOrientation()==LANDSCAPE && getDeviceSize()!=SMALL) {
                txt.setTextSize(30);
            }
        }
	}

	/**
	 * Counts activity creations in two persisted counters. count2 triggers the customizing dialog
	 * exactly when it reaches 2, and nothing here resets it. count triggers the remove-ads offer
	 * at 20 unless the removeads flag is set, and "Not now" in that dialog resets it to 0, so the
	 * offer returns after twenty more creations.
	 */
	private void dialogMessages() {
		int counter = Utilities.getIntPrefs("count", this);
		int counter2 = Utilities.getIntPrefs("count2", this);
        counter = counter + 1;
        counter2 = counter2 + 1;
        Utilities.commitPrefs("count", counter, this);
        Utilities.commitPrefs("count2", counter2, this);
		if (counter2 == 2) {
			Utilities.openDialog("ABOUT CUSTOMIZING", R.string.newfeatures, this); }

		// remove ads dialog
		boolean removeAds = Utilities.getBooleanPrefs("removeads", this);
		if(!removeAds && counter==20) {
			openRemoveAdsDialog();
		}
	}

	private void passwordActivity() {
		Intent intent = new Intent(this, PasswordValidation.class);
		startActivityForResult(intent,1);
	}
	@Override
	public void onClick(View v) {
		String password = PreferenceManager.getDefaultSharedPreferences(this).getString("password", "");
		if (isLocked() && password.length()==6) {
			passwordActivity();
		} else {
			onClickHomeActivity(v.getId());
		}
	}


		/**
		 * Maps a button id to its destination, covering ids from the home layout and from shared
		 * bars such as btnInfo and btnBack; unknown ids do nothing.
		 */
		private void onClickHomeActivity(int id) {
		if (id == R.id.btnInfo) {
			Intent i = new Intent(HomeActivity.this, Info.class);
			startActivity(i);
		} else if (id == R.id.btnAbout || id == R.id.btnInfoMain) {
			Intent i = new Intent(HomeActivity.this, About.class);
			startActivity(i);
		} else if (id == R.id.btnAudios || id == R.id.btnAudioMain) {
            // Self-esteem builds open a list screen whose package and class names come from string
            // resources instead of the Audios screen.
            if (selfesteem()) {
                    Intent intent = new Intent();
                    String packageName = getResources().getString(Constants.PACKAGE);
                    String className = getResources().getString(Constants.AUDIOLIST);
                    intent.setClassName(packageName , className);
                    startActivity(intent);
            } else {
		    Intent i = new Intent(HomeActivity.this, Audios.class);
			startActivity(i);}
		} else if (id == R.id.btnDiary || id == R.id.btnDiaryMain) {
			Intent i = new Intent(HomeActivity.this, Diary.class);
			startActivity(i);
		}else if (id == R.id.btnArticles) {
            Intent intent = new Intent();
            String packageName = getResources().getString(Constants.PACKAGE);
            String className = getResources().getString(Constants.INFOARTICLELIST);
            intent.setClassName(packageName , className);
            startActivity(intent);
		} else if (id == R.id.btnHistory || id == R.id.btnHistoryMain) {
			Intent i = new Intent(HomeActivity.this, HistoryList.class);
			startActivity(i);
		} else if (id == R.id.btnEntry) {
			Intent i = new Intent(HomeActivity.this, DiaryForm.class);
			startActivity(i);
		} else if (id == R.id.btnWeb) {
			Intent intentWebLaunch = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.selfhelp.example"));
			startActivity(intentWebLaunch);
		} else if (id == R.id.btnBack) {
            finish();
        } else if (id == R.id.btnHomeBar) {
            if (Settings.save(getBaseContext())) {
            new ExportDatabaseFileTask().execute();
            }
            lockApp();
            Intent i = new Intent(this,HomeActivity.class);
            startActivity(i);
            moveTaskToBack(true);
		} else if (id == R.id.btnPoints ) {
			Intent i = new Intent(this,PointsForm.class);
			startActivity(i);
		}else if (id==R.id.btnTest || id== R.id.btnTestMain) {
            // go to self esteem test if self esteem app
        if (selfesteem()) {
            Intent i = new Intent(this,TestFormName.class);
            startActivity(i);
        } else {
            Intent i = new Intent(this,TestMain.class);
            startActivity(i);
        }
		}
	}

	/**
	 * Terms dialog shown while pAgree is false. Agreeing stores pAgree so later CheckAcceptTask
	 * runs stop showing it, while refusing or cancelling finishes the activity. Because onResume
	 * runs the check each time, the dialog returns until the user agrees.
	 */
	protected void openDialog() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.dialog_terms, null);
		TextView text = (TextView) layout.findViewById(R.id.terms);
		text.setText(getString(R.string.terms));
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(layout);
        builder.setTitle(R.string.dialogterms);
        builder.setPositiveButton("Yes, I agree.",
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
                Utilities.commitPrefs("pAgree", true, HomeActivity.this);
			}
		}).setNegativeButton("No, exit.",
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				finish();
			}
		})
        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                public void onCancel(DialogInterface dialog) {
                    finish();
                }
            })
                .show();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result other than RESULT_OK, such as backing out of the password screen, leaves the
		// app locked.
		if (resultCode==RESULT_OK) {
			setLocked(false);
			dontCheckPassword = true;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Reads the pAgree preference in doInBackground, off the UI thread, and passes the Handler
	 * from onResume through to onPostExecute, which posts openDialog to it when the terms are not
	 * accepted. The accepted field is written in doInBackground and read in onPostExecute, an
	 * order AsyncTask guarantees.
	 */
	public class CheckAcceptTask extends AsyncTask<Handler, Void, Handler> {
		private boolean accepted;

		@Override
		protected void onPostExecute(Handler result) {
			if (!accepted) {
				result.post(new Runnable() {
					@Override
					public void run() {
						openDialog();
					}
				});
			}
			super.onPostExecute(result);
		}

		@Override
		protected Handler doInBackground(Handler... params) {
			accepted = PreferenceManager.getDefaultSharedPreferences(HomeActivity.this).getBoolean("pAgree",false);
			return params[0];
		}
	}
	/**
	 * The application object must be an AppLock; keeping the lock state there shares it across the
	 * app's activities.
	 */
	public void setLocked(boolean isLocked) {
		((AppLock)getApplicationContext()).setLocked(isLocked);
	}
	
	public boolean isLocked() {
		return ((AppLock)getApplicationContext()).isLocked();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Only the first back press event counts, not auto-repeats. It relocks and backgrounds the
	    // task, then still forwards the event to the superclass.
	    if ((keyCode == KeyEvent.KEYCODE_BACK) 
	        && (event.getRepeatCount() == 0)) {
	    	lockApp();
            moveTaskToBack(true);
	        }
	        return super.onKeyDown(keyCode,event);
	}

	/**
	 * Reuses the terms layout to show the remove-ads message with three choices. The market button
	 * opens the market. "Not now" resets count so dialogMessages offers it again at 20. "Don't
	 * Remind" sets removeads so the offer stops.
	 */
	protected void openRemoveAdsDialog() {

		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.dialog_terms, null);
		TextView text = (TextView) layout.findViewById(R.id.terms);
		text.setText(getString(R.string.removeadsdialog));
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(layout);
		builder.setTitle("THANK YOU FOR YOUR SUPPORT");
		builder.setPositiveButton("Go to market.",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						goToMarket();
					}
				}).setNegativeButton("Not now.",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
                        Utilities.getIntPrefs("count", HomeActivity.this);
                        Utilities.commitPrefs("count",0 , HomeActivity.this);
						dialog.cancel();
					}
			}).setNeutralButton("Don't Remind",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								Utilities.commitPrefs("removeads", true, HomeActivity.this); }
						}).show();
	}

}
