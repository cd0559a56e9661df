/*
 * Starts the system picker for external images and, once the picker returns, resolves the chosen
 * image to a file path through BitmapUtils. selectPic and getPath must share PHOTOZOOM as the
 * request code, since getPath rejects any other code.
 */
package com.cyrirex.hkfight.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;

/**
 * 图片选择工具类（相册）
 */
public class PhotoUtils {
	/**
	 * Permissions listed for callers to request. Nothing in this class checks them itself.
	 */
	public static String[] needPermissions = {
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.CAMERA
	};
	public static final int PHOTOZOOM = 0; // 相册
	private static final PhotoUtils instance = new PhotoUtils();

	public static PhotoUtils getInstance() {
		return instance;
	}

	/**
	 * 从相册选图，结果回到 onActivityResult(PHOTOZOOM)
	 */
	public void selectPic(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		activity.startActivityForResult(intent, PHOTOZOOM);
	}

	/**
	 * 获取选中图片的本地路径
	 */
	public String getPath(Context context, int requestCode, Intent intent) {
		// A different request code or a null result intent yields an empty string, the same value
		// BitmapUtils returns when its lookup fails.
		if (requestCode != PHOTOZOOM || intent == null) {
			return "";
		}
		return BitmapUtils.getInstance().getPath(context, intent.getData());
	}
}
