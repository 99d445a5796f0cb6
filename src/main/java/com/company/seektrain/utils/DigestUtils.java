/*
 * Hashes a string's UTF-8 bytes with MD5 and returns 32 lowercase hex characters.
 */
package com.company.seektrain.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestUtils {

	/** UTF-8 字节的 MD5，小写十六进制 */
	public static String md5Hex(String data) throws NoSuchAlgorithmException, UnsupportedEncodingException {
		StringBuilder hex = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(data.getBytes("UTF-8"))) {
			// & 0xff maps a negative byte into 0–255, so -1 prints as "ff".
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}
}
