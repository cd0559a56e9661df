/*
 * Linearly interpolates each ARGB channel between two parsed colour strings and formats the blend
 * back as an eight-digit hex string.
 */
package com.cyrirex.hkfight.util;

import android.graphics.Color;

public class ColorUtil {

    /**
     * 按比例 fraction(0~1) 计算两种颜色间的过渡色，返回 "#AARRGGBB"
     */
    public static String caculateColor(String startColor, String endColor, float fraction) {
        int start = Color.parseColor(startColor);
        int end = Color.parseColor(endColor);
        int a = mix(Color.alpha(start), Color.alpha(end), fraction);
        int r = mix(Color.red(start), Color.red(end), fraction);
        int g = mix(Color.green(start), Color.green(end), fraction);
        int b = mix(Color.blue(start), Color.blue(end), fraction);
        return String.format("#%02X%02X%02X%02X", a, r, g, b);
    }

    private static int mix(int start, int end, float fraction) {
        // The cast truncates toward zero: going from 0 to 255 at fraction 0.5 gives 127.5 and then
        // 127, so black to white at 0.5 yields #FF7F7F7F. Keeping fraction within 0 to 1 keeps
        // each channel within 0 to 255, which prints as two hex digits.
        return (int) (start + (end - start) * fraction);
    }
}
