package com.lanmenix.generallibrary;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.IOException;

/**
 * Backs data.db and the preferences up to external storage, as ExportDatabaseFileTask writes them,
 * and restores them from there.
 */
public class ManageData extends LibraryActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.managedata);
		initAll();
		nullCheckAndSetButton(R.id.sdcard, this);
		nullCheckAndSetButton(R.id.importsdcard, this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.sdcard) {
			new ExportDatabaseFileTask().execute();
			Utilities.showToastText(this, "DATA BACKED UP");
		} else if (id == R.id.importsdcard) {
			restore();
		} else if (id == R.id.btnBack) {
			finish();
		}
	}

	private void restore() {
		File storage = Environment.getExternalStorageDirectory();
		File dbBackup = new File(new File(storage, getString(Constants.DATAFILE)), Constants.DATANAME);
		File prefsFile = new File(getApplicationInfo().dataDir, getString(Constants.PREFSNAME));
		File prefsBackup = new File(new File(storage, getString(Constants.PREFSFILE)), prefsFile.getName());
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) || !dbBackup.exists()) {
			Utilities.showToastText(this, "NO BACKUP FOUND");
			return;
		}
		ExportDatabaseFileTask files = new ExportDatabaseFileTask();
		try {
			files.copyFile(dbBackup, getDatabasePath(Constants.DATANAME));
			if (prefsBackup.exists()) {
				files.copyFile(prefsBackup, prefsFile);
			}
			Utilities.showToastText(this, "DATA RESTORED");
		} catch (IOException e) {
			Utilities.showToastText(this, "RESTORE FAILED");
		}
	}
}
