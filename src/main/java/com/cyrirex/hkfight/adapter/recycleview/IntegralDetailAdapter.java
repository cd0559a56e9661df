/*
 * Binds one entry of a points history. Each row shows the type name, the time, an optional
 * description, a status label when status is 0, and a signed points amount chosen by categoty.
 * Only the first row shows the top spacer view.
 */
package com.cyrirex.hkfight.adapter.recycleview;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.bean.net.IntegralDetailItem;

public class IntegralDetailAdapter extends BaseQuickAdapter<IntegralDetailItem, BaseViewHolder> {


    public IntegralDetailAdapter() {
        super(R.layout.item_integral_detail, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralDetailItem item) {
        int position = helper.getAdapterPosition();
        View viewSpace = helper.getView(R.id.view_space);
        TextView tv_number = helper.getView(R.id.tv_number);
        TextView tvStatus = helper.getView(R.id.tv_status);
        tvStatus.setVisibility(item.status == 0 ? View.VISIBLE : View.GONE);
        // An empty or null desc hides the number view entirely, rather than showing blank text.
        if (TextUtils.isEmpty(item.desc)) {
            tv_number.setVisibility(View.GONE);
        } else {
            tv_number.setVisibility(View.VISIBLE);
            tv_number.setText(item.desc);
        }
        TextView tv_content = helper.getView(R.id.tv_content);
        // Only the first adapter row gets the spacer. Every other row hides it, which also resets
        // recycled views that once held position 0.
        if (position == 0) {
            viewSpace.setVisibility(View.VISIBLE);
        } else {
            viewSpace.setVisibility(View.GONE);
        }
        // categoty 1 shows the amount with a plus sign and 2 with a minus sign, both in red; an
        // amount of 50 gives "+50" or "-50". Any other value leaves tv_content's text and colour
        // unchanged.
        switch (item.categoty) {
            case 1:
                tv_content.setTextColor(mContext.getResources().getColor(R.color.red));
                tv_content.setText("+" + item.getIntegral());
                break;
            case 2:
                tv_content.setTextColor(mContext.getResources().getColor(R.color.red));
                tv_content.setText("-" + item.getIntegral());
                break;
            default:
                break;
        }
        helper.setText(R.id.tv_name, item.getIntegral_type())
                .setText(R.id.tv_time, item.createtime);
    }
}
