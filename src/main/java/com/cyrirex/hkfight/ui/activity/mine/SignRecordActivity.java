/*
 * Shows the sign-in record list by placing a SignRecordFragment, created with argument 1, into the
 * shared content layout under a back title.
 */
package com.cyrirex.hkfight.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.ui.fragment.mine.SignRecordFragment;

/**
 * 签到记录
 */
public class SignRecordActivity extends BaseActivity {

    public static void launch(Activity activity) {
        // It is started from an Activity, so no NEW_TASK flag is needed.
        activity.startActivity(new Intent(activity, SignRecordActivity.class));
    }

    @Override
    public int getLayoutId() {
        // layout_content holds the content_container that the fragment goes into.
        return R.layout.layout_content;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackTitle("签到记录");
        // A recreated activity gets its fragment back from the saved state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content_container, SignRecordFragment.newInstance(1)).commit();
        }
    }
}
