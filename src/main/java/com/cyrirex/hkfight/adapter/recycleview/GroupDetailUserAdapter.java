/*
 * Binds each item string to the iv_avatar view of item_group_user through ImageUtil.loadAvatar.
 */
package com.cyrirex.hkfight.adapter.recycleview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.global.ImageUtil;

/**
 * 拼团成员头像；空字符串为空位，显示默认头像
 */
public class GroupDetailUserAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public GroupDetailUserAdapter() {
        // Starts with no data; rows appear only after a list is set on the adapter.
        super(R.layout.item_group_user, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageUtil.loadAvatar(mContext, helper.getView(R.id.iv_avatar), item);
    }
}
