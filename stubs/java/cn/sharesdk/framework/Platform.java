/*
 * Stand-in for the ShareSDK sign-in service: one third-party platform.
 * showUser stands in for the user approving the sign-in in the other app: the signed-in account
 * is the system property "sharesdk.<NAME>.userId" (e.g. sharesdk.Wechat.userId); none set -> onError.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {

	public static final int ACTION_USER_INFOR = 8;

	private final String name;
	private final Db db = new Db();
	private PlatformActionListener listener;

	Platform(String name) {
		this.name = name;
	}

	public boolean isValid() {
		return db.userId != null;
	}

	public Db getDb() {
		return db;
	}

	public void removeAccount() {
		db.userId = null;
		db.token = null;
		db.userName = null;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	/**
	 * Does nothing here. In ShareSDK, passing true turns off sign-in through the platform's
	 * installed app.
	 */
	public void SSOSetting(boolean disable) {
	}

	public void showUser(String account) {
		String userId = System.getProperty("sharesdk." + name + ".userId");
		if (listener == null) {
			return;
		}
		if (userId == null) {
			listener.onError(this, ACTION_USER_INFOR, new IllegalStateException("no " + name + " account"));
			return;
		}
		db.userId = userId;
		db.token = name + "-token-" + userId;
		db.userName = name + " " + userId;
		HashMap<String, Object> res = new HashMap<String, Object>();
		res.put("id", userId);
		listener.onComplete(this, ACTION_USER_INFOR, res);
	}

	public static class Db {
		private String userId, token, userName;

		public String getUserId() {
			return userId;
		}

		public String getToken() {
			return token;
		}

		public String getUserName() {
			return userName;
		}
	}
}
