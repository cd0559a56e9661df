/*
 * Extends the Udesk chat screen with a goods card; once the inherited setup in onCreate has run,
 * four views are looked up and filled from intent extras.
 */
package com.cyrirex.hkfight.kefu;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.udesk.activity.UdeskChatActivity;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.global.ImageUtil;

/**
 * 聊天对话界面
 */
public class ChatActivity extends UdeskChatActivity {

    private ImageView iv_image;
    private TextView tv_name;
    private TextView tv_price;
    private LinearLayout ll_goods;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ll_goods = findViewById(R.id.ll_goods);
        iv_image = findViewById(R.id.iv_image);
        tv_name = findViewById(R.id.tv_name);
        tv_price = findViewById(R.id.tv_price);
        initGoodsView();
    }

    private void initGoodsView() {
        Intent intent = getIntent();
        String name = intent.getStringExtra("gp_name");
        String pic = intent.getStringExtra("gp_pic");
        String price = intent.getStringExtra("gp_price");
        // The card is shown only when gp_name is neither null nor empty; otherwise it is set to
        // GONE and takes no space. The price string is shown after the 会员$ prefix as given, e.g. a
        // gp_price of 99 displays as 会员$99.
        if ( ! TextUtils.isEmpty(name)) {
            ll_goods.setVisibility(View.VISIBLE);
            ImageUtil.loadNet(this, iv_image, pic);
            tv_name.setText(name);
            tv_price.setText("会员$" + price);
        } else {
            ll_goods.setVisibility(View.GONE);
        }
    }
}
