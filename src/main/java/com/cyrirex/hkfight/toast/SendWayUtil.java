/*
 * Shows a bottom sheet where the user picks between two delivery options and confirms. The two
 * option TextViews act as a toggle: each tap writes the static way field and swaps the filled and
 * outlined backgrounds and text colors between them. The confirm button passes the current way to
 * the listener and closes the sheet; the close icon closes it without a callback.
 */
package com.cyrirex.hkfight.toast;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrirex.hkfight.R;

/**
 * 底部弹出的配送方式选择dialog
 */
public class SendWayUtil {

     /**
      * Set back to "0" by each showSince call, as its freshly inflated buttons show self pickup.
      * "0" means self pickup and "1" means direct mail.
      */
     static String way = "0";

    /**
     * The listener may be null, in which case confirming only dismisses the sheet.
     */
    public static void showSince(Context context,  onSelectListener onSelectListener) {
        way = "0";
        View dialog_view = View.inflate(context, R.layout.pop_bottom_buy_way, null);
        Dialog dialog = DialogUtils.getBottomDialog(context, dialog_view);
        ImageView ivClose = dialog_view.findViewById(R.id.iv_close);
        TextView tvSure  = dialog_view.findViewById(R.id.tv_sure);
        TextView tvSelfLifting  = dialog_view.findViewById(R.id.tv_self_lifting);
        TextView tvDirectMail  = dialog_view.findViewById(R.id.tv_direct_mail);
        // Selecting self pickup gives it the filled background and white text and greys out the
        // other option; the direct-mail handler mirrors this.
        tvSelfLifting.setOnClickListener(view->{
            way = "0";
                    tvSelfLifting.setBackgroundResource(R.drawable.shape_basecolor50);
                    tvDirectMail.setBackgroundResource(R.drawable.shape_line_gray50);
            tvSelfLifting.setTextColor(context.getResources().getColor(R.color.white));
            tvDirectMail.setTextColor(context.getResources().getColor(R.color.grayText));
        });

        tvDirectMail.setOnClickListener(view->{
            way="1";
            tvSelfLifting.setBackgroundResource(R.drawable.shape_line_gray50);
            tvDirectMail.setBackgroundResource(R.drawable.shape_basecolor50);
            tvSelfLifting.setTextColor(context.getResources().getColor(R.color.grayText));
            tvDirectMail.setTextColor(context.getResources().getColor(R.color.white));
        });
        ivClose.setOnClickListener(view -> {
            dialog.dismiss();
        });
        // Reads way at tap time, so the last toggle before confirming wins; with no toggle it
        // reports "0".
        tvSure.setOnClickListener(view -> {
            if (onSelectListener!=null){
                onSelectListener.onFinish(way);
            }
            dialog.dismiss();
        });

    }


    public interface onSelectListener {
        void onFinish(String way);
    }


}
