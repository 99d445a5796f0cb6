/* Stand-in for the ShareSDK sign-in service: the WeChat platform's name. */
package cn.sharesdk.wechat.friends;

/**
 * Not a Platform subclass here, unlike ShareSDK's.
 */
public class Wechat {
	public static final String NAME = "Wechat";
}
