package com.lanmenix.generallibrary;

import android.app.Application;
import android.preference.PreferenceManager;

/**
 * The application: holds the lock state, the config and the database. It starts locked, so a set
 * password is asked for from the first home button on.
 */
public class AppLock extends Application {
	public static final Object dbLock = new Object();
	private boolean locked = true;
	private AppConfig config;

	@Override
	public void onCreate() {
		super.onCreate();
		config = loadAppConfig();
		DataBase.setDataBase(loadDataBase());
		AchievemintRewards.setConfig(config);
		AchievemintRewards.init(this, getString(R.string.achievemint));
	}

	protected AppConfig loadAppConfig() {
		return new BaseConfig(PreferenceManager.getDefaultSharedPreferences(this));
	}

	protected DataInterface loadDataBase() {
		return null;
	}

	public AppConfig getConfig() {
		return config;
	}

	public boolean isLocked() {
		return locked;
	}

	public void setLocked(boolean isLocked) {
		locked = isLocked;
	}
}
