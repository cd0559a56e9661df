/*
 * A full-screen host for CartFragment. It adds the fragment to the content container on first
 * creation, passes HAVA_TITLE, and returns -1 from getToolbarLayout so the activity adds no
 * toolbar of its own.
 */
package com.cyrirex.hkfight.ui.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.ui.fragment.CartFragment;

/**
 * 购物车页：CartFragment 带自己的标题栏
 */
public class CartActivity extends BaseActivity {

    public static void launch(Activity activity) {
        // Launched from an Activity, so no task flags are set.
        activity.startActivity(new Intent(activity, CartActivity.class));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // A recreated activity gets its fragment back from the saved state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content_container,
                    CartFragment.newInstance(CartFragment.HAVA_TITLE)).commit();
        }
    }

    @Override
    public int getLayoutId() {
        // The shared layout_content provides content_container for the fragment.
        return R.layout.layout_content;
    }

    @Override
    protected int getToolbarLayout() {
        // -1 stands for no toolbar layout here, because the fragment created with HAVA_TITLE shows
        // its own title bar.
        return -1;
    }
}
