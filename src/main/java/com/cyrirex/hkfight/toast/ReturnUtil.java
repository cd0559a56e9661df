/*
 * Lets the user choose one return reason from a bottom dialog with a wheel. The wheel shows the
 * reason names in list order. Confirm turns the wheel position back into the matching
 * ReturnReasonItem for the listener, while the close icon only dismisses.
 */
package com.cyrirex.hkfight.toast;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.bean.net.ReturnReasonItem;
import com.cyrirex.hkfight.weight.wheel.WheelView;
import com.cyrirex.hkfight.weight.wheel.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

public class ReturnUtil {

    public interface onSelectListener {
        void onFinish(ReturnReasonItem bean);
    }

    /**
     * The close icon dismisses without calling the listener; only confirm reports a choice.
     */
    public static void showSelectDialog(Context context, List<ReturnReasonItem> mItemList, final onSelectListener listener) {
        View mView = View.inflate(context, R.layout.pop_bottom_return_dialog, null);
        Dialog dialog = DialogUtils.getBottomDialog(context, mView);
        WheelView wheelReason = mView.findViewById(R.id.wv_country);
        ImageView iv_close = mView.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(v -> {
            dialog.dismiss();
        });
        TextView tv_sure = mView.findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(v -> {
            dialog.dismiss();
            // Works because mNames is built in the same order as mItemList, so wheel index 2 gives
            // the third item.
            listener.onFinish(mItemList.get(wheelReason.getCurrentItem()));
        });


        List<String> mNames = new ArrayList<>();
        for (ReturnReasonItem item : mItemList) {
            mNames.add(item.name);
        }
        wheelReason.setViewAdapter(new ProviceWheelAdapter(context, mNames));
        // Seven rows of the wheel are visible at a time.
        wheelReason.setVisibleItems(7);

    }

    /**
     * Feeds the reason names to the wheel; a null list counts as zero items.
     */
    static class ProviceWheelAdapter extends AbstractWheelTextAdapter {
        List<String> list;

        public ProviceWheelAdapter(Context context, List<String> list) {
            super(context);
            this.list = list;
        }

        @Override
        public int getItemsCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return list.get(index);
        }
    }
}
