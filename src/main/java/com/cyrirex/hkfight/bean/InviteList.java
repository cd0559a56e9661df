/*
 * Public fields for one invite row: nickname, logo and an integral count.
 */
package com.cyrirex.hkfight.bean;

public class InviteList {

    public String nickname;
    public String logo;
    public int integral;

}
