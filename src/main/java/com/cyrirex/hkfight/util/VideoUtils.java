package com.cyrirex.hkfight.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.cyrirex.hkfight.global.Constant;
import com.cyrirex.hkfight.toast.ToastCommom;

import java.io.File;
import java.util.List;

/**
 * 视频工具类
 */

public class VideoUtils {
	public static String[] needPermissions = {
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.CAMERA
	};
	public static final int PHOTOZOOM = 0; // 相册
	public static final int PHOTOTAKE = 1; // 拍照
	public static final int IMAGE_COMPLETE = 2;
	/**
	 * Request code shared by takeVideoForCamera and the switch in getPath; the two must match for
	 * a path to be returned.
	 */
	public static final int CAMERA = 0;
	public static final String PATH = Constant.PATH;
	/**
	 * volatile lets the double-checked locking below publish a fully constructed instance to other
	 * threads.
	 */
	private static volatile VideoUtils singleton = null;

	private VideoUtils() {
	}

	public static VideoUtils getInstance() {
		if (singleton == null) {
			synchronized (VideoUtils.class) {
				if (singleton == null) {
					singleton = new VideoUtils();
				}
			}
		}
		return singleton;
	}

	private String photoSaveName;

	/**
	 * 拍视频
	 */
	public void takeVideoForCamera(Context context) {
		Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
		// Asks the recorder to stop after 15 seconds.
		intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15);
		// Size cap of 1024*1024 = 1,048,576 bytes (1 MiB).
		intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 1024*1024L);
		// If no app handles video capture, nothing starts and no result arrives; the context must
		// be an Activity or the cast throws.
		if (intent.resolveActivity(context.getPackageManager()) != null) {
			((Activity) context).startActivityForResult(intent, CAMERA);
		}
	}

	/**
	 * 获取视频路径
	 */
	public String getPath(Context context, int requestCode, Intent intent) {
		String path = "";
		// Any request code other than CAMERA falls through and yields an empty string.
		switch (requestCode) {
			case CAMERA:
				if (intent == null) {
					return "";
				}
				Uri uri = intent.getData();
				path = BitmapUtils.getInstance().getPath(context, uri);
				break;
		}
		return path;
	}

	/**
	 * 获取视频帧
	 */
	public Bitmap getVideoBitmap(String path) {
		// MICRO_KIND gives the smallest thumbnail size; the platform returns null when the video
		// cannot be decoded.
		return ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MICRO_KIND);
	}

	/**
	 * 播放视频
	 */
	public void play(Context context, String path) {
		PackageManager packageManager = context.getPackageManager();
		Intent playIntent = new Intent(Intent.ACTION_VIEW);
		// Lets the chosen player read the content URI that getUri returns on newer devices.
		playIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		playIntent.setDataAndType(getUri(context, path), "video/*");
		// Checks for a default-category handler first, so startActivity below does not throw when
		// no player is installed.
		List<ResolveInfo> list = packageManager.queryIntentActivities(playIntent,
				PackageManager.MATCH_DEFAULT_ONLY);
		if (list == null || list.size() == 0) {
			ToastCommom.createToastConfig().ToastShow(context, "暂无可用的播放器");
			return;
		}
		context.startActivity(playIntent);
	}

	/**
	 * 获取Uri
	 */
	public Uri getUri(Context context, String path) {
		File file = new File(path);
		if (Build.VERSION.SDK_INT >= 24) {
			try {
				// The authority must match the provider declared in the manifest; files outside
				// its configured paths throw, and null is returned.
				return FileProvider.getUriForFile(context, "com.cyrirex.hkfight.provider", file);
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}else {
			return Uri.fromFile(file);
		}
	}
}
