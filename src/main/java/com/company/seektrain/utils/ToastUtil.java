/*
 * Shows a toast with the given message, for the short or the long system duration.
 */
package com.company.seektrain.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

	public static void ToastMsgShort(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public static void ToastMsgLong(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
	}
}
