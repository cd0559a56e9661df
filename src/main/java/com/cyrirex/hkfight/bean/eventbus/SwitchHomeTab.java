/*
 * Event holding a single int naming the home tab to show.
 */
package com.cyrirex.hkfight.bean.eventbus;

/**
 * 切换首页tab事件
 */
public class SwitchHomeTab {
    public int tab;

    public SwitchHomeTab(int tab) {
        this.tab = tab;
    }
}
