/*
 * Shows a bottom dialog that lists orders which must be handled together, titles it by type, and
 * runs the caller's OnSureClickListener only when the user confirms. Cancel simply dismisses.
 */
package com.cyrirex.hkfight.toast;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.adapter.recycleview.OrderDealWithAdpter;
import com.cyrirex.hkfight.bean.OrderDealWithItem;
import com.cyrirex.hkfight.listener.OnSureClickListener;
import com.cyrirex.hkfight.util.DpUtil;
import com.cyrirex.hkfight.weight.LinearSpace;

import java.util.List;

public class OrderDealDialogUtil {

    public static void showDialog(Context context, List<OrderDealWithItem> list, int type, OnSureClickListener listener) {
        View contentView = View.inflate(context, R.layout.pop_bottom_order_dealwith, null);
        Dialog dialog = DialogUtils.getBottomDialog(context, contentView);
        TextView tv_title = contentView.findViewById(R.id.tv_title);
        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
        TextView tv_sure = contentView.findViewById(R.id.tv_sure);
        RecyclerView rv_list = contentView.findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(context));
        // Adds 1dp of spacing between rows through LinearSpace.
        rv_list.addItemDecoration(new LinearSpace(DpUtil.dip2px(context, 1)));
        OrderDealWithAdpter dealWithAdpter = new OrderDealWithAdpter();
        rv_list.setAdapter(dealWithAdpter);
        dealWithAdpter.setNewData(list);
        // Load-more is turned off because the whole list is passed in at once.
        dealWithAdpter.setEnableLoadMore(false);
        // Type 1 means cancel, 2 means pay and 3 means delete. Any other value keeps the layout's
        // own title.
        if (type == 1) tv_title.setText("以下订单需要一起取消");
        else if (type == 2) tv_title.setText("以下订单需要一起支付");
        else if (type == 3) tv_title.setText("以下订单需要一起删除");
        tv_sure.setOnClickListener(v -> {
            // A null listener is allowed; confirming then only dismisses the dialog.
            if (listener != null) listener.onSure();
            dialog.dismiss();
        });
        tv_cancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
    }
}
