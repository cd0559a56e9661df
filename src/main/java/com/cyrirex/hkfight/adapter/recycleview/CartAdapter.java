/*
 * Lists cart entries grouped by merchant, and each row hosts a nested CartGoodsAdapter for that
 * merchant's goods. Selection flows both ways. Ticking a merchant copies its state onto all of its
 * goods. A nested list's callback sets the merchant's flag to whether all of its goods are
 * checked. After either change the adapter checks whether every merchant is checked and reports
 * that to the outer CartClickListener. That listener is also told whether any merchants remain
 * after a nested list becomes empty.
 */
package com.cyrirex.hkfight.adapter.recycleview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.bean.CartGoodsItem;
import com.cyrirex.hkfight.bean.CartItem;
import com.cyrirex.hkfight.listener.CartClickListener;
import com.cyrirex.hkfight.toast.ToastCommom;
import com.cyrirex.hkfight.ui.fragment.CartGoodsFragment;

public class CartAdapter extends BaseQuickAdapter<CartItem, BaseViewHolder> {

    private CartClickListener cartClickListener;
    private CartGoodsFragment fragment;

    public CartAdapter(CartClickListener cartClickListener, CartGoodsFragment fragment) {
        super(R.layout.item_cart, null);
        this.cartClickListener = cartClickListener;
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, CartItem item) {
        int position = helper.getAdapterPosition();
        ImageView ivSelete = helper.getView(R.id.iv_selete);
        RecyclerView rvGoods = helper.getView(R.id.rv_goods);
        helper.setText(R.id.tv_title, item.merchant_name);
        if (item.isCheck) {
            ivSelete.setImageResource(R.mipmap.gwcxz);
        } else {
            ivSelete.setImageResource(R.mipmap.gwcmx);
        }
        // A new layout manager and nested adapter are built on every bind, so selection lives in
        // the CartItem and its cartList, not in the nested adapter.
        rvGoods.setLayoutManager(new LinearLayoutManager(mContext));
        CartGoodsAdapter cartGoodsAdapter = new CartGoodsAdapter(fragment, new CartClickListener() {
            @Override
            public void onChildSelete(boolean isAllSelete) {
                // The merchant's flag takes the nested list's all-checked result. The outer
                // all-checked state is then recomputed across every merchant.
                item.isCheck = isAllSelete;
                notifyDataSetChanged();
                boolean isSeleteAllItem = true;
                for (CartItem cartItem : mData) {
                    if (!cartItem.isCheck) {
                        isSeleteAllItem = false;
                        break;
                    }
                }
                cartClickListener.onChildSelete(isSeleteAllItem);
            }

            @Override
            public void onHavaData(boolean isHave) {
                // A false value means the merchant's goods list is now empty, so its row is
                // removed using the position read at bind time. The listener then gets true while
                // any merchant rows remain.
                if (!isHave) {
                    remove(position);
                }
                cartClickListener.onHavaData(mData.size() == 0 ? false : true);
            }
        });
        rvGoods.setAdapter(cartGoodsAdapter);
        cartGoodsAdapter.setNewData(item.cartList);

        ivSelete.setOnClickListener((v) -> {
            // When the fragment is of type MENTION and item.isHavaNoSinceGoods() is true, the
            // toggle is refused with a toast and no flag changes.
            if (item.isHavaNoSinceGoods() && fragment.getType() == CartGoodsFragment.MENTION) {
                ToastCommom.createToastConfig().ToastShow(mContext, "该店铺有不支持自提的商品");
                return;
            }
            // The toggled merchant value is pushed onto every goods item, so the nested adapter
            // redraws all of their ticks to match.
            item.isCheck = !item.isCheck;
            for (CartGoodsItem cartGoodsItem : item.cartList) {
                cartGoodsItem.isCheck = item.isCheck;
            }
            cartGoodsAdapter.notifyDataSetChanged();
            boolean isSeleteAllItem = true;
            for (CartItem cartItem : mData) {
                if (!cartItem.isCheck) {
                    isSeleteAllItem = false;
                    break;
                }
            }
            cartClickListener.onChildSelete(isSeleteAllItem);
            notifyDataSetChanged();
        });
    }
}
