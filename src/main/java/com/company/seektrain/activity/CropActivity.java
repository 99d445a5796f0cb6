/*
 * Crops the picture at the "path" extra to its centered square, saves it as a new JPEG and returns
 * that file's path as "path"; if decoding fails no result is set, so the caller gets
 * RESULT_CANCELED.
 */
package com.company.seektrain.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.company.seektrain.utils.ImageUntil;
import com.company.seektrain.utils.PhotoUtils;

/**
 * 裁剪：把"path"的图片裁成居中的正方形，保存后返回新图片的"path"
 */
public class CropActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bitmap bitmap = ImageUntil.getSmallBitmap(getIntent().getStringExtra("path"), 800, 800);
		if (bitmap != null) {
			int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
			// E.g. an 800x600 bitmap: side 600, left edge (800-600)/2 = 100, top 0, so columns
			// 100–699 are kept.
			Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
			setResult(RESULT_OK, new Intent().putExtra("path", PhotoUtils.savePhotoToSDCard(square)));
		}
		finish();
	}
}
