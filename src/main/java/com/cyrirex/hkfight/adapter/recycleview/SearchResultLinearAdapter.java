/*
 * Binds search-result goods rows in one of two layouts, chosen by each item's type (0 a list row,
 * 1 a grid card), and wires each row's actions. Both binders fill the same fields: a name with an
 * optional leading tag image, member and non-member prices, a collect icon and the item's
 * non-empty property labels. A row tap opens goods detail. The collect icon toggles the collection
 * state on the server, then flips the item's flag and rebinds every row. The cart button sends an
 * add request. Both requests post EventBus events so other screens can refresh.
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

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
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

public class SearchResultLinearAdapter extends BaseMultiItemQuickAdapter<HomeGoods, BaseViewHolder> {

    /**
     * Maps item type 0 to the list-row layout and type 1 to the grid-card layout; convert switches
     * on the same two values.
     */
    public SearchResultLinearAdapter(List<HomeGoods> data) {
        super(data);
        addItemType(0, R.layout.item_goods_linearlayout);
        addItemType(1, R.layout.item_home_goods);

    }

    @Override
    protected void convert(BaseViewHolder helper, HomeGoods item) {
        int position = helper.getAdapterPosition();
        // Dispatches on the item's own type so each row is filled by the binder that matches the
        // layout it was inflated with.
        switch (item.getItemType()) {
            case 0:
                setLinear(helper, item, position);
                break;
            case 1:
                setGrid(helper, item, position);
                break;
        }
    }

    /**
     * Fills a grid card. Unlike the list row, it shows at most two labels and loads the image
     * through the product loader rather than the rounded one.
     */
    private void setGrid(BaseViewHolder helper, HomeGoods item, int position) {
        TopRoundImageSquareView imageView = helper.getView(R.id.iv_image);
        FlowLayout labels = helper.getView(R.id.kingoit_flow_layout);
        TextView name = helper.getView(R.id.tv_name);
        TextView money = helper.getView(R.id.tv_price);
        TextView advance = helper.getView(R.id.tv_former_price);
        ImageView collect = helper.getView(R.id.iv_collect);
        // Strikes through the non-member price so it reads as the former price.
        advance.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The cast requires the adapter's context to be an Activity; the detail screen is opened
        // by the item's choose_product_id.
        helper.getView(R.id.ll_root).setOnClickListener(v -> GoodsDetailActivity.launch((Activity) mContext, item.choose_product_id));

        // The leading space is a placeholder. When isPost is true, the image span covers exactly
        // that first character (0 to 1), so the tag sits before the name; otherwise the space
        // stays as a blank.
        SpannableString spanString = new SpannableString(" " + item.product_name);
        if (item.isPost()) {
            Drawable drawable = mContext.getDrawable(R.mipmap.baoyou_tag);
            // Bounds must be set before the drawable is wrapped in a span, since the span measures
            // the drawable by its bounds.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            VerticalImageSpan span = new VerticalImageSpan(drawable);
            spanString.setSpan(span, 0, 1, 1);
        }
        name.setText(spanString);
        ImageUtil.loadProduct(mContext, imageView, item.logo);
        money.setText("会员$" + item.getVip_price());
        advance.setText("$" + item.getNo_vip_price());
        // Both branches set an icon, so a recycled view never keeps the previous item's collected
        // state.
        if (item.collection) {
            collect.setImageResource(R.mipmap.pjhhx);
        } else {
            collect.setImageResource(R.mipmap.pjmx);
        }

        // Gathers only the non-empty property strings, in the order one, two, three;
        // TextUtils.isEmpty treats null as empty too.
        List<String> itemList = new ArrayList<>();
        if (!TextUtils.isEmpty(item.nature_one)) {
            itemList.add(item.nature_one);
        }
        if (!TextUtils.isEmpty(item.nature_two)) {
            itemList.add(item.nature_two);
        }
        if (!TextUtils.isEmpty(item.nature_three)) {
            itemList.add(item.nature_three);
        }
        // Clears labels left from whatever item this recycled view showed before; otherwise labels
        // would pile up across binds.
        labels.removeAllViews();
        // Caps the grid card at two labels: with three non-empty properties, only the first two
        // appear; with one, only that one.
        for (int i = 0; i < itemList.size() && i < 2; i++) {
            // 5 dp converted to pixels serves as both the top/right margin and the horizontal
            // padding of each label.
            int padding = DpUtil.dip2px(mContext, 5);
            TextView view = new TextView(mContext);
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, padding, padding, 0);
            view.setLayoutParams(params);
            view.setBackgroundResource(R.drawable.shape_line_gray50);
            view.setText(itemList.get(i));
            view.setTextSize(10);
            view.setPadding(padding, 0, padding, 0);
            labels.addView(view);

        }


        // Listeners are reassigned on every bind so each closure captures the item this view
        // currently shows.
        collect.setOnClickListener(v -> clickCollect(item));
        helper.getView(R.id.iv_add_cart).setOnClickListener(v -> addCart(item));
    }

    /**
     * Fills a list row with the same data as the grid card, but every non-empty label is shown (up
     * to three) and the image is loaded rounded.
     */
    private void setLinear(BaseViewHolder helper, HomeGoods item, int position) {
        ImageView imageView = helper.getView(R.id.iv_image);
        ImageView collect = helper.getView(R.id.iv_collect);
        FlowLayout labels = helper.getView(R.id.kingoit_flow_layout);
        TextView name = helper.getView(R.id.tv_name);
        ImageUtil.loadNetRound(mContext, imageView, item.logo);
        SpannableString spanString = new SpannableString(" " + item.product_name);
        if (item.isPost()) {
            Drawable drawable = mContext.getDrawable(R.mipmap.baoyou_tag);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            VerticalImageSpan span = new VerticalImageSpan(drawable);
            spanString.setSpan(span, 0, 1, 1);
        }
        name.setText(spanString);
        helper.setText(R.id.tv_price, "会员$" + item.getVip_price());

        ((TextView) helper.getView(R.id.tv_advance_price)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        helper.setText(R.id.tv_advance_price, "$" + item.getNo_vip_price());
        if (item.collection) {
            collect.setImageResource(R.mipmap.pjhhx);
        } else {
            collect.setImageResource(R.mipmap.pjmx);
        }
        List<String> itemList = new ArrayList<>();
        if (!TextUtils.isEmpty(item.nature_one)) {
            itemList.add(item.nature_one);
        }
        if (!TextUtils.isEmpty(item.nature_two)) {
            itemList.add(item.nature_two);
        }
        if (!TextUtils.isEmpty(item.nature_three)) {
            itemList.add(item.nature_three);
        }

        labels.removeAllViews();
        for (String label : itemList) {
            int padding = DpUtil.dip2px(mContext, 5);
            TextView view = new TextView(mContext);
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, padding, padding, 0);
            view.setLayoutParams(params);
            view.setBackgroundResource(R.drawable.shape_line_gray50);
            view.setText(label);
            view.setTextSize(10);
            view.setPadding(padding, 0, padding, 0);
            labels.addView(view);
        }
        helper.getView(R.id.ll_root).setOnClickListener(v -> GoodsDetailActivity.launch((Activity) mContext, item.choose_product_id));
        collect.setOnClickListener(v -> clickCollect(item));
        helper.getView(R.id.iv_add_cart).setOnClickListener(v -> addCart(item));
    }

    /**
     * Toggles the item's collection state. A logged-out user is sent to the login-way screen and
     * no request is made.
     */
    private void clickCollect(HomeGoods item) {
        if (!GlobalParam.getUserLogin()) {
            SelectLoginWayActivity.launch((Activity) mContext, true);
            return;
        }
        // A TreeMap gives the parameters a fixed key order. The sign is computed before it is
        // added, so it covers only user_id, collections_type and collections_type_id.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("collections_type", "1");
        map.put("collections_type_id", item.choose_product_id + "");
        map.put("sign", SignUtil.getMd5(map));

        // The current flag picks the call: a collected item is removed, otherwise added. The flag
        // changes only in the success callback, so a failed request leaves the icon as it was.
        if (item.collection) {
            new RxHttp<BaseResult>().send(ApiManager.getService().removeCollect(map), new Response<BaseResult>(mContext) {
                @Override
                public void onSuccess(BaseResult baseResult) {
                    // Only removal posts RemoveCollect in addition to UpdateMineInfo.
                    // notifyDataSetChanged rebinds all rows, which repaints this item's icon from
                    // the updated flag.
                    EventBus.getDefault().post(new RemoveCollect());
                    item.collection = false;
                    notifyDataSetChanged();
                    EventBus.getDefault().post(new UpdateMineInfo());
                }
            });
        } else {
            new RxHttp<BaseResult>().send(ApiManager.getService().addCollect(map), new Response<BaseResult>(mContext) {
                @Override
                public void onSuccess(BaseResult baseResult) {
                    item.collection = true;
                    notifyDataSetChanged();
                    EventBus.getDefault().post(new UpdateMineInfo());
                }
            });
        }
    }

    /**
     * Adds one unit of the goods to the cart, signing the parameters the same way as clickCollect.
     * On success it posts UpdateCart and shows a toast.
     */
    private void addCart(HomeGoods goods) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("choose_product_id", goods.choose_product_id + "");
        map.put("num", "1");
        map.put("sign", SignUtil.getMd5(map));

        new RxHttp<BaseResult>().send(ApiManager.getService().addCart(map),
                new Response<BaseResult>(mContext) {
                    @Override
                    public void onSuccess(BaseResult baseResult) {
                        EventBus.getDefault().post(new UpdateCart());
                        ToastCommom.createToastConfig().ToastShow(mContext, "添加成功");

                    }
                });
    }
}
