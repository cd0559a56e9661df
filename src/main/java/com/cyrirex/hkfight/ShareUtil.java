/*
 * Builds a WeChat mini-program card with the Umeng share SDK and passes it to ShareAction to
 * share. The two shareFriend overloads point the card at the home page path and tag it with the
 * current user's my_code, shareType 1 and an item id. shareFriend1 instead uses a web register
 * address as both the link and the path, with the bundled app logo and a platform chosen by the
 * caller. Each method reads my_code from GlobalParam.getUserBean() at call time.
 */
package com.cyrirex.hkfight;

import android.app.Activity;

import com.cyrirex.hkfight.bean.net.GoodsDetails;
import com.cyrirex.hkfight.global.Constant;
import com.cyrirex.hkfight.global.GlobalParam;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

public class ShareUtil {



    public static void shareFriend(final Activity activity, GoodsDetails goodsDetails) {
        // Example: my_code ABC and product_id 42 give
        // /pages/home/home?shareUserId=ABC&shareType=1&shareValue=42. The values are concatenated
        // as they are, with no URL encoding.
        String url = "/pages/home/home?shareUserId=" + GlobalParam.getUserBean().my_code + "&shareType=" + 1 + "&shareValue=" + goodsDetails.product_id;
        UMMin umMin = new UMMin("url");
//兼容低版本的网页链接
        //缩略图
        umMin.setThumb(new UMImage(activity, goodsDetails.logo));
        //标题
        umMin.setTitle(goodsDetails.product_name);
        //描述
        umMin.setDescription("邀您加入港拼~");
        //小程序页面路径
        umMin.setPath(url);
//原始id,不是微信id
        umMin.setUserName(Constant.SMALL_APPLICATION_ID);
        // The platform is fixed to WEIXIN here, and no callback is registered, so share results
        // are not reported back to this code.
        new ShareAction(activity).withMedia(umMin).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(null).share();
    }

    /**
     * shareValue      分享内容id
     */
    public static void shareFriend(final Activity activity, String shareValue, String logo, String desc) {
        // This builds the same path as the GoodsDetails overload, but shareValue is used as given,
        // and desc becomes the card title rather than its description.
        String url = "/pages/home/home?shareUserId=" + GlobalParam.getUserBean().my_code + "&shareType=" + 1 + "&shareValue=" + shareValue;
        UMMin umMin = new UMMin("url");
//兼容低版本的网页链接
        //缩略图
        umMin.setThumb(new UMImage(activity, logo));
        //标题
        umMin.setTitle(desc);
        umMin.setDescription("邀您加入港拼~");
        umMin.setPath(url);
//原始id,不是微信id
        umMin.setUserName(Constant.SMALL_APPLICATION_ID);
        new ShareAction(activity).withMedia(umMin).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(null).share();
    }

    /**
     * Unlike the overloads, the full web URL serves as both the fallback page and the mini-program
     * path, and the thumbnail comes from a bundled resource rather than a network address.
     */
    public static void shareFriend1(final Activity activity, SHARE_MEDIA share_media) {
        String url = "https://app.example/gp/profile/html5/product/register.html?user_id=" + GlobalParam.getUserBean().my_code;
        UMMin umMin = new UMMin(url);
//兼容低版本的网页链接
        //缩略图
        umMin.setThumb(new UMImage(activity, R.mipmap.app_logo));
        //标题
        umMin.setTitle("邀您加入港拼~");
        umMin.setDescription("");
        umMin.setPath(url);
//原始id,不是微信id
        umMin.setUserName(Constant.SMALL_APPLICATION_ID);
        new ShareAction(activity).withMedia(umMin).setPlatform(share_media).setCallback(null).share();
    }
}
