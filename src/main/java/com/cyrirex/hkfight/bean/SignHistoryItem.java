/*
 * One sign-in record with a title, a time, the points earned and a note.
 */
package com.cyrirex.hkfight.bean;

/**
 * 签到记录
 */
public class SignHistoryItem {
    public String title;
    public String createtime;
    public int sign_score;//获得积分
    public String extra;//额外说明
}
