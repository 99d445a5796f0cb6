/*
 * Image helpers: loadImage fetches bytes through HttpUtil and shows them on a view, getSmallBitmap
 * decodes a file with a power-of-two downsample, and Bitmap2StrByBase64 turns a bitmap into Base64
 * JPEG text.
 */
package com.company.seektrain.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.widget.ImageView;

import com.company.seektrain.http.HttpUtil;
import com.loopj.android.http.BinaryHttpResponseHandler;

import java.io.ByteArrayOutputStream;

public class ImageUntil {

	/** 取网络图片显示到ImageView */
	public static void loadImage(Context context, String url, final ImageView imageView) {
		HttpUtil.get(url, null, new BinaryHttpResponseHandler() {
			@Override
			public void onSuccess(byte[] data) {
				Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
				// Bytes that cannot be decoded give null, and the view keeps its current image.
				if (bitmap != null) {
					imageView.setImageBitmap(bitmap);
				}
			}
		});
	}

	/** 按大约reqWidth x reqHeight缩小解码图片文件 */
	public static Bitmap getSmallBitmap(String path, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// Bounds-only pass: fills outWidth and outHeight without allocating pixels.
		BitmapFactory.decodeFile(path, options);
		int inSampleSize = 1;
		// Doubles while both halved sides still meet the request: 4000x3000 at 800x800 gives 2,
		// because the next step, 1000x750, fails, so about 2000x1500 is decoded.
		while (options.outWidth / (inSampleSize * 2) >= reqWidth && options.outHeight / (inSampleSize * 2) >= reqHeight) {
			inSampleSize *= 2;
		}
		options.inSampleSize = inSampleSize;
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	/** 图片转成Base64的JPEG */
	public static String Bitmap2StrByBase64(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
		// JPEG quality 80; Base64.DEFAULT inserts line breaks into long output.
		return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
	}
}
