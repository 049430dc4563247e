/*
 * Schedules a daily repeating wake-up alarm that restarts this service with the notify extra. On
 * that start, if Settings.reminder allows, it posts a notification that opens HomeActivity, then
 * stops itself. Clients bind through ServiceBinder to call setAlarm.
 */
package com.lanmenix.generallibrary;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * Sets the daily reminder alarm. The alarm starts this service again, which then posts a reminder
 * notification that opens the app.
 */
public class ScheduleService extends Service {
	static final String NOTIFY = "notify";
	private static final String CHANNEL = "reminder";
	private final IBinder binder = new ServiceBinder();

	public class ServiceBinder extends Binder {
		ScheduleService getService() {
			return ScheduleService.this;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	public void setAlarm(long timeMillis) {
		Intent intent = new Intent(this, ScheduleService.class).putExtra(NOTIFY, true);
		// Request code 0 and FLAG_UPDATE_CURRENT make every call build the same PendingIntent, so
		// a new setAlarm replaces the previous alarm instead of adding another.
		PendingIntent pending = PendingIntent.getService(this, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		AlarmManager alarms = (AlarmManager) getSystemService(ALARM_SERVICE);
		alarms.setRepeating(AlarmManager.RTC_WAKEUP, timeMillis, AlarmManager.INTERVAL_DAY, pending);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A start without the extra, or with a null intent, posts nothing.
		if (intent != null && intent.getBooleanExtra(NOTIFY, false) && Settings.reminder(this)) {
			showNotification();
		}
		// Stopping by startId lets a later start that is still pending keep the service alive.
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	private void showNotification() {
		NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// Creating a channel that already exists only updates its name, so this can run on every
		// reminder.
		manager.createNotificationChannel(new NotificationChannel(CHANNEL, getString(R.string.app_title),
				NotificationManager.IMPORTANCE_DEFAULT));
		Intent open = new Intent(this, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent content = PendingIntent.getActivity(this, 0, open, PendingIntent.FLAG_IMMUTABLE);
		Notification notification = new Notification.Builder(this, CHANNEL)
				.setSmallIcon(getApplicationInfo().icon)
				.setContentTitle(getString(R.string.app_title))
				.setContentText(getString(R.string.reminder))
				.setContentIntent(content)
				.setAutoCancel(true)
				.build();
		// The id is fixed at 1, so a new reminder replaces one that is still showing.
		manager.notify(1, notification);
	}
}
