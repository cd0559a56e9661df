/*
 * Shows member privileges as an image with the privilege name. Tapping a row opens WebViewActivity
 * with the name and content, passing 2 as the last argument.
 */
package com.cyrirex.hkfight.adapter.recycleview;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.bean.net.MemberSpecialPrivilegeItem;
import com.cyrirex.hkfight.global.ImageUtil;
import com.cyrirex.hkfight.ui.activity.WebViewActivity;

public class MemberSpecialdapter extends BaseQuickAdapter<MemberSpecialPrivilegeItem, BaseViewHolder> {

    public MemberSpecialdapter() {
        super(R.layout.item_member_special, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberSpecialPrivilegeItem item) {
        int position = helper.getAdapterPosition();

        ImageView ivImage = helper.getView(R.id.iv_image);
        TextView tvNumber = helper.getView(R.id.tv_number);
        ImageUtil.loadNet(mContext, ivImage, item.getPic());
        tvNumber.setText(item.getEquities_name());
        helper.getView(R.id.rl_root).setOnClickListener(v -> {
            // Rows whose equities id is 8 get no tap action; every other id opens the web view.
            if (item.getEquities_id() != 8) {
                WebViewActivity.launch(mContext, item.getEquities_name(), item.getContent(), 2);
            }

        });

    }
}
