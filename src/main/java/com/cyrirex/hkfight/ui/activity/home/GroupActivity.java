/*
 * Hosts GroupFragment in a plain container screen titled 拼团, adding it only on a fresh start.
 */
package com.cyrirex.hkfight.ui.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.ui.fragment.home.GroupFragment;

/**
 * 拼团列表：内容为 GroupFragment
 */
public class GroupActivity extends BaseActivity {

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, GroupActivity.class));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackTitle("拼团");
        // A recreated activity gets its fragment back from the saved state.
        if (savedInstanceState == null) {
            // The fragment always gets an empty string as its argument here.
            getSupportFragmentManager().beginTransaction().add(R.id.content_container, GroupFragment.newInstance("")).commit();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_content;
    }
}
