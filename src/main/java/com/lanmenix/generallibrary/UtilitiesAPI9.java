/*
 * Marks a file readable by its owner through File.setReadable, an API level 9 method.
 */
package com.lanmenix.generallibrary;

import android.annotation.TargetApi;
import android.os.Build;

import java.io.File;

public class UtilitiesAPI9 {
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static void setReadable(File file) {
	    file.setReadable(true);
    }
}
