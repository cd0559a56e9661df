/*
 * Hosts DistributeToMakeMoneyFragment in a plain container screen titled 推广赚钱, adding the fragment
 * only on a fresh start.
 */
package com.cyrirex.hkfight.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.ui.fragment.home.DistributeToMakeMoneyFragment;

/**
 * 推广赚钱：内容为 DistributeToMakeMoneyFragment
 */
public class DistributionToMakeMoneyActivity extends BaseActivity {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, DistributionToMakeMoneyActivity.class));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackTitle("推广赚钱");
        // A recreated activity gets its fragment back from the saved state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content_container, new DistributeToMakeMoneyFragment()).commit();
        }
    }

    @Override
    public int getLayoutId() {
        // The shared container layout supplies content_container, which holds the fragment.
        return R.layout.layout_content;
    }
}
