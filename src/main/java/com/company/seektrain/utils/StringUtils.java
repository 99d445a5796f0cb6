/*
 * Gives the current time in milliseconds since the epoch, as decimal text.
 */
package com.company.seektrain.utils;

public class StringUtils {

	/** 当前时间的毫秒数 */
	public static String getTimeStamp() {
		return String.valueOf(System.currentTimeMillis());
	}
}
