/*
 * Callers put every other parameter into a TreeMap first and add the returned value under sign
 * last, so the sign never covers itself.
 */
package com.cyrirex.hkfight.util;

import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求签名：对按键排序的参数 "k1=v1&k2=v2" 取 MD5（32位小写十六进制）。
 */
public class SignUtil {

    public static String getMd5(TreeMap<String, String> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (sb.length() > 0) sb.append('&');
            // TreeMap iterates keys in ascending order, so user_id=7 and coupons_id=3 become
            // coupons_id=3&user_id=7. A null value appends the text null.
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking gives 0 to 255, so each of the 16 digest bytes prints as exactly two
                // digits.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            // Wraps the checked exceptions declared by the charset and algorithm lookups.
            throw new IllegalStateException(e);
        }
    }
}
