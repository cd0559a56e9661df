/*
 * Binds each message row with its title, content and creation time, taken straight from the
 * MessageItem getters; no listeners are set here.
 */
package com.cyrirex.hkfight.adapter.recycleview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.bean.net.MessageItem;

public class MessageAdapter extends BaseQuickAdapter<MessageItem, BaseViewHolder> {


    public MessageAdapter() {
        super(R.layout.item_message, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageItem item) {
        int position = helper.getAdapterPosition();
        helper.setText(R.id.tv_name, item.getTitle())
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_time, item.getCreatetime());

    }
}
