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
     * Only one dialog is tracked at a time; the close and confirm handlers clear it.
     */
    private static Dialog dialog;
     /**
      * Because this field is static, the last selection carries over to the next showSince call,
      * but the buttons are not redrawn to show it. "0" means self pickup and "1" means direct
      * mail.
      */
     static String way = "0";

    public static void showSince(Context context,  onSelectListener onSelectListener) {
        View dialog_view = View.inflate(context, R.layout.pop_bottom_buy_way, null);
        dialog = DialogUtils.getBottomDialog(context, dialog_view);
        ImageView ivClose = (ImageView) dialog_view.findViewById(R.id.iv_close);
        TextView tvSure  = (TextView) dialog_view.findViewById(R.id.tv_sure);
        TextView tvSelfLifting  = (TextView) dialog_view.findViewById(R.id.tv_self_lifting);
        TextView tvDirectMail  = (TextView) dialog_view.findViewById(R.id.tv_direct_mail);
        // Each option button sets the value for way and swaps the highlight and text colors of
        // both buttons, so exactly one button appears selected.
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
            dialog = null;
        });
        tvSure.setOnClickListener(view -> {
            // The listener may be null; in that case the dialog still closes without reporting a
            // choice.
            if (onSelectListener!=null){
                onSelectListener.onFinish(way);
            }
            dialog.dismiss();
            dialog = null;
        });

    }


    public interface onSelectListener {
        void onFinish(String way);
    }


}
