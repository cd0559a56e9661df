/*
 * Binds a product card for a grid. Each card shows an image, the name with a tag image when
 * isPost() is true, the member price, the struck-through regular price, up to two attribute tags
 * and a favourite icon. Tapping the card opens the product detail. The favourite and cart icons
 * first check that the user is logged in, then send signed requests through RxHttp. A successful
 * favourite toggle flips the item's collection flag in place and redraws the list, and EventBus
 * messages tell other screens that cart or profile data changed.
 */
package com.cyrirex.hkfight.adapter.recycleview;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.bean.HomeGoods;
import com.cyrirex.hkfight.bean.eventbus.RemoveCollect;
import com.cyrirex.hkfight.bean.eventbus.UpdateCart;
import com.cyrirex.hkfight.bean.eventbus.UpdateMineInfo;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.global.ImageUtil;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.toast.ToastCommom;
import com.cyrirex.hkfight.ui.activity.account.SelectLoginWayActivity;
import com.cyrirex.hkfight.ui.activity.categroy.GoodsDetailActivity;
import com.cyrirex.hkfight.util.DpUtil;
import com.cyrirex.hkfight.util.SignUtil;
import com.cyrirex.hkfight.weight.FlowLayout;
import com.cyrirex.hkfight.weight.TopRoundImageSquareView;
import com.cyrirex.hkfight.weight.VerticalImageSpan;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

public class HomeGoodsAdapter1 extends BaseQuickAdapter<HomeGoods, BaseViewHolder> {


    /**
     * The item list starts as null, and data arrives later through setNewData, as HotSellAdapter
     * does for its nested grids.
     */
    public HomeGoodsAdapter1() {
        super(R.layout.item_home_goods, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeGoods item) {
        int position = helper.getAdapterPosition();
        TopRoundImageSquareView ivImage = helper.getView(R.id.iv_image);
        FlowLayout flowLayout = helper.getView(R.id.kingoit_flow_layout);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_price = helper.getView(R.id.tv_price);
        TextView tv_former_price = helper.getView(R.id.tv_former_price);
        ImageView ivCollect = helper.getView(R.id.iv_collect);
        tv_former_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Listeners are reassigned on each bind because holders are recycled. Each lambda captures
        // the item bound at that moment, so a tap acts on the row currently shown.
        helper.getView(R.id.ll_root).setOnClickListener(v -> {
            GoodsDetailActivity.launch((Activity) mContext, item.choose_product_id);
        });
        // The leading space is a placeholder character. When isPost() is true, the image span
        // covers index 0 to 1 and replaces that space with the tag drawable; otherwise it shows as
        // a plain space before the name.
        SpannableString spannableString = new SpannableString(" " + item.product_name);
        if (item.isPost()) {
            Drawable drawable = mContext.getDrawable(R.mipmap.baoyou_tag);
            // An ImageSpan needs bounds to draw its drawable, so they are set to the drawable's
            // own minimum width and height.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            spannableString.setSpan(new VerticalImageSpan(drawable), 0, 1, 1);
        }
        tv_name.setText(spannableString);
        ImageUtil.loadProduct(mContext, ivImage, item.logo);
        tv_price.setText("会员$" + item.getVip_price());
        tv_former_price.setText("$" + item.getNo_vip_price());
        // Both branches set the icon, so a recycled view never keeps the previous row's favourite
        // state.
        if (item.collection) {
            ivCollect.setImageResource(R.mipmap.pjhhx);
        } else {
            ivCollect.setImageResource(R.mipmap.pjmx);
        }
        // Tags come from the three nature fields in order, and null or empty ones are skipped. For
        // example, with nature_one empty and the other two set, the list is [nature_two,
        // nature_three].
        List<String> tags = new ArrayList<>();
        if (!TextUtils.isEmpty(item.nature_one))
            tags.add(item.nature_one);
        if (!TextUtils.isEmpty(item.nature_two))
            tags.add(item.nature_two);
        if (!TextUtils.isEmpty(item.nature_three))
            tags.add(item.nature_three);
        // Clearing first matters because the FlowLayout belongs to a recycled view and would
        // otherwise keep the last row's tags with the new ones added on top.
        flowLayout.removeAllViews();
        // at most two tags are shown
        for (int i = 0; i < tags.size() && i < 2; i++) {
            // Each tag is a 10sp TextView with 5dp left and right padding and a 5dp top and right
            // margin, which spaces the tags apart inside the wrapping layout.
            int pad5 = DpUtil.dip2px(mContext, 5);
            TextView textView = new TextView(mContext);
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, pad5, pad5, 0);
            textView.setLayoutParams(layoutParams);
            textView.setBackgroundResource(R.drawable.shape_line_gray50);
            textView.setText(tags.get(i));
            textView.setTextSize(10);
            textView.setPadding(pad5, 0, pad5, 0);
            flowLayout.addView(textView);
        }


        ivCollect.setOnClickListener(v -> {
            clickCollect(item);
        });
        helper.getView(R.id.iv_add_cart).setOnClickListener(v -> {
            addCart(item);
        });
    }

    /**
     * Adds one unit of the product to the cart. Without a login it opens the login chooser and
     * stops. Otherwise, on success it posts UpdateCart so cart views can refresh, then shows a
     * toast.
     */
    private void addCart(HomeGoods item) {
        if (!GlobalParam.getUserLogin()) {
            SelectLoginWayActivity.launch((Activity) mContext, true);
            return;
        }
        // TreeMap keeps the keys sorted, so SignUtil.getMd5 sees the parameters in a fixed order.
        // The sign entry is put last, so it is computed over the other entries only.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("choose_product_id", item.choose_product_id + "");
        map.put("num", "1");
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<BaseResult>().send(ApiManager.getService().addCart(map), new Response<BaseResult>(mContext) {
            @Override
            public void onSuccess(BaseResult result) {
                EventBus.getDefault().post(new UpdateCart());
                ToastCommom.createToastConfig().ToastShow(mContext, "添加成功");
            }
        });

    }

    /**
     * 收藏
     */
    private void clickCollect(HomeGoods item) {
        if (!GlobalParam.getUserLogin()) {
            SelectLoginWayActivity.launch((Activity) mContext, true);
            return;
        }
        // The request names the product by choose_product_id and uses collections_type 1. It is
        // signed the same way as in addCart, with sign computed before being added.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("collections_type", "1");
        map.put("collections_type_id", item.choose_product_id + "");
        map.put("sign", SignUtil.getMd5(map));
        // The request is chosen from the current flag: a favourited item is removed, otherwise it
        // is added. The flag changes only in onSuccess, and notifyDataSetChanged then rebinds
        // every row, which redraws the icon through convert.
        if (item.collection) {
            new RxHttp<BaseResult>().send(ApiManager.getService().removeCollect(map), new Response<BaseResult>(mContext) {
                @Override
                public void onSuccess(BaseResult result) {
                    // Only removal posts RemoveCollect, in addition to the UpdateMineInfo that
                    // both branches send.
                    EventBus.getDefault().post(new RemoveCollect());
                    item.collection = false;
                    notifyDataSetChanged();
                    EventBus.getDefault().post(new UpdateMineInfo());
                }
            });
        } else {
            new RxHttp<BaseResult>().send(ApiManager.getService().addCollect(map), new Response<BaseResult>(mContext) {
                @Override
                public void onSuccess(BaseResult result) {
                    item.collection = true;
                    notifyDataSetChanged();
                    EventBus.getDefault().post(new UpdateMineInfo());
                }
            });
        }
    }

    private void addTextView(String text) {
    }

}
