/*
 * Builds the app's bottom-sheet dialogs. Each public method inflates a layout, wraps it with
 * DialogUtils.getBottomDialog, fills views from its arguments and sets click handlers that pass a
 * String result to onSelectListener.onFinish, then dismiss. Choices made inside a dialog are held
 * either in a captured local array or in the static fields type and way, which several methods
 * write and read. showAddressDialog and showRealNameDialog call dialog.show() themselves after
 * setup. Results are plain codes such as "1" or "2", so callers must match them by value.
 */
package com.cyrirex.hkfight.toast;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.adapter.recycleview.CouponReceiveDialogAdapter;
import com.cyrirex.hkfight.adapter.recycleview.DialogAddressAdpter;
import com.cyrirex.hkfight.bean.NetCityBean;
import com.cyrirex.hkfight.bean.OrderMerchantBean;
import com.cyrirex.hkfight.bean.net.CouponsBean;
import com.cyrirex.hkfight.bean.net.GoodsDetails;
import com.cyrirex.hkfight.global.ImageUtil;
import com.cyrirex.hkfight.ui.activity.mine.EditAddressActivity;
import com.cyrirex.hkfight.util.DpUtil;
import com.cyrirex.hkfight.util.image.ImgUtils;
import com.cyrirex.hkfight.weight.FlowLayout;
import com.cyrirex.hkfight.weight.RoundSquareImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds bottom dialogs from layout resources. Each dialog's handlers dismiss that dialog, so a
 * second dialog opened before the first closes does not change what the first one's buttons close.
 */
public class DialogUtil {
    /**
     * Shared static state. showBuyWayDialog resets it to "1" on open and sets it to null after
     * confirming. showAddressDialog sets "1" for self-pickup and "2" when its address adapter
     * calls back. Whichever dialog wrote last decides the value.
     */
    public static String type = "";

    //显示分享弹窗
    public static void showShareDialog(final Context context, final onSelectListener listener) {
        // Reports the tapped target as a code: "1" for ll_weChat_friend, "2" for ll_weChat_Circle,
        // "3" for ll_copy_link and "4" for ll_poster, while close reports nothing. Each target
        // handler dismisses first and then calls the listener.
        View contentView = View.inflate(context, R.layout.pop_bottom_share, null);
        Dialog dialog = DialogUtils.getBottomDialog(context, contentView);
        ImageView iv_close = contentView.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(v -> {
            dialog.dismiss();
        });
        contentView.findViewById(R.id.ll_poster).setOnClickListener(v -> {
            dialog.dismiss();
            listener.onFinish("4");
        });
        contentView.findViewById(R.id.ll_weChat_friend).setOnClickListener(v -> {
            dialog.dismiss();
            listener.onFinish("1");
        });
        contentView.findViewById(R.id.ll_weChat_Circle).setOnClickListener(v -> {
            dialog.dismiss();
            listener.onFinish("2");
        });
        contentView.findViewById(R.id.ll_copy_link).setOnClickListener(v -> {
            dialog.dismiss();
            listener.onFinish("3");
        });
    }

    //显示分享弹窗(无海报无复制链接)
    public static void showShareDialog1(final Context context, final onSelectListener listener) {
        View contentView = View.inflate(context, R.layout.pop_bottom_share, null);
        Dialog dialog = DialogUtils.getBottomDialog(context, contentView);
        ImageView iv_close = contentView.findViewById(R.id.iv_close);
        // Hides the poster and copy-link rows of the shared share layout and sets no handlers for
        // them, so only "1" and "2" can be reported.
        contentView.findViewById(R.id.ll_poster).setVisibility(View.GONE);
        contentView.findViewById(R.id.ll_copy_link).setVisibility(View.GONE);
        iv_close.setOnClickListener(v -> {
            dialog.dismiss();
        });
        contentView.findViewById(R.id.ll_weChat_friend).setOnClickListener(v -> {
            dialog.dismiss();
            listener.onFinish("1");
        });
        contentView.findViewById(R.id.ll_weChat_Circle).setOnClickListener(v -> {
            dialog.dismiss();
            listener.onFinish("2");
        });
    }

    public static void showSeletePhoneDialog(TextView textView, Context context, onSelectListener listener) {
        // Writes the chosen area label into the caller's textView before reporting "1" (+86) or
        // "2" (+852). The text is therefore already updated when onFinish runs.
        View contentView = View.inflate(context, R.layout.pop_bottom_selete_phone, null);
        Dialog dialog = DialogUtils.getBottomDialog(context, contentView);
        contentView.findViewById(R.id.tv_close).setOnClickListener(v -> {
            dialog.dismiss();
        });
        contentView.findViewById(R.id.tv_chinese).setOnClickListener(v -> {
            textView.setText("中国大陆 +86");
            listener.onFinish("1");
            dialog.dismiss();
        });
        contentView.findViewById(R.id.tv_hk).setOnClickListener(v -> {
            textView.setText("中国香港 +852");
            listener.onFinish("2");
            dialog.dismiss();
        });
    }

    //规格选择弹窗
    public static void showSpeciSpecialDialog(Context context,
                                              GoodsDetails details, boolean isSinglePurchase,
                                              final onSelectListener listener) {
        View contentView = View.inflate(context, R.layout.pop_bottom_specification, null);
        Dialog dialog = DialogUtils.getBottomDialog(context, contentView);
        ImageView iv_close = contentView.findViewById(R.id.iv_close);
        FlowLayout fl_special = contentView.findViewById(R.id.fl_special);
        View iv_reduce = contentView.findViewById(R.id.iv_reduce);
        TextView tv_number = contentView.findViewById(R.id.tv_number);
        TextView tv_sure = contentView.findViewById(R.id.tv_sure);
        View iv_add = contentView.findViewById(R.id.iv_add);
        RoundSquareImageView iv_image = contentView.findViewById(R.id.iv_image);
        TextView tv_price = contentView.findViewById(R.id.tv_price);
        TextView tv_former_price = contentView.findViewById(R.id.tv_former_price);
        TextView tv_specification = contentView.findViewById(R.id.tv_specification);
        // Chooses the price line. Genre 1 with isSinglePurchase false shows getGroupPrice, genre 2
        // shows getSpikePrice, and genre 0 or a single purchase falls back to getVip_price. Any
        // other genre with isSinglePurchase false sets no price text, so the layout's own text
        // stays.
        if (details.genre != 0 && !isSinglePurchase) {
            if (details.genre == 1) {
                tv_price.setText("拼团价$" + details.getGroupPrice());
            } else if (details.genre == 2) {
                tv_price.setText("秒杀价$" + details.getSpikePrice());
            }
        } else tv_price.setText("会员价$" + details.getVip_price());
        tv_former_price.setText("原价$" + details.getNo_vip_price());
        // Strikes through the original price so it reads as the pre-discount figure next to the
        // chosen price.
        tv_former_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Shows norm inside quotes as the current spec; for example, norm "Red" gives 已选“Red”.
        tv_specification.setText("已选“" + details.norm + "”");
        ImageUtil.loadNet(context, iv_image, details.logo);
        iv_reduce.setOnClickListener(v -> {
            // The count is read back from tv_number's text on every tap, so that text must always
            // hold a plain integer. The floor is 1: 3 becomes 2, but 1 stays 1.
            int number = Integer.parseInt(tv_number.getText().toString().trim());
            if (number > 1) tv_number.setText((number - 1) + "");
        });
        // Increments with no upper bound. Like reduce, it keeps no counter variable and relies
        // only on the displayed text.
        iv_add.setOnClickListener(v -> tv_number.setText((Integer.parseInt(tv_number.getText().toString().trim()) + 1) + ""));
        tv_sure.setOnClickListener(v -> {
            // Reports the quantity as its decimal string, such as "2". The spec tags built below
            // play no part in the result.
            listener.onFinish(tv_number.getText().toString().trim());
            dialog.dismiss();
        });
        // Collects up to three non-empty nature values in order, skipping null or empty ones. An
        // item with none gets an empty tag row.
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(details.nature_one)) list.add(details.nature_one);
        if (!TextUtils.isEmpty(details.nature_two)) list.add(details.nature_two);
        if (!TextUtils.isEmpty(details.nature_three)) list.add(details.nature_three);
        addData(context, fl_special, list);
        iv_close.setOnClickListener(v -> {
            dialog.dismiss();
        });
    }

    /**
     * Replaces the FlowLayout's children with one pill-styled TextView per string. All tags share
     * one LayoutParams instance with a 12dp left margin and 5dp top and bottom margins, and each
     * text is capped at 10 ems on a single line.
     */
    private static void addData(Context context, FlowLayout fl_special, List<String> list) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(DpUtil.dip2px(context, 12), DpUtil.dip2px(context, 5), 0, DpUtil.dip2px(context, 5));
        if (fl_special != null) fl_special.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            TextView tv_special = new TextView(context);
            tv_special.setPadding(DpUtil.dip2px(context, 15), DpUtil.dip2px(context, 3),
                    DpUtil.dip2px(context, 15), DpUtil.dip2px(context, 3));
            tv_special.setText(list.get(i));
            tv_special.setMaxEms(10);
            tv_special.setSingleLine();
            tv_special.setTextSize(14);
            tv_special.setTextColor(context.getResources().getColor(R.color.white));
            tv_special.setBackgroundResource(R.drawable.shape_red50);
            tv_special.setLayoutParams(params);
            // The listener does nothing, so tapping a tag changes no selection or result.
            tv_special.setOnClickListener(v -> {
            });
            fl_special.addView(tv_special, params);
        }
    }

    // 支付方式
    public static void showPayDialog(Context context, final String balance, final onSelectListener listener) {
        // Alipay ("1") is preselected. The other codes are "2" Alipay HK, "3" WeChat and "5"
        // balance, and each click swaps the icons so that only one shows as selected. Each dialog keeps
        // its own choice, so a second pay dialog opened by a double tap can't change or clear it.
        final String[] payway = {"1"};
        View contentView = View.inflate(context, R.layout.pop_bottom_pay_way, null);
        Dialog dialog = DialogUtils.getBottomDialog(context, contentView);
        final LinearLayout ll_pay_ali = contentView.findViewById(R.id.ll_pay_ali);
        final LinearLayout ll_pay_ali_hk = contentView.findViewById(R.id.ll_pay_ali_hk);
        final LinearLayout ll_pay_wechat = contentView.findViewById(R.id.ll_pay_wechat);
        final LinearLayout ll_pay_balance = contentView.findViewById(R.id.ll_pay_balance);
        final ImageView iv_pay_ali = contentView.findViewById(R.id.iv_pay_ali);
        final ImageView iv_pay_ali_hk = contentView.findViewById(R.id.iv_pay_ali_hk);
        final ImageView iv_pay_wechat = contentView.findViewById(R.id.iv_pay_wechat);
        final ImageView iv_pay_balance = contentView.findViewById(R.id.iv_pay_balance);
        ImageView iv_close = contentView.findViewById(R.id.iv_close);
        TextView tv_sure = contentView.findViewById(R.id.tv_sure);
        TextView tv_balance = contentView.findViewById(R.id.tv_balance);
        tv_balance.setText("余额：HK$" + balance);
        // Forces the balance row to show whatever the layout says. Its text is the caller's string
        // as given, so "100.00" becomes "余额：HK$100.00".
        ll_pay_balance.setVisibility(View.VISIBLE);
        iv_close.setOnClickListener(v -> {
            dialog.dismiss();
        });
        tv_sure.setOnClickListener(v -> {
            // Reports the code of the row tapped last, or "1" if no row was tapped.
            listener.onFinish(payway[0]);
            dialog.dismiss();
        });
        // Each row handler sets its code, shows gwcxz on its own icon and sets gwcmx on the other
        // three.
        ll_pay_ali.setOnClickListener(v -> {
            payway[0] = "1";
            iv_pay_wechat.setImageResource(R.mipmap.gwcmx);
            iv_pay_balance.setImageResource(R.mipmap.gwcmx);
            iv_pay_ali_hk.setImageResource(R.mipmap.gwcmx);
            iv_pay_ali.setImageResource(R.mipmap.gwcxz);
        });
        ll_pay_ali_hk.setOnClickListener(v -> {
            payway[0] = "2";
            iv_pay_wechat.setImageResource(R.mipmap.gwcmx);
            iv_pay_balance.setImageResource(R.mipmap.gwcmx);
            iv_pay_ali.setImageResource(R.mipmap.gwcmx);
            iv_pay_ali_hk.setImageResource(R.mipmap.gwcxz);
        });
        ll_pay_wechat.setOnClickListener(v -> {
            payway[0] = "3";
            iv_pay_wechat.setImageResource(R.mipmap.gwcxz);
            iv_pay_balance.setImageResource(R.mipmap.gwcmx);
            iv_pay_ali_hk.setImageResource(R.mipmap.gwcmx);
            iv_pay_ali.setImageResource(R.mipmap.gwcmx);
        });
        ll_pay_balance.setOnClickListener(v -> {
            payway[0] = "5";
            iv_pay_wechat.setImageResource(R.mipmap.gwcmx);
            iv_pay_balance.setImageResource(R.mipmap.gwcxz);
            iv_pay_ali.setImageResource(R.mipmap.gwcmx);
            iv_pay_ali_hk.setImageResource(R.mipmap.gwcmx);
        });
    }

    // 生成海报
    public static void showPosterDialog(Context context, onSelectListener listener) {
        View contentView = View.inflate(context, R.layout.pop_bottom_poster, null);
        Dialog dialog = DialogUtils.getBottomDialog(context, contentView);
        LinearLayout ll_poster = contentView.findViewById(R.id.ll_poster);
        // Enables the drawing cache so that getDrawingCache in the save handler returns a bitmap
        // of ll_poster.
        ll_poster.setDrawingCacheEnabled(true);
        ll_poster.buildDrawingCache();
        // Tapping the root area dismisses the dialog without reporting anything.
        contentView.findViewById(R.id.ll_root).setOnClickListener(v -> {
            dialog.dismiss();
        });
        contentView.findViewById(R.id.iv_down).setOnClickListener(v -> {
            // Only a successful save reports "down" and closes the dialog. If saveImageToGallery
            // returns false, the dialog stays open and no callback runs.
            if (ImgUtils.saveImageToGallery(context, ll_poster.getDrawingCache())) {
                listener.onFinish("down");
                dialog.dismiss();
            }
        });
    }

    //购买方式
    public static void showBuyWayDialog(Context context, onSelectListener listener) {
        // Resets the shared type to "1" on every open. This way a value left by an earlier dialog,
        // including the null written after a confirm, is not reported.
        type = "1";
        View contentView = View.inflate(context, R.layout.pop_bottom_buy_way, null);
        Dialog dialog = DialogUtils.getBottomDialog(context, contentView);
        ImageView iv_close = contentView.findViewById(R.id.iv_close);
        TextView tv_self_lifting = contentView.findViewById(R.id.tv_self_lifting);
        TextView tv_direct_mail = contentView.findViewById(R.id.tv_direct_mail);
        TextView tv_sure = contentView.findViewById(R.id.tv_sure);

        // Each of the two buttons sets type and swaps the background and text colour so that only
        // it looks selected: "1" for tv_self_lifting and "2" for tv_direct_mail.
        tv_self_lifting.setOnClickListener(v -> {
            type = "1";
            tv_self_lifting.setBackgroundResource(R.drawable.shape_basecolor50);
            tv_direct_mail.setBackgroundResource(R.drawable.shape_line_gray50);
            tv_self_lifting.setTextColor(context.getResources().getColor(R.color.white));
            tv_direct_mail.setTextColor(context.getResources().getColor(R.color.grayText));
        });
        tv_direct_mail.setOnClickListener(v -> {
            type = "2";
            tv_direct_mail.setBackgroundResource(R.drawable.shape_basecolor50);
            tv_self_lifting.setBackgroundResource(R.drawable.shape_line_gray50);
            tv_direct_mail.setTextColor(context.getResources().getColor(R.color.white));
            tv_self_lifting.setTextColor(context.getResources().getColor(R.color.grayText));
        });
        iv_close.setOnClickListener(v -> {
            dialog.dismiss();
        });
        tv_sure.setOnClickListener(v -> {
            // Reports type, then sets it to null. Code that reads type after this sees null until
            // the next showBuyWayDialog or address-dialog tap writes it.
            listener.onFinish(type);
            dialog.dismiss();
            type = null;
        });
    }

    //性别
    public static void showSexDialog(Context context, onSelectListener listener) {
        View contentView = View.inflate(context, R.layout.pop_bottom_sex, null);
        Dialog dialog = DialogUtils.getBottomDialog(context, contentView);
        ImageView iv_woman = contentView.findViewById(R.id.iv_woman);
        ImageView iv_man = contentView.findViewById(R.id.iv_man);
        // Reports "2" for iv_woman and "1" for iv_man, each followed by a dismiss.
        iv_woman.setOnClickListener(v -> {
            listener.onFinish("2");
            dialog.dismiss();
        });
        iv_man.setOnClickListener(v -> {
            listener.onFinish("1");
            dialog.dismiss();
        });
    }

    /**
     * 配送-自提
     */
    static String way = "1";

    /**
     * Uses the same layout and selection logic as showBuyWayDialog, with four differences: the
     * choice lives in the static way instead of type, it is reset to "1" on each open, it is kept
     * after confirming, and a null listener is allowed.
     */
    public static void showSince(Context context, final onSelectListener listener) {
        way = "1";
        View contentView = View.inflate(context, R.layout.pop_bottom_buy_way, null);
        Dialog dialog = DialogUtils.getBottomDialog(context, contentView);
        ImageView iv_close = contentView.findViewById(R.id.iv_close);
        TextView tv_sure = contentView.findViewById(R.id.tv_sure);
        final TextView tv_self_lifting = contentView.findViewById(R.id.tv_self_lifting);
        final TextView tv_direct_mail = contentView.findViewById(R.id.tv_direct_mail);

        tv_self_lifting.setOnClickListener(v -> {
            way = "1";
            tv_self_lifting.setBackgroundResource(R.drawable.shape_basecolor50);
            tv_direct_mail.setBackgroundResource(R.drawable.shape_line_gray50);
            tv_self_lifting.setTextColor(context.getResources().getColor(R.color.white));
            tv_direct_mail.setTextColor(context.getResources().getColor(R.color.grayText));
        });
        tv_direct_mail.setOnClickListener(v -> {
            way = "2";
            tv_self_lifting.setBackgroundResource(R.drawable.shape_line_gray50);
            tv_direct_mail.setBackgroundResource(R.drawable.shape_basecolor50);
            tv_self_lifting.setTextColor(context.getResources().getColor(R.color.grayText));
            tv_direct_mail.setTextColor(context.getResources().getColor(R.color.white));
        });
        iv_close.setOnClickListener(v -> {
            dialog.dismiss();
        });
        tv_sure.setOnClickListener(v -> {
            // With a null listener, confirming only dismisses the dialog.
            if (listener != null)
                listener.onFinish(way);
            dialog.dismiss();
        });
    }

    /**
     * 配送-地址
     */
    public static void showAddressDialog(Context context, List<NetCityBean> list, final onSelectListener listener) {
        // Offers self-pickup or one of the given addresses and records the choice in the shared
        // static type, not through the listener: "1" for self-pickup, "2" from the adapter
        // callback. There is no confirm button, and close only dismisses.
        View contentView = View.inflate(context, R.layout.pop_bottom_selete_address, null);
        Dialog dialog = DialogUtils.getBottomDialog(context, contentView);
        ImageView iv_close = contentView.findViewById(R.id.iv_close);
        LinearLayout ll_self_lift = contentView.findViewById(R.id.ll_self_lift);
        ImageView iv_self_lift = contentView.findViewById(R.id.iv_self_lift);
        RecyclerView rv_addrress = contentView.findViewById(R.id.rv_addrress);
        rv_addrress.setLayoutManager(new LinearLayoutManager(context));
        // The adapter callback sets type to "2" and shows the unselected image on the self-pickup
        // row. When it fires is decided inside DialogAddressAdpter.
        DialogAddressAdpter dialogAddressAdpter = new DialogAddressAdpter(() -> {
            type = "2";
            iv_self_lift.setImageResource(R.mipmap.zpmzn);
        });
        rv_addrress.setAdapter(dialogAddressAdpter);
        dialogAddressAdpter.setNewData(list);
        TextView tv_add = contentView.findViewById(R.id.tv_add);
        ll_self_lift.setOnClickListener(v -> {
            type = "1";
            iv_self_lift.setImageResource(R.mipmap.gwcxz);
            // Clears isCheck on every bean in the caller's own list, so the cleared flags remain
            // in that list after the dialog closes. It then redraws the rows.
            for (NetCityBean bean : list) {
                bean.isCheck = false;
            }
            dialogAddressAdpter.notifyDataSetChanged();
        });
        // Casts context to Activity, so this dialog must be opened with an Activity context;
        // otherwise this tap throws ClassCastException.
        tv_add.setOnClickListener(v -> EditAddressActivity.launch((Activity) context, EditAddressActivity.ADD));
        iv_close.setOnClickListener(v -> {
            dialog.dismiss();
        });
        // Shows the dialog explicitly, after all handlers are in place.
        dialog.show();
    }

    //邮寄弹窗
    public static void showMailPointDialog(Context context, OrderMerchantBean orderMerchantBean) {
        View contentView = View.inflate(context, R.layout.pop_bottom_mail_point, null);
        Dialog dialog = DialogUtils.getBottomDialog(context, contentView);
        ImageView iv_close = contentView.findViewById(R.id.iv_close);
        TextView tv_shop_name = contentView.findViewById(R.id.tv_shop_name);
        TextView tv_name = contentView.findViewById(R.id.tv_name);
        TextView tv_phone = contentView.findViewById(R.id.tv_phone);
        TextView tv_address = contentView.findViewById(R.id.tv_address);
        // Fills the four lines straight from orderMerchantBean fields with fixed prefixes. String
        // concatenation turns a null field into the text "null".
        tv_shop_name.setText("店铺：" + orderMerchantBean.child_merchant_name);
        tv_name.setText("联系人：" + orderMerchantBean.cancat);
        tv_phone.setText("电话：" + orderMerchantBean.cancat_phone);
        tv_address.setText("地址：" + orderMerchantBean.detail);
        iv_close.setOnClickListener(v -> {
            dialog.dismiss();
        });
    }

    //实名认证
    public static void showRealNameDialog(Context context, onSelectListener listener) {
        View contentView = View.inflate(context, R.layout.pop_bottom_realname_auth, null);
        Dialog dialog = DialogUtils.getBottomDialog(context, contentView);
        ImageView iv_close = contentView.findViewById(R.id.iv_close);
        ImageView iv_wh = contentView.findViewById(R.id.iv_wh);
        EditText et_name = contentView.findViewById(R.id.et_name);
        EditText et_number = contentView.findViewById(R.id.et_number);
        TextView tv_add = contentView.findViewById(R.id.tv_add);
        iv_close.setOnClickListener(v -> {
            dialog.dismiss();
        });
        // Shows the dialog explicitly. The submit and help handlers are attached after this call.
        dialog.show();
        tv_add.setOnClickListener(v -> {
            String name = et_name.getText().toString().trim();
            String number = et_number.getText().toString().trim();
            // Only checks that both fields are non-empty; both values go on as "name,number".
            if (TextUtils.isEmpty(name)) {
                // The name is checked first, so when both fields are empty only the name prompt
                // appears, and the dialog stays open.
                ToastCommom.createToastConfig().ToastShow(context, "请输入姓名");
                return;
            }
            if (TextUtils.isEmpty(number)) {
                ToastCommom.createToastConfig().ToastShow(context, "请输入身份证号");
                return;
            }
            // Joins the two values with a comma; for example, name "Li" and number "123" give
            // "Li,123".
            listener.onFinish(name + "," + number);
            dialog.dismiss();
        });
        // Opens the explanation dialog from CenterDialogUtil with a no-op callback and does not
        // dismiss this dialog.
        iv_wh.setOnClickListener(v -> CenterDialogUtil.showWhyRealNameDialog(context, result -> {
        }));
    }

    //领券弹窗
    public static void showReceiveCouponDialog(Context context, List<CouponsBean> couponsBeans) {
        // Lists the given coupons in a vertical RecyclerView. Any per-coupon action belongs to
        // CouponReceiveDialogAdapter, and this method only handles close.
        View contentView = View.inflate(context, R.layout.pop_bottom_selete_coupon, null);
        Dialog dialog = DialogUtils.getBottomDialog(context, contentView);
        ImageView iv_close = contentView.findViewById(R.id.iv_close);
        RecyclerView rv_coupon = contentView.findViewById(R.id.rv_coupon);
        rv_coupon.setLayoutManager(new LinearLayoutManager(context));
        CouponReceiveDialogAdapter couponDialogAdapter = new CouponReceiveDialogAdapter();
        rv_coupon.setAdapter(couponDialogAdapter);
        couponDialogAdapter.setNewData(couponsBeans);
        iv_close.setOnClickListener(v -> {
            dialog.dismiss();
        });
    }

    /**
     * One callback type serves all dialogs here. The result string depends on the dialog: a code,
     * a quantity, "down" or "name,number".
     */
    public interface onSelectListener {
        void onFinish(String result);
    }
}
