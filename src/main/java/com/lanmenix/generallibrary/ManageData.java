/*
 * Backup and restore screen. The sdcard button starts ExportDatabaseFileTask once external storage
 * is mounted. The import button copies the database backup over the live database and replays the
 * preferences backup into SharedPreferences. Each outcome is reported only by a toast.
 */
package com.lanmenix.generallibrary;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Xml;
import android.view.View;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Backs data.db and the preferences up to the app's own folder on external storage, as
 * ExportDatabaseFileTask writes them, and restores them from there.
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
			if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				Utilities.showToastText(this, "BACKUP FAILED");
				return;
			}
			new ExportDatabaseFileTask().execute();
			Utilities.showToastText(this, "DATA BACKED UP");
		} else if (id == R.id.importsdcard) {
			restore();
		} else if (id == R.id.btnBack) {
			finish();
		}
	}

	private void restore() {
		// The backups are looked for in the app-specific external folder: the database under
		// DATAFILE, and the preferences under PREFSFILE with the live prefs file's name.
		File storage = getExternalFilesDir(null);
		File dbBackup = new File(new File(storage, getString(Constants.DATAFILE)), Constants.DATANAME);
		File prefsFile = new File(getApplicationInfo().dataDir, getString(Constants.PREFSNAME));
		File prefsBackup = new File(new File(storage, getString(Constants.PREFSFILE)), prefsFile.getName());
		// Without mounted storage or a database backup nothing changes; a missing prefs backup
		// alone still lets the database come back.
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) || !dbBackup.exists()) {
			Utilities.showToastText(this, "NO BACKUP FOUND");
			return;
		}
		ExportDatabaseFileTask files = new ExportDatabaseFileTask();
		try {
			files.copyFile(dbBackup, getDatabasePath(Constants.DATANAME));
			if (prefsBackup.exists()) {
				restorePreferences(prefsBackup);
			}
			Utilities.showToastText(this, "DATA RESTORED");
		} catch (IOException | XmlPullParserException e) {
			Utilities.showToastText(this, "RESTORE FAILED");
		}
	}

	/**
	 * Puts the backed-up preferences through the app's own SharedPreferences, which keeps them in
	 * memory: a file copied under it would be neither read nor kept.
	 */
	private void restorePreferences(File backup) throws IOException, XmlPullParserException {
		// clear() makes keys that are absent from the backup disappear once the edit is committed.
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit().clear();
		try (FileInputStream in = new FileInputStream(backup)) {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, null);
			// Only start tags with a name attribute are entries, which skips the root element,
			// text and end events.
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				String name = parser.getAttributeValue(null, "name");
				if (event != XmlPullParser.START_TAG || name == null) continue;
				String value = parser.getAttributeValue(null, "value");
				// A string keeps its value as element text, read by nextText; the other types keep
				// it in the value attribute, and tags of any other type are skipped.
				if (parser.getName().equals("string")) editor.putString(name, parser.nextText());
				else if (parser.getName().equals("boolean")) editor.putBoolean(name, Boolean.parseBoolean(value));
				else if (parser.getName().equals("int")) editor.putInt(name, Integer.parseInt(value));
				else if (parser.getName().equals("long")) editor.putLong(name, Long.parseLong(value));
			}
		}
		// This is reached only after the whole file has parsed, so a parse error leaves the old
		// preferences untouched.
		editor.commit();
	}
}
