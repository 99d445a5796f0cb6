/*
 * Checks for a connected active network; a missing ConnectivityManager or no active network both
 * give false.
 */
package com.company.seektrain.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkConnectivity {

	/** 是否有可用的网络连接 */
	public static boolean isConnect(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
