package com.cyrirex.hkfight.bean.net;

import com.cyrirex.hkfight.base.BaseResult;

/**
 * 未读消息数（整个响应）：data为未读数量
 */
public class MessageNumber extends BaseResult<Integer> {
}
