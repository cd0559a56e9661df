/*
 * Subclasses JPush's JCommonService unchanged, inheriting all its behaviour.
 */
package com.cyrirex.hkfight.service;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
