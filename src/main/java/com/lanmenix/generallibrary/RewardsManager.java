package com.lanmenix.generallibrary;

import android.content.Context;

/**
 * Submits a reward action for the user.
 */
public interface RewardsManager {
	void submitAction(Context context, String... actionType);
}
