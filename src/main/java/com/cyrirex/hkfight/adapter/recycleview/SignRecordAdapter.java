/*
 * Binds sign-in history rows: title, creation time, the score gained with a plus sign, and an
 * optional extra description.
 */
package com.cyrirex.hkfight.adapter.recycleview;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.bean.SignHistoryItem;

public class SignRecordAdapter extends BaseQuickAdapter<SignHistoryItem, BaseViewHolder> {

    public SignRecordAdapter() {
        super(R.layout.item_sign_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignHistoryItem item) {
        int position = helper.getAdapterPosition();
        View line = helper.getView(R.id.view_line);
        // The line view is shown only on the row at adapter position 0 and hidden on all others.
        line.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        helper.setText(R.id.tv_name, item.title)
                .setText(R.id.tv_time, item.createtime)
                .setText(R.id.tv_content, "+" + item.sign_score);
        TextView tvDesc = helper.getView(R.id.tv_desc);
        // A null or empty extra hides the description view, so a recycled row doesn't keep text
        // from an earlier item.
        if (TextUtils.isEmpty(item.extra)) {
            tvDesc.setVisibility(View.GONE);
        } else {
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(item.extra);
        }
    }
}
