package com.cyrirex.hkfight.bean.net;

/**
 * 事件：心愿单已添加
 */
public class AddWishSuccess {
}
