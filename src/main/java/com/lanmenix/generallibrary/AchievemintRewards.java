/*
 * Wraps the AchieveMint SDK in one shared static instance that submits reward actions and keeps a
 * few flags in default shared preferences. init must run once before getAchievemintRewards.
 * setConfig must have supplied appConfig before any submission or SDK callback, since both read
 * its isUseRewards. submitAction either skips, submits at once, asks through a dialog, or, when
 * rewards are off, shows the sign-up dialog. The SDK callbacks pass results to a registered
 * RewardsListener or fall back to the SDK's own handling, and they record the signed-up and
 * reminder flags that other screens read.
 */
package com.lanmenix.generallibrary;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.achievemint.sdk.AchieveMint;
import com.achievemint.sdk.Action;
import com.flurry.android.FlurryAgent;

import java.util.Map;
import java.util.Random;

public class AchievemintRewards implements RewardsManager {

	/**
	 * Preference key set to true by a successful sign-up callback; AchieveMintFAQs reads it so it
	 * can skip a second sign-up.
	 */
	public static final String USER_SIGNED_UP = "user_signed_up";	
	/**
	 * These action keys are passed to the SDK unchanged, and submitDialog matches them without
	 * regard to case to pick its label.
	 */
	public static final String READ = "health_read";
	public static final String WRITE = "health_write";	
	public static final String TEST = "taken_stress_test";
	public static final String TRACK = "goal_track";
	public static final String LISTEN = "health_audio";
	private static final String ALWAYS_SUBMIT_PREF = "always_submit";

	private RewardsListener rewardsListener;
	/**
	 * Static state is shared by every caller: the instance, the SDK object it creates, and the
	 * config that setConfig sets separately.
	 */
	private static AchievemintRewards achievemintRewards;
	private static AchieveMint achieveMint;
	private static AppConfig appConfig;

	private AchievemintRewards(Context context) {
		// Replaces the static SDK field with an anonymous subclass that overrides its callbacks;
		// init then calls init on this object.
		achieveMint = new AchieveMint() {
			public void onActionDidSubmit(Context context, int points_earned,
					int points_accumulated, String  message, String sponsor_icon_url, boolean show_notification) {
				// When rewards are off the callback is dropped entirely. When they are on, a
				// registered listener takes it, and otherwise the SDK default runs.
				if (appConfig.isUseRewards()) {
					if (rewardsListener != null) {
						rewardsListener.onSubmitAction(context, points_earned,
						points_accumulated, message, sponsor_icon_url, show_notification);
					} else {
					super.onActionDidSubmit(context, points_earned,
							points_accumulated, message, sponsor_icon_url, show_notification);
					}
				}
			}

			public void onGetUserID(Context context, String email, Map<String, String> user_info, boolean is_reminder) {
				if (appConfig.isUseRewards()) {
					if (rewardsListener != null) {
						rewardsListener.onGetUserId(context, email, user_info, is_reminder);
					} else {
					super.onGetUserID(context, email, user_info, is_reminder);
					}
				}
			} 
			
			public void onReminder(Context context, Action action, Map<String, String> extra) {
				// show the reminder only once
		        SharedPreferences sharedPrefs;
				sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
					// The flag is cleared before the check, so once one reminder is shown, later
					// ones are suppressed until something sets the flag true again, as
					// AchieveMintFAQs does before sign-up. The default of true lets the first
					// reminder through.
					boolean showReminder = sharedPrefs.getBoolean("show_reminder", true);	
					sharedPrefs.edit().putBoolean("show_reminder", false).commit();
					if (showReminder) {
						super.onReminder(context, action, extra);
					}
			}
			
			public void onGetUserIDDidSucceed(Context context, String email,
					Map<String, String> user_info, boolean is_reminder, Map<String, String> extra) {
		        SharedPreferences sharedPrefs;
				sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);				
				// Records the sign-up, so later taps on the FAQ row report it instead of showing
				// the dialog. It is committed synchronously, before the SDK default runs.
				sharedPrefs.edit().putBoolean(AchievemintRewards.USER_SIGNED_UP, true).commit();		
				super.onGetUserIDDidSucceed(context, email, user_info, is_reminder, extra);				
			}

		};
	}

	public static final AchievemintRewards getAchievemintRewards() {
		if (achievemintRewards == null) {
			throw new UnsupportedOperationException("Must call init() first");
		}
		return achievemintRewards;
	}
	
	public static final void init(Context context, String keyAchieveMint) {
		// A second init throws instead of replacing the instance and SDK object already in use.
		if (achievemintRewards != null) {
			throw new UnsupportedOperationException("Error already initialized");
		}

		// The constructor must run first, because it assigns the static SDK object that the next
		// line initializes.
		achievemintRewards = new AchievemintRewards(context);
		achieveMint.init(context, keyAchieveMint);
	}
	
	public void getUserID(Context context) {
		achieveMint.getUserID(context);
	}

	public void submitActionSignup (Context context, String... actionType) {
		FlurryAgent.logEvent("Signed up");
		// Logs the sign-up event and submits only the first action type, so at least one must be
		// passed.
		achieveMint.submitAction(context, actionType[0]);
	}

	@Override
	public void submitAction(Context context, String... actionType) {
		// Uses only the first vararg, and the submission is never weighted.
		submitAction(context, actionType[0], false);		
	}
	
	public void submitAction(Context context, String actionType, boolean weighted) {
		if (appConfig.isUseRewards()) {
			int rewardsWeight;
			Random randomNumber = new Random(System.currentTimeMillis());
			// nextInt(2) yields 0 or 1, and a weighted call continues only on 0. For example, a
			// draw of 1 returns below with nothing submitted.
			rewardsWeight = randomNumber.nextInt(2);

			// weighted submissions go through about half the time
			if (weighted && rewardsWeight != 0) {
				return;
			}

			// submit directly if always submit is set, otherwise ask first
			boolean alwaysSubmit = Utilities.getBooleanPrefs(ALWAYS_SUBMIT_PREF, context);
			// Once the dialog's Always submit button has stored true, this path skips the dialog
			// for every later call.
			if (alwaysSubmit) {
				achieveMint.submitAction(context, actionType);
				FlurryAgent.logEvent(actionType);
			} else {			
				submitDialog(context, actionType);
			}
			
		} else {
			// With rewards off, the action is not submitted; the user is offered sign-up instead.
			signupAchieveMint(context);
		}
	}
	
	public void registerRewardListener(RewardsListener listener) {
		// Only one listener is held, so registering replaces any earlier one; the SDK callbacks
		// read it at the moment they fire.
		rewardsListener = listener;
	}

	public void unRegisterRewardsListener() {
		rewardsListener = null;
	}
	
	public static void setConfig(AppConfig config) {
		appConfig = config;
	}
	
	private void submitDialog(final Context context, final String type) {

        LayoutInflater factory = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View layout = factory.inflate(R.layout.dialog_terms, null);
        
		// Stays empty for a type that matches none of the five keys, so the dialog then shows
		// empty quotes.
		String action = "";
		
		if (type.equalsIgnoreCase(READ)) {
			action = "Read information.";
		} else if (type.equalsIgnoreCase(WRITE)) {
			action = "Recorded information.";
		} else if (type.equalsIgnoreCase(TEST)) {
			action = "Completed test.";
		} else if (type.equalsIgnoreCase(TRACK)) {
			action = "Recorded points.";
		} else if (type.equalsIgnoreCase(LISTEN)) {
			action = "Listened to an audio.";
		} 
		
        TextView text = (TextView) layout.findViewById(R.id.terms);
		String string = context.getResources().getString(R.string.dialogsubmitachievemint);
        // Builds the body as the resource message followed by the action label, in quotes, as its
        // own paragraph.
        text.setText("\n" + string + "\n\n" + "\"" + action + "\"");
 
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(layout);
        builder.setTitle(R.string.dialogtitlesubmit);
        builder.setPositiveButton("Submit.", new DialogInterface.OnClickListener() {
      	  public void onClick(DialogInterface dialog, int id) {
  				achieveMint.submitAction(context, type);
  				FlurryAgent.logEvent(type);
      		  	dialog.dismiss();
        }})
        .setNegativeButton("Don't submit.", new DialogInterface.OnClickListener() {
      	  public void onClick(DialogInterface dialog, int id) {
      	    dialog.dismiss();
          }})
        .setNeutralButton("Always submit.", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
               
    			final boolean alwaysSubmit = true;
    			// Stores the preference before submitting, so the next submitAction call goes
    			// straight to the SDK.
    			Utilities.commitPrefs(ALWAYS_SUBMIT_PREF, alwaysSubmit, context);
        		achieveMint.submitAction(context, type);
        		FlurryAgent.logEvent(type);
                dialog.dismiss();
            }
        })
        .show();
	}

	// sign-up dialog
	protected static void signupAchieveMint(final Context mContext) {

		LayoutInflater factory = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View layout = factory.inflate(R.layout.dialog_terms, null);

		TextView text = (TextView) layout.findViewById(R.id.terms);
		text.setText(mContext.getString(R.string.dialogtermsachievemint));

		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setView(layout);
		builder.setTitle(R.string.dialogtitleachievemint);
		builder.setPositiveButton("Sign me up!",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// Goes through the singleton, so init must have run first; sign-up is
						// triggered by submitting a READ action.
						AchievemintRewards.getAchievemintRewards()
											.submitActionSignup(mContext, READ);
					}
				})
				.setNegativeButton("Not now.",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						})
				.setNeutralButton("Tell me more.",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								Intent intent = new Intent(mContext,
										AchieveMintFAQs.class);
								mContext.startActivity(intent);
								dialog.cancel();
							}
						}).show();
	}

}
