// Stand-in for U-Share's ShareAction: nothing leaves the device; the share reports success through its listener.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private static ShareAction sLast;
    private SHARE_MEDIA mPlatform;
    private UMShareListener mListener;
    private Object mMedia;

    /**
     * The activity is ignored here, while the library uses it to open the target app.
     */
    public ShareAction(Activity activity) {
    }

    public ShareAction withMedia(UMMin media) {
        mMedia = media;
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        mMedia = media;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        mMedia = media;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * This always calls onStart and then onResult, never onError or onCancel, which the library
     * can report when the share fails or is cancelled.
     */
    public void share() {
        sLast = this;
        if (mListener != null) {
            mListener.onStart(mPlatform);
            mListener.onResult(mPlatform);
        }
    }

    /** The last share the app made (what a test checks instead of WeChat). */
    public static ShareAction last() {
        return sLast;
    }

    public Object getMedia() {
        return mMedia;
    }

    public SHARE_MEDIA getPlatform() {
        return mPlatform;
    }
}
