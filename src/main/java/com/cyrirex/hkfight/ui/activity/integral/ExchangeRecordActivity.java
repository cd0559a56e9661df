/*
 * Opens the points-exchange record screen, whose list is an ExchangeRecordFragment placed in
 * content_container. Both launch variants use startActivityForResult with REQUESTCODE 101, so the
 * caller can match the result in onActivityResult. The variant with a type stores it as the "type"
 * extra, and LOOK and SELETE are the values defined for it.
 */
package com.cyrirex.hkfight.ui.activity.integral;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.ui.fragment.Integral.ExchangeRecordFragment;

/**
 * 积分兑换记录
 */

public class ExchangeRecordActivity extends BaseActivity {


    public static final int LOOK = 1;
    public static final int SELETE = 2;


    /**
     * The activity argument must be an Activity, not any Context, because startActivityForResult
     * is needed here.
     */
    public static void launch(Activity activity, int type) {

        Intent intent = new Intent(activity, ExchangeRecordActivity.class);
        intent.putExtra("type", type);

        activity.startActivityForResult(intent, ExchangeRecordActivity.REQUESTCODE);
    }

    /**
     * No "type" extra is set, so a reader using getIntExtra receives whatever default it supplies.
     */
    public static void launch(Activity activity) {
        activity.startActivityForResult(new Intent(activity, ExchangeRecordActivity.class), ExchangeRecordActivity.REQUESTCODE);
    }

    public static final int REQUESTCODE = 101;

    @Override
    public int getLayoutId() {
        return R.layout.layout_content;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackTitle("兑换记录");
        // The list itself lives in ExchangeRecordFragment; this activity only hosts it in
        // content_container.
        // A recreated activity gets its fragment back from the saved state.
        if (savedInstanceState == null) {
            ExchangeRecordFragment fragment = new ExchangeRecordFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.content_container, fragment).commit();
        }
    }

    /**
     * This override has an empty body and does not call super, so the base loadData does not run
     * for this screen.
     */
    @Override
    public void loadData() {

    }
}
