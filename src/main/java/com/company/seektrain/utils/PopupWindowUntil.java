/*
 * Opens the system share chooser with plain text: the title as subject, and the title, text and
 * url on separate lines as the body.
 */
package com.company.seektrain.utils;

import android.content.Context;
import android.content.Intent;

public class PopupWindowUntil {

	/** 通过系统的分享选择分享标题、内容、链接和图片地址 */
	public static void share(Context context, String title, String text, String url, String imageUrl) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		// The image address is only an extra text line, added when it is not null; no image is
		// attached.
		intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + text + "\n" + url + (imageUrl == null ? "" : "\n" + imageUrl));
		context.startActivity(Intent.createChooser(intent, title));
	}
}
