/*
 * Local identity-verification record whose id-number getter masks the middle characters.
 */
package com.cyrirex.hkfight.bean.local;

import android.text.TextUtils;

/**
 * 实名认证信息（本地）
 */
public class AuthMessage {
    public String logo;
    public String name;
    public String id_card;

    public AuthMessage(String logo, String name, String id_card) {
        this.logo = logo;
        this.name = name;
        this.id_card = id_card;
    }

    /**
     * 身份证号只显示前后四位
     */
    public String getId_card() {
        // Each character with at least four characters before and four after becomes *, so 18
        // characters give 4 + 10 stars + 4, and 8 or fewer stay unchanged.
        return TextUtils.isEmpty(id_card) ? "" : id_card.replaceAll("(?<=.{4}).(?=.{4})", "*");
    }
}
