/*
 * Binds the user's saved addresses: recipient name, phone, ID card number, a default label and the
 * full address. The type given to the constructor decides whether a selection tick can appear. The
 * edit icon opens EditAddressActivity in EDIT mode with the row's bean.
 */
package com.cyrirex.hkfight.adapter.recycleview;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.bean.NetCityBean;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.ui.activity.mine.EditAddressActivity;
import com.cyrirex.hkfight.util.SignUtil;

import java.util.TreeMap;

public class MineAddressAdpter extends BaseQuickAdapter<NetCityBean, BaseViewHolder> {
    /**
     * Controls only the tick. It is shown when type is 2 or 3 and the bean's isCheck is true; with
     * any other type it is hidden on every row.
     */
    private int type;

    public MineAddressAdpter(int type) {
        super(R.layout.item_address, null);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, NetCityBean item) {
        int position = helper.getAdapterPosition();
        ImageView ivSelect = helper.getView(R.id.iv_selete);
        ImageView ivEdit = helper.getView(R.id.iv_edit);
        // Visibility is set either way, so a recycled row does not keep a tick from another
        // address. For example, type 1 with isCheck true still hides it.
        ivSelect.setVisibility(item.isCheck && (type == 2 || type == 3) ? View.VISIBLE : View.GONE);
        ivEdit.setImageResource(R.mipmap.ddbj);
        // The lambda captures this row's bean, so the editor receives the address as it is bound
        // now.
        ivEdit.setOnClickListener(v -> {
            EditAddressActivity.launch((Activity) mContext, EditAddressActivity.EDIT, item);
        });

        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_phone = helper.getView(R.id.tv_phone);
        TextView tv_id_number = helper.getView(R.id.tv_id_number);
        TextView tv_default_status = helper.getView(R.id.tv_default_status);
        TextView tv_detail_address = helper.getView(R.id.tv_detail_address);
        View tv_default_line = helper.getView(R.id.tv_default_line);

        // The default label is toggled from isDefault() on every bind, so recycled rows never show
        // another address's label.
        tv_default_status.setVisibility(item.isDefault() ? View.VISIBLE : View.GONE);
        tv_name.setText(item.truename);
        tv_phone.setText(item.phone);
        tv_id_number.setText("身份证号：" + item.getId_card());
        // The four address parts are joined with single spaces, in the order province, city,
        // district, detail.
        tv_detail_address.setText(item.prov + " " + item.city + " " +
                item.dist + " " + item.detail);
    }

    private void delete(NetCityBean bean, int position) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("address_id", bean.address_id + "");
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<BaseResult>().send(ApiManager.getService().removeAddress(map), new Response<BaseResult>(mContext) {

            @Override
            public void onSuccess(BaseResult result) {
                remove(position);

            }
        });
    }

}
