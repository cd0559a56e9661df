/*
 * Writes a bitmap as a JPEG into the public Pictures directory and asks the media scanner to index
 * it, so gallery apps can see it.
 */
package com.cyrirex.hkfight.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 保存图片到相册（Pictures 目录）
 */
public class ImgUtils {

    /**
     * 保存成功返回 true；bitmap 为空或写入失败返回 false
     */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap) {
        if (bitmap == null) return false;
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.exists() && !dir.mkdirs()) return false;
        // The millisecond timestamp gives each save its own file name.
        File file = new File(dir, "hkfight_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)) return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // Scanning runs only after the stream is closed, so the indexed file is complete.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
        return true;
    }
}
