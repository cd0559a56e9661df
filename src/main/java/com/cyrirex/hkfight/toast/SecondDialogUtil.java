/*
 * Shows a centered poster dialog built from the current user's avatar and nickname plus a
 * product's name, member price, regular price and image, and reports the user's save or share
 * choice back through onSelectListener. The poster LinearLayout has its drawing cache enabled, so
 * each button can read the poster as a Bitmap. The dialog is kept in a static field that every
 * call overwrites. The root-tap and successful-save handlers dismiss it and reset it to null,
 * while the two share buttons leave it open for the caller.
 */
package com.cyrirex.hkfight.toast;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.bean.net.GoodsDetails;
import com.cyrirex.hkfight.bean.net.UserInfo;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.global.ImageUtil;
import com.cyrirex.hkfight.util.image.ImgUtils;

/**
 * 商品海报弹窗
 */
public class SecondDialogUtil {

    /**
     * Holds the most recently shown poster dialog. The click lambdas read this field when a click
     * happens, not when they were created.
     */
    private static Dialog dialog;

    public static void showPosterDialog(Context context, GoodsDetails goodsInfo, onSelectListener onSelectListener) {
        View dialog_view = View.inflate(context, R.layout.pop_bottom_poster, null);
        dialog = DialogUtils.getCenterDialog(context, dialog_view);
        UserInfo userBean = GlobalParam.getUserBean();
        ImageView ivAvatar = dialog_view.findViewById(R.id.iv_avatar);
        TextView tvName = dialog_view.findViewById(R.id.tv_name);
        TextView tvProductName = dialog_view.findViewById(R.id.tv_product_name);
        TextView tvPrice = dialog_view.findViewById(R.id.tv_price);
        TextView tvAdvancePrice = dialog_view.findViewById(R.id.tv_advance_price);
        ImageView ivImage = dialog_view.findViewById(R.id.iv_image);
        LinearLayout llPoster = dialog_view.findViewById(R.id.ll_poster);
        // Enabling the cache lets getDrawingCache in the handlers below return a Bitmap of the
        // poster area.
        llPoster.setDrawingCacheEnabled(true);
        llPoster.buildDrawingCache();
        ImageUtil.loadAvatar(context, ivAvatar, userBean.logo);
        tvName.setText(userBean.nickname);
        tvProductName.setText(goodsInfo.product_name);
        tvPrice.setText(String.format("会员$%s", goodsInfo.getVip_price()));
        tvAdvancePrice.setText(String.format("原件$%s", goodsInfo.getNo_vip_price()));
        ImageUtil.loadNet(context, ivImage, goodsInfo.logo);
        dialog_view.findViewById(R.id.ll_root).setOnClickListener(view -> {
            dialog.dismiss();
            dialog = null;
        });

        //保存
        dialog_view.findViewById(R.id.iv_down).setOnClickListener(view -> {
           // Only a true result from saveImageToGallery reports "down" and closes the dialog; the
           // bitmap is null because the image is already saved. On false the dialog stays open and
           // the listener is not called.
           if  (ImgUtils.saveImageToGallery(context,llPoster.getDrawingCache())){
               onSelectListener.onFinish("down", null);
               dialog.dismiss();
               dialog = null;
           }
        });
        //微信
        dialog_view.findViewById(R.id.iv_weChat).setOnClickListener(view -> {
            Bitmap cache = llPoster.getDrawingCache();
            // "1" marks the first share target; the dialog is not dismissed here.
            onSelectListener.onFinish("1", cache);
        });
        //朋友圈
        dialog_view.findViewById(R.id.iv_weChat_circle).setOnClickListener(view -> {
            Bitmap cache = llPoster.getDrawingCache();
            onSelectListener.onFinish("2", cache);
        });

    }

    /**
     * way is "down", "1" or "2"; bitmap is the poster for "1" and "2" and null for "down".
     */
    public interface onSelectListener {
        void onFinish(String way, Bitmap bitmap);
    }


}
