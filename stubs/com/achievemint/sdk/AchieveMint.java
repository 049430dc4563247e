package com.achievemint.sdk;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the AchieveMint rewards SDK, a remote service with its own sign-in. Nothing is
 * sent and no user is ever signed in by it: a submitted action is only logged, and getUserID asks
 * for no account.
 */
public class AchieveMint {
	private static final String TAG = "AchieveMint";
	public void init(Context context, String key) {
	}

	public void getUserID(Context context) {
		Log.d(TAG, "no sign-in service here");
	}

	public void submitAction(Context context, String actionType) {
		Log.d(TAG, "action not sent: " + actionType);
	}

	public void onActionDidSubmit(Context context, int pointsEarned, int pointsAccumulated,
			String message, String sponsorIconUrl, boolean showNotification) {
	}

	public void onGetUserID(Context context, String email, Map<String, String> userInfo, boolean isReminder) {
	}

	public void onReminder(Context context, Action action, Map<String, String> extra) {
	}

	public void onGetUserIDDidSucceed(Context context, String email, Map<String, String> userInfo,
			boolean isReminder, Map<String, String> extra) {
	}
}
