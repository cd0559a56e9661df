// Stand-in for U-Share's UMMin: holds a WeChat mini-program share.
package com.umeng.socialize.media;

/**
 * Unlike U-Share's UMMin, title, description and thumb have no getters here.
 */
public class UMMin {
    private final String mUrl;
    private String mTitle;
    private String mDescription;
    private String mPath;
    private String mUserName;
    private UMImage mThumb;

    public UMMin(String url) {
        mUrl = url;
    }

    public void setThumb(UMImage thumb) {
        mThumb = thumb;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setPath(String path) {
        mPath = path;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }

    public String getPath() {
        return mPath;
    }

    public String getUserName() {
        return mUserName;
    }
}
