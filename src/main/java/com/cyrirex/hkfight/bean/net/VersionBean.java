/*
 * Describes a version-check result. isNew and isModify read integer flags where only 1 means yes,
 * so 2 or a missing value of 0 means no.
 */
package com.cyrirex.hkfight.bean.net;

/**
 * 版本更新bean
 */
public class VersionBean {
    public String version_id;//版本id
    public String version_no;//版本号
    public String intro;//	更新内容
    public int modify;//是否强制更新,1是，2否
    public int news;//是否为最新版本，1是，2否
    public String createtime;//版本添加时间

    public boolean isNew(){
        return news == 1;
    }

    public boolean isModify(){
        return modify == 1;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, while the two int flags print bare.
        return "VersionBean{" +
                "version_id='" + version_id + '\'' +
                ", version_no='" + version_no + '\'' +
                ", intro='" + intro + '\'' +
                ", modify=" + modify +
                ", news=" + news +
                ", createtime='" + createtime + '\'' +
                '}';
    }
}
