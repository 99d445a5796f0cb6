/*
 * Reports whether external storage is mounted for reading and writing.
 */
package com.company.seektrain.utils;

import android.os.Environment;

public class FileUtils {

	/** SD卡是否可用 */
	public static boolean isSdcardExist() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
