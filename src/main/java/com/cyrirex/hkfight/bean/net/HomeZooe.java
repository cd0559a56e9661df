/*
 * Zone entry; its id arrives as a string, not an int.
 */
package com.cyrirex.hkfight.bean.net;

/**
 * 首页专区
 */
public class HomeZooe {
    public String zone_id;
    public String zone_logo;
}
