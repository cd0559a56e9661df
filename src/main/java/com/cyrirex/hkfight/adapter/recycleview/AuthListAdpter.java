/*
 * Binds each AuthMessage to one item_auth_list row. The logo is loaded into the image view through
 * ImageUtil.loadAvatar, and the name and ID-card number are set on their text views.
 */
package com.cyrirex.hkfight.adapter.recycleview;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.bean.local.AuthMessage;
import com.cyrirex.hkfight.global.ImageUtil;

/**
 * 实名制认证
 */
public class AuthListAdpter extends BaseQuickAdapter<AuthMessage, BaseViewHolder> {

    public AuthListAdpter() {
        // Passing null as the data list makes the adapter start with no rows, so rows appear only
        // once data is handed to it through the base adapter.
        super(R.layout.item_auth_list, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, AuthMessage item) {
        int position = helper.getAdapterPosition();
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvPhone = helper.getView(R.id.tv_phone);
        ImageView ivImage = helper.getView(R.id.iv_image);
        ImageUtil.loadAvatar(mContext, ivImage, item.logo);
        helper.setText(R.id.tv_name, item.name)
                .setText(R.id.tv_id_card, item.getId_card());
    }
}
