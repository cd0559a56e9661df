/*
 * Wraps a string as an OkHttp request body typed text/plain, the form used for text fields of a
 * multipart upload.
 */
package com.cyrirex.hkfight.util;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 上传用的 multipart 文本字段
 */
public class PartMapUtils {

    public static RequestBody getTextRequestBody(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }
}
