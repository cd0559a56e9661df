/*
 * Hosts the sign-in screen. It sets a back title and a right-hand "积分明细" text, adds a SignFragment
 * to the content container when first created, and opens IntegralDetailActivity when that text is
 * tapped.
 */
package com.cyrirex.hkfight.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.ui.fragment.mine.SignFragment;

/**
 * 签到（SignFragment）；右上角进入积分明细
 */
public class SignActivity extends BaseActivity {

    public static void launch(Context context) {
        Intent intent = new Intent(context, SignActivity.class);
        // NEW_TASK allows a non-Activity Context to start this, and CLEAR_TOP reuses an existing
        // instance by removing the screens above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        // layout_content provides the content_container that the fragment is added into.
        return R.layout.layout_content;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackTitle("签到");
        setRightText("积分明细");
        // A recreated activity gets its fragment back from the saved state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content_container, new SignFragment()).commit();
        }
    }

    @Override
    public void initListener() {
        // Tapping the right-hand text opens IntegralDetailActivity from this activity.
        tv_right.setOnClickListener(v -> IntegralDetailActivity.launch(mActivity));
    }
}
