/*
 * Hosts MerchantGoodsCategoryFragment for one shop, passing the merchant_id extra through to it on
 * a fresh start.
 */
package com.cyrirex.hkfight.ui.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.ui.fragment.home.MerchantGoodsCategoryFragment;

/**
 * 店铺商品分类：内容为 MerchantGoodsCategoryFragment
 */
public class MerchantGoodsCategoryActivity extends BaseActivity {

    /**
     * The shop id travels only as an Intent extra and reaches the fragment when the activity first
     * builds it.
     */
    public static void launch(Activity activity, int merchant_id) {
        Intent intent = new Intent(activity, MerchantGoodsCategoryActivity.class);
        intent.putExtra("merchant_id", merchant_id);
        activity.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackTitle("商品分类");
        // A recreated activity gets its fragment back from the saved state.
        if (savedInstanceState == null) {
            // If the extra is missing, -1 is passed to the fragment.
            getSupportFragmentManager().beginTransaction().add(R.id.content_container,
                    MerchantGoodsCategoryFragment.newInstance(getIntent().getIntExtra("merchant_id", -1))).commit();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_content;
    }
}
