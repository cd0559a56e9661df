/*
 * Four public string fields describing one entry listed by DistibuteResult.
 */
package com.cyrirex.hkfight.bean;

public class DistributeItem {

    public String nickname;
    public String logo;
    public String desc;
    public String createtime;

}
