/* Stand-in for the ShareSDK sign-in service: the Weibo platform's name. */
package cn.sharesdk.sina.weibo;

/**
 * Not a Platform subclass here, unlike ShareSDK's.
 */
public class SinaWeibo {
	public static final String NAME = "SinaWeibo";
}
