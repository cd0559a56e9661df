/*
 * Shows the user's cart, grouped by shop, in a nested list placed in the header of a two-column
 * grid of recommended goods. Two signed requests fill the lists: one loads the cart into
 * goodsAdapter and one loads a page of recommendations through the base list fragment's mAdapter.
 * Selection lives in the isCheck flags of each CartItem and CartGoodsItem. The select-all toggle,
 * setType and onChildSelete keep the select-all icon and the price total in step with those flags.
 * Settlement gathers the checked items into a SubmitOrder whose delivery_type is the current type,
 * and cart or collection events reload the screen.
 */
package com.cyrirex.hkfight.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.adapter.recycleview.CartAdapter;
import com.cyrirex.hkfight.adapter.recycleview.HomeGoodsAdapter1;
import com.cyrirex.hkfight.base.BaseListFragment;
import com.cyrirex.hkfight.base.BaseListResult;
import com.cyrirex.hkfight.bean.CartGoodsItem;
import com.cyrirex.hkfight.bean.CartItem;
import com.cyrirex.hkfight.bean.HomeGoods;
import com.cyrirex.hkfight.bean.eventbus.SwitchHomeTab;
import com.cyrirex.hkfight.bean.eventbus.UpdateCart;
import com.cyrirex.hkfight.bean.eventbus.UpdateGoodsCollect;
import com.cyrirex.hkfight.bean.request.SubmitOrder;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.listener.CartClickListener;
import com.cyrirex.hkfight.ui.activity.order.EnsureOrderActivity;
import com.cyrirex.hkfight.util.DpUtil;
import com.cyrirex.hkfight.util.PriceFormat;
import com.cyrirex.hkfight.util.SignUtil;
import com.cyrirex.hkfight.weight.GirdSpace;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;

public class CartGoodsFragment extends BaseListFragment<HomeGoods> implements CartClickListener {

    /**
     * These values are sent as the order's delivery_type, as "0" or "1".
     */
    public static final int MENTION = 0;
    public static final int DIRECT_MAIL = 1;


    private LinearLayout ll_empty;//没有数据的占位控件
    private RecyclerView rl_goods;//购物车商品列表
    @BindView(R.id.iv_selete_all)
    ImageView ivSeleteAll;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_settlement)
    TextView tvSettlement;
    @BindView(R.id.ll_hava_data)
    LinearLayout llHavaData;

    /**
     * Mirrors the select-all icon; the toggle, setType and onChildSelete all write it.
     */
    private boolean isSeleteAll = false;

    private int type;

    /**
     * Holds the cart list, which is separate from mAdapter, the recommendations grid.
     */
    protected BaseQuickAdapter goodsAdapter;

    public static CartGoodsFragment newInstance(int type) {
        CartGoodsFragment fragment = new CartGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Clears every check and resets the total, so a selection never carries over between modes;
     * views must already be bound.
     */
    public void setType(int type) {
        this.type = type;
        isSeleteAll = false;
        seleteAll();
        tvTotalPrice.setText(calculationMoney());
    }

    public int getType() {
        return type;
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_cart_goods;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        type = getArguments().getInt("type");
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
        mRecyclerView.addItemDecoration(new GirdSpace(DpUtil.dip2px(mActivity, 8.0F), 2, GridLayoutManager.VERTICAL));
        mAdapter = new HomeGoodsAdapter1();
        mAdapter.bindToRecyclerView(mRecyclerView);
        // The placeholder and the cart list share one header view, so both scroll above the
        // recommendations.
        View mEmptyCartView = View.inflate(mActivity, R.layout.header_empty_view_for_cart, null);
        ll_empty = mEmptyCartView.findViewById(R.id.ll_empty);
        rl_goods = mEmptyCartView.findViewById(R.id.rl_goods);
        // This button is not bound by ButterKnife, so it is wired here to the same onClick, which
        // handles its id.
        mEmptyCartView.findViewById(R.id.tv_go_shop).setOnClickListener(this::onClick);
        mAdapter.addHeaderView(mEmptyCartView);

        rl_goods.setLayoutManager(new LinearLayoutManager(mActivity));
        // The fragment is handed to the adapter, which can reach its CartClickListener methods
        // such as onChildSelete.
        goodsAdapter = new CartAdapter(this, this);
        goodsAdapter.bindToRecyclerView(rl_goods);
        // The whole cart arrives in one response, so there is no paging for it.
        goodsAdapter.setEnableLoadMore(false);
    }


    @Override
    public void loadData() {
        super.loadData();
        getData();
        getLoveData();
    }

    private void getData() {
        // The TreeMap keeps the keys sorted, so the signature is computed over the parameters in
        // key order; "sign" is put last so it is not part of its own input.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<BaseListResult<CartItem>>().send(
                ApiManager.getService().getCartList(map),
                new Response<BaseListResult<CartItem>>(mActivity, 6) {
                    @Override
                    public void onSuccess(BaseListResult<CartItem> cartItemBaseListResult) {
                        showContent();
                        // An empty or null list shows the placeholder, and onChildSelete(false)
                        // then resets the icon and recomputes the total from the new items' flags.
                        goodsAdapter.setNewData(cartItemBaseListResult.data);
                        if (cartItemBaseListResult.data != null && cartItemBaseListResult.data.size() > 0) {
                            onHavaData(true);
                        } else {
                            onHavaData(false);
                        }
                        onChildSelete(false);
                    }
                }
        );
    }

    private void getLoveData() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        // PageSize and page come from the base list fragment's paging.
        map.put("count", "" + PageSize);
        map.put("page", "" + page);
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<BaseListResult<HomeGoods>>().send(
                ApiManager.getService().getGoodsListForLove(map),
                new Response<BaseListResult<HomeGoods>>(mActivity, 6) {
                    @Override
                    public void onSuccess(BaseListResult<HomeGoods> result) {
                        showContent();
                        setData(result.data);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Only the recommendations request passes its failures to the base error
                        // handling; the cart request keeps the Response defaults.
                        onErrorResult(throwable);
                    }

                    @Override
                    public void onErrorShow(String message) {
                        showError(message);
                    }
                }
        );
    }

    /**
     * Writes isSeleteAll onto every shop and every item, then redraws, so the flags match the
     * icon.
     */
    private void seleteAll() {
        ivSeleteAll.setImageResource(isSeleteAll ? R.mipmap.gwcxz : R.mipmap.gwcmx);
        List<CartItem> mData = goodsAdapter.getData();
        for (CartItem carItem : mData) {
            carItem.isCheck = isSeleteAll;
            for (CartGoodsItem goods : carItem.cartList) {
                goods.isCheck = isSeleteAll;
            }
        }
        goodsAdapter.notifyDataSetChanged();
    }


    @OnClick({R.id.iv_selete_all, R.id.tv_settlement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_selete_all:
                // In pickup mode the toggle is refused with a toast while any shop reports
                // isHavaNoSinceGoods(), and the selection stays unchanged.
                if (type == MENTION) {
                    List<CartItem> mData = goodsAdapter.getData();
                    boolean haveNoSinceGoods = false;
                    for (CartItem carItem : mData) {
                        if (carItem.isHavaNoSinceGoods()) {
                            haveNoSinceGoods = true;
                            break;
                        }
                    }
                    if (haveNoSinceGoods) {
                        tsg("购物车中有不支持自提的商品");
                        return;
                    }
                }
                isSeleteAll = !isSeleteAll;
                seleteAll();
                tvTotalPrice.setText(calculationMoney());
                break;
            case R.id.tv_settlement:
                showDialog();
                break;
            case R.id.tv_go_shop:
                // Posts an event asking for home tab 0.
                EventBus.getDefault().post(new SwitchHomeTab(0));
                break;

        }
    }

    /**
     * Despite the name, no dialog is shown: this builds the order request from the checked items
     * and opens EnsureOrderActivity.
     */
    private void showDialog() {
        List<CartItem> mData = goodsAdapter.getData();
        List<CartGoodsItem> list = new ArrayList<>();
        for (CartItem carItem : mData) {
            // Select-all checks each shop before collecting checked items; a shop checked on its
            // own keeps its check.
            carItem.isCheck = isSeleteAll || carItem.isCheck;
            for (CartGoodsItem goods : carItem.cartList) {
                if (goods.isCheck) {
                    list.add(goods);
                }
            }
        }
        // With nothing checked, a toast is shown and no order is started.
        if (list.size() == 0) {
            tsg("请选择商品");
            return;
        }
        String cart_id = "";
        // Joins the cart ids with commas and no trailing comma, e.g. ids 12 and 15 give "12,15".
        for (int i = 0; i < list.size(); i++) {
            CartGoodsItem item = list.get(i);
            if (i == list.size() - 1) {
                cart_id = cart_id + item.cart_id;
            } else {
                cart_id = cart_id + item.cart_id + ",";
            }
        }
        SubmitOrder submitOrder = new SubmitOrder();
        submitOrder.category = "1";
        submitOrder.carts = cart_id;
        // Gives "0" for pickup and "1" for direct mail.
        submitOrder.delivery_type = type + "";
        submitOrder.deduction = "0";
        submitOrder.address_id = "0";

        EnsureOrderActivity.launch(mActivity, submitOrder);
    }

    @Override
    public void onChildSelete(boolean isAllSelete) {
        isSeleteAll = isAllSelete;
        ivSeleteAll.setImageResource(isSeleteAll ? R.mipmap.gwcxz : R.mipmap.gwcmx);
        tvTotalPrice.setText(calculationMoney());
    }


    /**
     * Sums price times quantity over the checked items, e.g. 12.5×2 plus 3×1 gives 28.0, then
     * formats it with PriceFormat.
     */
    private String calculationMoney() {
        double money = 0;
        List<CartItem> mData = goodsAdapter.getData();
        for (CartItem carItem : mData) {
            for (CartGoodsItem goods : carItem.cartList) {
                if (goods.isCheck) {
                    money = money + (goods.price * goods.num);
                }
            }
        }
        return PriceFormat.getPeice(money);
    }

    /**
     * 有数据时显示购物车列表，否则显示空布局
     */
    @Override
    public void onHavaData(boolean isHava) {
        rl_goods.setVisibility(isHava ? View.VISIBLE : View.GONE);
        ll_empty.setVisibility(isHava ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onEvent(Object object) {
        super.onEvent(object);
        // Both cart changes and collection changes reload the whole screen through onRefresh.
        if (object instanceof UpdateCart) {
            onRefresh();
        } else if (object instanceof UpdateGoodsCollect) {
            onRefresh();
        }
    }
}
