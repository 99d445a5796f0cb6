/*
 * Picture helpers for an activity's onActivityResult: gallery pick, camera and crop use request
 * codes 0, 1 and 2, and the caller tells the results apart by these codes. Camera shots and saved
 * bitmaps go to new JPEG files in a seektrain folder on external storage. Cropping goes through
 * CropActivity, which returns the path of the saved square.
 */
package com.company.seektrain.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.company.seektrain.activity.CropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PhotoUtils {

	/** 从相册选图，请求码0 */
	public static void selectPhoto(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		activity.startActivityForResult(intent, 0);
	}

	/** 拍照存到新文件，请求码1，返回文件路径 */
	public static String takePicture(Activity activity) {
		File file = newImageFile();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		activity.startActivityForResult(intent, 1);
		// The camera writes into this file, so the caller keeps the path to read the picture when
		// request 1 returns.
		return file.getAbsolutePath();
	}

	/** 按屏幕宽度压缩解码图片，至少缩小sampleSize倍 */
	public static Bitmap CompressionPhoto(float screenWidth, String filePath, int sampleSize) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);
		// The larger value wins: a 3000-pixel-wide file on a 1080 screen gives (int) 2.77 = 2, so
		// a sampleSize of 4 stays 4 and a sampleSize of 1 becomes 2.
		options.inSampleSize = Math.max(sampleSize, (int) (options.outWidth / screenWidth));
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(filePath, options);
	}

	/** 保存到SD卡，返回路径 */
	public static String savePhotoToSDCard(Bitmap bitmap) {
		File file = newImageFile();
		try {
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
			return file.getAbsolutePath();
		} catch (IOException e) {
			// CropActivity passes this null back as its "path".
			return null;
		}
	}

	/** 打开裁剪页，请求码2，结果的"path"是裁剪后的图片 */
	public static void cropPhoto(Activity activity, Context context, String path) {
		Intent intent = new Intent(context, CropActivity.class);
		intent.putExtra("path", path);
		activity.startActivityForResult(intent, 2);
	}

	private static File newImageFile() {
		File dir = new File(Environment.getExternalStorageDirectory(), "seektrain");
		dir.mkdirs();
		// nanoTime in the name gives each call a new file; the folder is created first if it is
		// missing.
		return new File(dir, "IMG_" + System.nanoTime() + ".jpg");
	}
}
