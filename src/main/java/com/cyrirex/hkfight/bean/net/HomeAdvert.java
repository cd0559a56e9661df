package com.cyrirex.hkfight.bean.net;

/**
 * 广告
 */
public class HomeAdvert {
    public String logo;//图片
    /**
     * Field names mirror response keys, so renaming breaks JSON mapping.
     */
    public int advert_type;//1 H5 2 H5活动
    public String content;
}
