/*
 * Stand-in for the ShareSDK sign-in service (the real SDK and the WeChat / Weibo apps can't be had here).
 * One Platform per name; see Platform.showUser for how a sign-in is approved.
 */
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {

	private static final Map<String, Platform> platforms = new HashMap<String, Platform>();

	/**
	 * Does nothing here, unlike ShareSDK, which sets itself up in this call.
	 */
	public static void initSDK(Context context) {
	}

	public static void stopSDK(Context context) {
	}

	public static synchronized Platform getPlatform(String name) {
		Platform platform = platforms.get(name);
		if (platform == null) {
			platform = new Platform(name);
			platforms.put(name, platform);
		}
		return platform;
	}
}
