/*
 * Shows the refund and return list screen: the activity only supplies the back bar with its title
 * and hosts one RefundFragment in content_container of the shared content layout, where the list
 * itself is built.
 */
package com.cyrirex.hkfight.ui.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.ui.fragment.order.RefundFragment;

/**
 * 退换货列表
 */
public class RefundActivity extends BaseActivity {

    /**
     * Starts the screen with no extras, so the fragment needs no arguments.
     */
    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, RefundActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_content;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackTitle("退换货");
        // A recreated activity gets its fragment back from the saved state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content_container, RefundFragment.newInstance()).commit();
        }
    }
}
