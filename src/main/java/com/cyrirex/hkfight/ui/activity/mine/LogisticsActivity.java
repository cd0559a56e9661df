/*
 * Opens a screen for one tracking number. launch() puts post_no into the intent, and initView
 * builds a LogisticsFragment from it and places it in the layout's content container.
 */
package com.cyrirex.hkfight.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.ui.fragment.mine.LogisticsFragment;

public class LogisticsActivity extends BaseActivity {
    public static void launch(Activity activity, String post_no) {
        Intent starter = new Intent(activity, LogisticsActivity.class);
        // initView reads the value back under this same key, so the two strings must match.
        starter.putExtra("post_no", post_no);
        activity.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_content;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackTitle("物流详情");
        // Null if the activity was started without this extra; the null is passed on to the
        // fragment as is.
        String post_no = getIntent().getStringExtra("post_no");

        // A recreated activity gets its fragment back from the saved state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content_container, LogisticsFragment.newInstance(post_no))
                    .commit();
        }
    }

    @Override
    public void loadData() {

    }
}
