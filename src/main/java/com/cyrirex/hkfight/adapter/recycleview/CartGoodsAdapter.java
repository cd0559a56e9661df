/*
 * Binds the goods inside one merchant's cart group: image, name, spec, quantity, price and
 * selection tick. Tapping the tick toggles the item and reports whether every item in this list is
 * now checked. The minus and plus buttons send a signed modifyCart request, and only a successful
 * response writes the new count to the item and the view. Delete sends deleteCart; on success it
 * posts UpdateCart on EventBus, removes the row and reports whether any goods remain. All
 * callbacks go to the CartClickListener supplied by the enclosing adapter.
 */
package com.cyrirex.hkfight.adapter.recycleview;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.bean.CartGoodsItem;
import com.cyrirex.hkfight.bean.eventbus.UpdateCart;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.global.ImageUtil;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.listener.CartClickListener;
import com.cyrirex.hkfight.toast.ToastCommom;
import com.cyrirex.hkfight.ui.activity.categroy.GoodsDetailActivity;
import com.cyrirex.hkfight.ui.fragment.CartGoodsFragment;
import com.cyrirex.hkfight.util.SignUtil;
import com.cyrirex.hkfight.weight.RoundImageView;

import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

public class CartGoodsAdapter extends BaseQuickAdapter<CartGoodsItem, BaseViewHolder> {

    private CartClickListener cartClickListener;
    private CartGoodsFragment fragment;

    public CartGoodsAdapter(CartGoodsFragment fragment, CartClickListener cartClickListener) {
        super(R.layout.item_cart_goods, null);
        this.cartClickListener = cartClickListener;
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, CartGoodsItem item) {
        int position = helper.getAdapterPosition();
        RoundImageView ivImage = helper.getView(R.id.iv_product);
        ImageView ivSelete = helper.getView(R.id.iv_selete);
        TextView tvNum = helper.getView(R.id.tv_number);
        ImageUtil.loadNet(mContext, ivImage, item.logo);
        helper.setText(R.id.tv_title, item.product_name);
        helper.setText(R.id.tv_specification, item.norm);
        tvNum.setText(item.num + "");
        helper.setText(R.id.tv_price, item.price + "");
        if (item.isCheck) {
            ivSelete.setImageResource(R.mipmap.gwcxz);
        } else {
            ivSelete.setImageResource(R.mipmap.gwcmx);
        }
        ivSelete.setOnClickListener((v) -> {
            // When the fragment is of type MENTION, an item whose isSince() is false cannot be
            // ticked; a toast is shown and the flag stays unchanged.
            if (!item.isSince() && fragment.getType() == CartGoodsFragment.MENTION) {
                ToastCommom.createToastConfig().ToastShow(mContext, "该商品不支持自提");
                return;
            }
            item.isCheck = !item.isCheck;
            //判断全选是否选中
            boolean isSeleteAllItem = true;
            // The scan stops at the first unchecked item. An empty list leaves the result true.
            for (CartGoodsItem cartGoodsItem : mData) {
                if (!cartGoodsItem.isCheck) {
                    isSeleteAllItem = false;
                    break;
                }
            }
            cartClickListener.onChildSelete(isSeleteAllItem);
            notifyDataSetChanged();
        });
        helper.getView(R.id.iv_reduce).setOnClickListener((v) -> {
            // The current count is read from the text view, not from item.num. Reducing stops at
            // 1: at 1 nothing is sent, and from 3 the request carries "2".
            int num = Integer.parseInt(tvNum.getText().toString().trim());
            if (num > 1) {
                num--;
                modifyData(item, num + "", tvNum);
            }
        });
        helper.getView(R.id.iv_add).setOnClickListener((v) -> {
            // No upper bound is applied here, so a shown 5 sends "6".
            int num = Integer.parseInt(tvNum.getText().toString().trim());
            num++;
            modifyData(item, num + "", tvNum);
        });
        helper.getView(R.id.iv_delete).setOnClickListener((v) -> {
            delete(item, position);
        });
        helper.getView(R.id.ll_root).setOnClickListener((v) -> {
            GoodsDetailActivity.launch((Activity) mContext, item.choose_product_id);
        });
    }

    /**
     * The TreeMap keeps its keys sorted, so the map given to SignUtil.getMd5 iterates as cart_id,
     * num, user_id. The sign is added only after it is computed, so it is not part of its own
     * input.
     */
    private void modifyData(CartGoodsItem item, String num, TextView tv_number) {
        TreeMap<String, String> map = new TreeMap<String, String>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("cart_id", item.cart_id + "");
        map.put("num", num);
        String md5 = SignUtil.getMd5(map);
        map.put("sign", md5);
        RxHttp<BaseResult> rxHttp = new RxHttp<>();
        rxHttp.send(ApiManager.getService().modifyCart(map),
                new Response<BaseResult>(mContext) {
                    @Override
                    public void onSuccess(BaseResult baseResult) {
                        // The local count and the text view change only in onSuccess, so a request
                        // that does not succeed leaves the old quantity shown.
                        item.num = Integer.parseInt(num);
                        boolean isSeleteAllItem = true;
                        for (CartGoodsItem cartGoodsItem : mData) {
                            if (!cartGoodsItem.isCheck) {
                                isSeleteAllItem = false;
                                break;
                            }
                        }
                        // The all-checked state is reported again after the quantity changes, even
                        // though no tick changed.
                        cartClickListener.onChildSelete(isSeleteAllItem);
                        tv_number.setText(num);
                    }
                });
    }


    /**
     * Uses the same signing scheme as modifyData, but with only user_id and cart_id in the map.
     */
    private void delete(CartGoodsItem item, int position) {
        TreeMap<String, String> map = new TreeMap<String, String>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("cart_id", item.cart_id + "");
        String md5 = SignUtil.getMd5(map);
        map.put("sign", md5);
        RxHttp<BaseResult> rxHttp = new RxHttp<>();
        rxHttp.send(ApiManager.getService().deleteCart(map),
                new Response<BaseResult>(mContext) {
                    @Override
                    public void onSuccess(BaseResult baseResult) {
                        // UpdateCart is posted on the default EventBus before the row is removed.
                        EventBus.getDefault().post(new UpdateCart());
                        remove(position);
                        // Reports false once the last row is gone. The enclosing CartAdapter then
                        // removes the merchant row.
                        cartClickListener.onHavaData(mData.size() == 0 ? false : true);
                    }
                });
    }
}
