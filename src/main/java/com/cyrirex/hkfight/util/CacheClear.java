/*
 * Measures and empties the app's cache and files directories, recursing through subdirectories,
 * and formats byte counts for display. SharedPreferences files are left alone.
 */
package com.cyrirex.hkfight.util;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 缓存大小与清理（不动 SharedPreferences）
 */
public class CacheClear {

    /**
     * 清除内部缓存、外部缓存和 files 目录
     */
    public static void cleanApplicationDataNoSP(Context context) {
        deleteFiles(context.getCacheDir());
        deleteFiles(context.getExternalCacheDir());
        deleteFiles(context.getFilesDir());
    }

    /**
     * Deletes the contents of dir but not dir itself. Subdirectories are emptied first because
     * File.delete fails on a non-empty directory. A null or missing dir, or one whose listing
     * fails, is ignored.
     */
    private static void deleteFiles(File dir) {
        if (dir == null || !dir.exists()) return;
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) deleteFiles(file);
            file.delete();
        }
    }

    /**
     * Sums file lengths recursively. A plain file returns its own length, and a null or missing
     * path counts as 0.
     */
    public static long getDirSize(File dir) {
        if (dir == null || !dir.exists()) return 0;
        if (dir.isFile()) return dir.length();
        long size = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                size += getDirSize(file);
            }
        }
        return size;
    }

    /**
     * 格式化大小，如 0 -> "0.0Byte"，2048 -> "2.00KB"
     */
    public static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        // Below 1024 the raw double is printed, so 512 gives 512.0Byte. 1536 gives kiloByte 1.5
        // and 1.50KB, and 1048576 gives 1.00MB.
        if (kiloByte < 1) return size + "Byte";
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) return format(kiloByte) + "KB";
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) return format(megaByte) + "MB";
        return format(gigaByte) + "GB";
    }

    private static String format(double value) {
        // new BigDecimal(double) takes the exact binary value before rounding to two places.
        // toPlainString keeps exponent notation out of the result.
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
