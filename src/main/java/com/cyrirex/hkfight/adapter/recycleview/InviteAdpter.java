/*
 * Lists invited users, each with an avatar loaded through ImageUtil.loadAvatar, the nickname, and
 * the points earned with a leading plus sign, such as "+10" for an integral of 10.
 */
package com.cyrirex.hkfight.adapter.recycleview;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.bean.InviteList;
import com.cyrirex.hkfight.global.ImageUtil;

public class InviteAdpter extends BaseQuickAdapter<InviteList, BaseViewHolder> {

    public InviteAdpter() {
        super(R.layout.item_invite, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteList item) {
        int position = helper.getAdapterPosition();
        ImageView ivImage = helper.getView(R.id.iv_image);
        ImageUtil.loadAvatar(mContext, ivImage, item.logo);
        helper.setText(R.id.tv_title, item.nickname)
                .setText(R.id.tv_number, "+" + item.integral);
    }
}
