/*
 * Shows a full-height filter dialog anchored to the right edge, listing groups of FilterItem with
 * checkable children. Reset clears every child's isCheck in place in the caller's list. Confirm
 * collects the checked children's type_id values into one comma-separated string for
 * OnGetStringListener and closes the dialog.
 */
package com.cyrirex.hkfight.toast;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.adapter.recycleview.FilterAdapter;
import com.cyrirex.hkfight.bean.FilterItem;
import com.cyrirex.hkfight.listener.OnGetStringListener;

import java.util.ArrayList;
import java.util.List;

//二级筛选
public class RightDialogUtil {

    /**
     * Static and set before show, so the confirm handler can reach it; it is cleared only by
     * confirm.
     */
    private static Dialog dialog;

    public static void showDialog(Context mContext, final List<FilterItem> mItemList, final OnGetStringListener listener) {

        // The view is inflated with the application context, while the Dialog itself uses
        // mContext.
        View mView = View.inflate(mContext.getApplicationContext(), R.layout.pop_right_condition, null);

        RecyclerView rv_condition = mView.findViewById(R.id.rv_condition);
        TextView tv_reset = mView.findViewById(R.id.tv_reset);
        TextView tv_sure = mView.findViewById(R.id.tv_sure);

        rv_condition.setLayoutManager(new LinearLayoutManager(mContext));
        FilterAdapter adapter = new FilterAdapter();
        rv_condition.setAdapter(adapter);
        adapter.setNewData(mItemList);

        // Changes the caller's FilterItem objects directly, so the cleared state also shows the
        // next time the same list is passed in.
        tv_reset.setOnClickListener(v -> {
            for (FilterItem item : mItemList) {
                for (FilterItem bean : item.typeList) {
                    bean.isCheck = false;
                }
            }
            adapter.notifyDataSetChanged();
        });

        // Checked children are joined in group order with no trailing comma, e.g. ids 3 and 7 give
        // "3,7", and nothing checked gives "". The listener is skipped when null, but the dialog
        // still closes.
        tv_sure.setOnClickListener(v -> {
            List<FilterItem> selectList = new ArrayList<>();
            for (FilterItem item : mItemList) {
                for (FilterItem bean : item.typeList) {
                    if (bean.isCheck) {
                        selectList.add(bean);
                    }
                }
            }
            String result = "";
            for (int i = 0; i < selectList.size(); i++) {
                FilterItem bean = selectList.get(i);
                if (i == selectList.size() - 1) {
                    result = result + bean.type_id;
                } else {
                    result = result + bean.type_id + ",";
                }
            }
            if (listener != null) {
                listener.getString(result);
            }
            dialog.dismiss();
            dialog = null;
        });

        // The window uses WRAP_CONTENT width, MATCH_PARENT height and RIGHT gravity, so it appears
        // as a panel along the right edge.
        dialog = new Dialog(mContext, R.style.transparentFrameWindowStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(mView);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.PopupAnimation1);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        wl.gravity = Gravity.RIGHT;
        dialog.getWindow().setAttributes(wl);
        // An outside tap cancels without calling the listener and leaves the static field pointing
        // at the closed dialog.
        dialog.setCanceledOnTouchOutside(true); // 外部点击取消
        // Clearing these flags lets views inside the dialog take focus and open the soft keyboard,
        // which starts hidden and resizes the window when it opens.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        dialog.show();
    }
}
