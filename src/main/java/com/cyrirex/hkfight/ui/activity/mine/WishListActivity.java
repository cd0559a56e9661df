/*
 * Shows the wish list by adding a WishListFragment to the shared content layout under a back
 * title.
 */
package com.cyrirex.hkfight.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.ui.fragment.mine.WishListFragment;

/**
 * 心愿单
 */
public class WishListActivity extends BaseActivity {

    public static void launch(Activity activity) {
        // Started directly from an Activity, so no extra intent flags are set.
        activity.startActivity(new Intent(activity, WishListActivity.class));
    }

    @Override
    public int getLayoutId() {
        // layout_content supplies the content_container targeted by the fragment transaction.
        return R.layout.layout_content;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackTitle("心愿单");
        // A recreated activity gets its fragment back from the saved state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content_container, new WishListFragment()).commit();
        }
    }
}
