/*
 * Wraps a single content string returned by the server.
 */
package com.cyrirex.hkfight.bean.net;

/**
 * 文本（规则、协议等）
 */
public class AppText {
    public String content;
}
