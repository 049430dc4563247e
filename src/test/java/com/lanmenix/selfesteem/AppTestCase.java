package com.lanmenix.selfesteem;

import com.lanmenix.generallibrary.AchievemintRewards;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;

/**
 * Robolectric starts SelfesteemAppLock before each test but keeps static fields, and
 * AchievemintRewards.init refuses a second call: each test clears the rewards singleton after it.
 * AsyncTasks run at once on the calling thread.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
	@Before
	public void runTasksAtOnce() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void clearRewards() throws Exception {
		Field field = AchievemintRewards.class.getDeclaredField("achievemintRewards");
		field.setAccessible(true);
		field.set(null, null);
	}
}
