/*
 * Shows one points product in a vertical pager with two pages: goods details first, graphic
 * content second. initListener fetches the product by the id from the Intent and pushes the result
 * into both page fragments. The result is also kept in integralGoodsInfo for the exchange button.
 * A tap on tv_add asks for confirmation and then opens MineAddressActivity. An OK result arriving
 * under request code 101 places the order through exchangeGoods with the chosen address.
 */
package com.cyrirex.hkfight.ui.activity.integral;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.adapter.viewpager.IntegralGoodsDetailPagerAdapter;
import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.bean.NetCityBean;
import com.cyrirex.hkfight.bean.net.IntegralGoodsInfo;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.kefu.KeFuUtil;
import com.cyrirex.hkfight.toast.CenterDialogUtil;
import com.cyrirex.hkfight.toast.CenterPopUtil;
import com.cyrirex.hkfight.toast.DialogUtil;
import com.cyrirex.hkfight.ui.activity.mine.MineAddressActivity;
import com.cyrirex.hkfight.ui.fragment.Integral.IntegralGoodsDetailFragment;
import com.cyrirex.hkfight.ui.fragment.Integral.IntegralGoodsDetailGraphicFragment;
import com.cyrirex.hkfight.util.SignUtil;
import com.cyrirex.hkfight.weight.VerticalViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class IntegralGoodsDetailActivity extends BaseActivity {

    /**
     * The id is passed as an int extra. A missing extra reads back as 0 in initView.
     */
    public static void launch(Activity activity, int id) {
        Intent intent = new Intent(activity, IntegralGoodsDetailActivity.class);
        intent.putExtra("integral_product_id", id);
        activity.startActivity(intent);
    }


    VerticalViewPager viewpager;
    TextView tv_add;

    private List<Fragment> fragmentList;
    /**
     * The fragments are kept in fields as well as in fragmentList, because the request callback
     * must hand data to the same instances the pager adapter displays.
     */
    private IntegralGoodsDetailFragment goodsDetailGoodsFragment;
    private IntegralGoodsDetailGraphicFragment graphicFragment;

    private int integral_product_id;
    /**
     * This stays null until the info request succeeds. onClick relies on that to ignore early
     * taps.
     */
    private IntegralGoodsInfo integralGoodsInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_integralgoods_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackTitle("商品详情");
        integral_product_id = getIntent().getIntExtra("integral_product_id", 0);
    }

    @Override
    public void loadData() {
        fragmentList = new ArrayList<>();
        goodsDetailGoodsFragment = new IntegralGoodsDetailFragment();
        fragmentList.add(goodsDetailGoodsFragment);
        graphicFragment = new IntegralGoodsDetailGraphicFragment();
        fragmentList.add(graphicFragment);
        // The list order fixes the page order: index 0 is the details page and index 1 is the
        // graphic page.
        IntegralGoodsDetailPagerAdapter adapter = new IntegralGoodsDetailPagerAdapter(getSupportFragmentManager(), mActivity, fragmentList);
        viewpager.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        // The product-info request is issued from initListener. Its signature covers only
        // integral_product_id, because TreeMap holds just that key when getMd5 runs.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("integral_product_id", integral_product_id + "");
        treeMap.put("sign", SignUtil.getMd5(treeMap));
        new RxHttp<BaseResult<IntegralGoodsInfo>>().send(ApiManager.getService().getIntegralGoodsInfo(treeMap),
                new Response<BaseResult<IntegralGoodsInfo>>(isLoad, mActivity) {
                    @Override
                    public void onSuccess(BaseResult<IntegralGoodsInfo> result) {
                        showContent();
                        integralGoodsInfo = result.data;
                        // Both fragments are called directly in the callback, so they must already
                        // exist by the time the response arrives.
                        goodsDetailGoodsFragment.setData(integralGoodsInfo);
                        // The graphic page receives only the content field, not the whole info
                        // object.
                        graphicFragment.setData(integralGoodsInfo.content);

                    }

                    @Override
                    public void onErrorShow(String msg) {
                        showError(msg);
                    }
                });
    }


    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_service:
                KeFuUtil.openKefu(mContext);

                break;
            case R.id.tv_add:

                // integralGoodsInfo stays null until the request succeeds; until then a tap does
                // nothing.
                if (integralGoodsInfo == null) {
                    return;
                }
                // The confirmation text embeds the product's point cost from the stored info. Only
                // commit position 1 continues, opening the address list with mode 3. Any other
                // position closes the dialog without action.
                CenterDialogUtil.showTwo(mActivity, "确定要兑换商品吗？", "是否使用" + integralGoodsInfo.getIntegral() + "积分兑换改商品？", "暂不兑换", "确定兑换", new CenterPopUtil.ClickListener() {
                    @Override
                    public void commit(int position) {
                        if (1 == position) {
                            MineAddressActivity.launch(mActivity, 3);
                        }
                    }
                });
                break;
        }
    }

    /**
     * The buy-way choice "1" places the order at once with no address, and "2" goes to the address
     * list first. Any other value does nothing.
     */
    private void showBuyWayDialog() {
        DialogUtil.showBuyWayDialog(mContext, new DialogUtil.onSelectListener() {
            @Override
            public void onFinish(String type) {
                switch (type) {
                    case "1":
                        exchangeGoods("1", null);
                        break;
                    case "2":
                        MineAddressActivity.launch(mActivity, 3);
                        break;
                }
            }
        });
    }


    /**
     * address_id is added only when non-empty, and the signature is computed after that step, so
     * it covers the address when one is present. On success the user sees a toast.
     */
    private void exchangeGoods(String type, String address_id) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", GlobalParam.getUserId() + "");
        treeMap.put("integral_product_id", integral_product_id + "");
        // TextUtils.isEmpty treats both null and "" as absent, so a null address sends no
        // address_id key at all.
        if (!TextUtils.isEmpty(address_id)) {
            treeMap.put("address_id", address_id + "");
        }
        treeMap.put("sign", SignUtil.getMd5(treeMap));
        new RxHttp<BaseResult>().send(ApiManager.getService().getIntegralOrderAdd(treeMap), new Response<BaseResult>(isLoad, mActivity) {
            @Override
            public void onSuccess(BaseResult result) {
                tsg("兑换成功");
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //从地址中获取地址
        if (requestCode == ExchangeRecordActivity.REQUESTCODE && resultCode == RESULT_OK) {
            // The chosen address arrives as a NetCityBean parcelable under "netCityBean". Its
            // address_id is converted to text for the request.
            NetCityBean netCityBean = data.getParcelableExtra("netCityBean");
            exchangeGoods("2", netCityBean.address_id + "");
        }
    }
}
