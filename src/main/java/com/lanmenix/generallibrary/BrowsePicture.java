/*
 * Opens the system chooser for any image when the activity is created. When a picture comes back,
 * its file path is stored in the image preference and the activity closes. A cancelled or empty
 * pick just closes.
 */
package com.lanmenix.generallibrary;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

/**
 * Lets the user pick an image and stores its path under preference "image", which
 * LibraryActivity.setBackground shows for background "5".
 */
public class BrowsePicture extends Activity {
	private static final int SELECT_PICTURE = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_PICTURE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == SELECT_PICTURE && resultCode == RESULT_OK && data != null && data.getData() != null) {
			Utilities.commitPrefs(Constants.IMAGE_PREF, getPath(data.getData()), this);
		}
		finish();
	}

	/**
	 * Resolves a content URI through the media store's DATA column; when the query gives no cursor
	 * or no row, the URI's own path is kept.
	 */
	private String getPath(Uri uri) {
		String path = uri.getPath();
		Cursor cursor = getContentResolver().query(uri, new String[] {MediaStore.Images.Media.DATA}, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				path = cursor.getString(0);
			}
			cursor.close();
		}
		return path;
	}
}
