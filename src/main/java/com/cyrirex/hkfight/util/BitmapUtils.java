/*
 * Turns a content or file Uri into a local file path, falling back to an empty string when the
 * lookup cannot produce one.
 */
package com.cyrirex.hkfight.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 图片/媒体 Uri 工具
 */
public class BitmapUtils {
    private static final BitmapUtils instance = new BitmapUtils();

    public static BitmapUtils getInstance() {
        return instance;
    }

    /**
     * Uri 转本地文件路径，取不到时返回 ""
     */
    public String getPath(Context context, Uri uri) {
        if (uri == null) return "";
        // File Uris already carry the path, so the content resolver is skipped.
        if ("file".equals(uri.getScheme())) return uri.getPath();
        // Try-with-resources closes the cursor. A query that throws, finds no row or holds a null
        // DATA value all end in an empty string.
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                return path == null ? "" : path;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
