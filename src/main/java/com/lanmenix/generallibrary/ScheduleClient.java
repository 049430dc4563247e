/*
 * Binds ScheduleService and forwards the reminder time to it; a time set before the connection
 * arrives is kept and applied in onServiceConnected.
 */
package com.lanmenix.generallibrary;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Binds ScheduleService and asks it for the daily reminder alarm once it is connected.
 */
public class ScheduleClient {
	/**
	 * Static, so it is shared by every client instance, and unbinding through any client clears
	 * it.
	 */
	public static boolean mIsBound;
	private final Context context;
	private ScheduleService boundService;
	/**
	 * Zero means no alarm has been requested yet.
	 */
	private long alarmTime;

	private final ServiceConnection connection = new ServiceConnection() {
		public void onServiceConnected(ComponentName className, IBinder service) {
			boundService = ((ScheduleService.ServiceBinder) service).getService();
			if (alarmTime != 0) {
				boundService.setAlarm(alarmTime);
			}
		}

		public void onServiceDisconnected(ComponentName className) {
			boundService = null;
		}
	};

	public ScheduleClient(Context context) {
		this.context = context;
	}

	public void doBindService() {
		context.bindService(new Intent(context, ScheduleService.class), connection, Context.BIND_AUTO_CREATE);
		// The flag is set right after the bind request, before the connection has come up.
		mIsBound = true;
	}

	public void setAlarmForNotification(long timeMillis) {
		alarmTime = timeMillis;
		if (boundService != null) {
			boundService.setAlarm(timeMillis);
		}
	}

	public void doUnbindService() {
		if (mIsBound) {
			context.unbindService(connection);
			mIsBound = false;
		}
	}
}
