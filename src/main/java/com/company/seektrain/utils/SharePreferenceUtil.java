/*
 * Reads and writes the app's private "seektrain" preferences through static methods. The
 * constructor sets the store, so an instance must be created once, as AppTest does, before any get
 * or set. The runtime type of the default or stored value picks the typed accessor; anything else
 * goes through toString as a string.
 */
package com.company.seektrain.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用的本地存储：按默认值（取）或存入值（存）的类型读写
 */
public class SharePreferenceUtil {

	private static SharedPreferences sp;

	public SharePreferenceUtil(Context context) {
		sp = context.getApplicationContext().getSharedPreferences("seektrain", Context.MODE_PRIVATE);
	}

	public static Object getParam(String key, Object defaultObject) {
		if (defaultObject instanceof Integer) {
			// Read with the same type used to store: after setParam("CREDENTIAL", "abc"),
			// getParam("CREDENTIAL", "") returns "abc", while an Integer default throws
			// ClassCastException.
			return sp.getInt(key, (Integer) defaultObject);
		} else if (defaultObject instanceof Boolean) {
			return sp.getBoolean(key, (Boolean) defaultObject);
		} else if (defaultObject instanceof Float) {
			return sp.getFloat(key, (Float) defaultObject);
		} else if (defaultObject instanceof Long) {
			return sp.getLong(key, (Long) defaultObject);
		}
		return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
	}

	public static void setParam(String key, Object object) {
		SharedPreferences.Editor editor = sp.edit();
		if (object instanceof Integer) {
			editor.putInt(key, (Integer) object);
		} else if (object instanceof Boolean) {
			editor.putBoolean(key, (Boolean) object);
		} else if (object instanceof Float) {
			editor.putFloat(key, (Float) object);
		} else if (object instanceof Long) {
			editor.putLong(key, (Long) object);
		} else {
			// putString with null removes the key.
			editor.putString(key, object == null ? null : object.toString());
		}
		// commit writes synchronously, so a read right after sees the value.
		editor.commit();
	}
}
