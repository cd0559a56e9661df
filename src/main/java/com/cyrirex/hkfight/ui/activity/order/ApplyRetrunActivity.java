/*
 * Lets the user request a refund for one child order. loadData fetches the refund reasons once and
 * caches them in reasons. Tapping the reason row opens a selection dialog that writes the chosen
 * name into tv_reason. commit checks that a reason was chosen, then sends the order id, the reason
 * text and an optional note as a signed request. On success it posts an OrderCancel event on the
 * default EventBus and closes the screen.
 */
package com.cyrirex.hkfight.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.bean.eventbus.OrderCancel;
import com.cyrirex.hkfight.bean.net.ReturnReasonItem;
import com.cyrirex.hkfight.bean.net.ReturnReasonResult;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.toast.ReturnUtil;
import com.cyrirex.hkfight.util.SignUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 申请退款：选退款原因（getRefundReason + ReturnUtil），填说明，提交 getRefund
 */
public class ApplyRetrunActivity extends BaseActivity {
    /**
     * Taken from the intent extra; it is 0 when the launcher passed none.
     */
    private int child_order_id;
    /**
     * Starts as an empty list rather than null, so the isEmpty check on tap works before the
     * reasons arrive or after a failed fetch.
     */
    private List<ReturnReasonItem> reasons = new ArrayList<>();
    private TextView tv_reason;
    private EditText et_content;

    public static void launch(Context context, int child_order_id) {
        Intent intent = new Intent(context, ApplyRetrunActivity.class);
        intent.putExtra("child_order_id", child_order_id);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_return;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackTitle("申请退款");
        // getIntExtra falls back to 0 if the extra is missing.
        child_order_id = getIntent().getIntExtra("child_order_id", 0);
        tv_reason = findViewById(R.id.tv_reason);
        et_content = findViewById(R.id.et_content);
    }

    @Override
    public void loadData() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<BaseResult<ReturnReasonResult>>().send(ApiManager.getService().getRefundReason(map),
                new Response<BaseResult<ReturnReasonResult>>(isLoad, mActivity) {
                    @Override
                    public void onSuccess(BaseResult<ReturnReasonResult> result) {
                        // Marks the screen as loaded after the first success; isLoad is what the
                        // Response constructor receives on later loads.
                        isLoad = true;
                        // The empty list is kept when the response lacks data or a reason list, so
                        // the dialog never gets null.
                        if (result.data != null && result.data.refundTypeList != null) {
                            reasons = result.data.refundTypeList;
                        }
                    }
                });
    }

    @Override
    public void initListener() {
        findViewById(R.id.ll_reason).setOnClickListener(v -> {
            // A tap before any reasons have loaded shows a toast instead of an empty dialog.
            if (reasons.isEmpty()) {
                tsg("暂无退款原因");
                return;
            }
            // Only the chosen item's name is kept, as the text of tv_reason, and commit reads it
            // back from there. The reason sent is therefore the display name, not an id.
            ReturnUtil.showSelectDialog(mContext, reasons, bean -> tv_reason.setText(bean.name));
        });
        findViewById(R.id.tv_commit).setOnClickListener(v -> commit());
    }

    private void commit() {
        String reason = tv_reason.getText().toString().trim();
        // Empty text means no reason has been picked yet; the description field may stay empty.
        if (TextUtils.isEmpty(reason)) {
            tsg("请选择退款原因");
            return;
        }
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        // The sorted map puts the keys in a fixed order before the MD5 sign is computed over them,
        // and the sign itself is added last.
        map.put("child_order_id", child_order_id + "");
        map.put("reason", reason);
        map.put("content", et_content.getText().toString().trim());
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<BaseResult>().send(ApiManager.getService().getRefund(map), new Response<BaseResult>(mActivity) {
            @Override
            public void onSuccess(BaseResult result) {
                tsg("申请成功");
                // The event is posted before finish so that subscribers such as order lists can
                // refresh.
                EventBus.getDefault().post(new OrderCancel());
                finish();
            }
        });
    }
}
