/*
 * Binds distribution record rows from DistributeItem: the avatar comes from logo, and the title,
 * content and time views take nickname, desc and createtime. Rows have no click handling.
 */
package com.cyrirex.hkfight.adapter.recycleview;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.bean.DistributeItem;
import com.cyrirex.hkfight.global.ImageUtil;

public class DistributeAdapter extends BaseQuickAdapter<DistributeItem, BaseViewHolder> {

    public DistributeAdapter() {
        super(R.layout.item_diatribe, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, DistributeItem item) {

        int position =helper.getAdapterPosition();

        ImageView ivImage = helper.getView(R.id.iv_image);
        ImageUtil.loadAvatar(mContext,ivImage,item.logo);
        // All three texts are set on every bind, so a recycled row never keeps the previous item's
        // values.
        helper.setText(R.id.tv_title,item.nickname).setText(R.id.tv_content,item.desc).setText(R.id.tv_time,item.createtime);


    }


}
