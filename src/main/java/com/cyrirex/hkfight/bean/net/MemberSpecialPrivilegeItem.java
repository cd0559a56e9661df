/*
 * One membership benefit with its name, image and description; each getter returns its field
 * unchanged.
 */
package com.cyrirex.hkfight.bean.net;

/**
 * 会员权益
 */
public class MemberSpecialPrivilegeItem {
    public int equities_id;
    public String equities_name;
    public String pic;
    public String content;

    public int getEquities_id() {
        return equities_id;
    }

    public String getEquities_name() {
        return equities_name;
    }

    public String getPic() {
        return pic;
    }

    public String getContent() {
        return content;
    }
}
