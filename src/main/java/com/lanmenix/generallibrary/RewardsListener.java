package com.lanmenix.generallibrary;

import android.content.Context;

import java.util.Map;

/**
 * Receives the rewards service's answers in place of its default handling.
 */
public interface RewardsListener {
	void onSubmitAction(Context context, int pointsEarned, int pointsAccumulated, String message,
			String sponsorIconUrl, boolean showNotification);

	void onGetUserId(Context context, String email, Map<String, String> userInfo, boolean isReminder);
}
