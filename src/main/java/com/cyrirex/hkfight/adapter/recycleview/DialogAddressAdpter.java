/*
 * Shows addresses in a dialog as a single-choice list. Each row's check icon follows the item's
 * isCheck flag. A row tap notifies the OnAddressSeleter given at construction and then moves the
 * check to that row, and the edit icon opens EditAddressActivity in edit mode.
 */
package com.cyrirex.hkfight.adapter.recycleview;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.bean.NetCityBean;
import com.cyrirex.hkfight.ui.activity.mine.EditAddressActivity;

public class DialogAddressAdpter extends BaseQuickAdapter<NetCityBean,BaseViewHolder> {


    private OnAddressSeleter onAddressSeleter;
    public DialogAddressAdpter(OnAddressSeleter onAddressSeleter) {
        super(R.layout.item_address_dialog, null);
        this.onAddressSeleter = onAddressSeleter;
    }

    @Override
    protected void convert(BaseViewHolder helper, NetCityBean item) {
        int position =helper.getAdapterPosition();

        ImageView ivSelect = helper.getView(R.id.iv_selete);

        ImageView ivEdit = helper.getView(R.id.iv_edit);

        ivEdit.setOnClickListener(view -> EditAddressActivity.launch((Activity) mContext,EditAddressActivity.EDIT));

        // Both branches set the icon, so a recycled row never shows a stale check.
        if(item.isCheck){
            ivSelect.setImageResource(R.mipmap.gwcxz);
        }else{
            ivSelect.setImageResource(R.mipmap.zpmzn);
        }

        TextView tvDefault = helper.getView(R.id.tv_default_status);

        if(position == 0){
            tvDefault.setVisibility(View.GONE);
        }else{
            tvDefault.setVisibility(View.GONE);

        }

        helper.getView(R.id.ll_root).setOnClickListener(view -> {
            // The listener runs before the flags change, so code reading isCheck inside onselete
            // still sees the old selection.
            onAddressSeleter.onselete();

          for(int i=0 ;i<getData().size();i++){
              NetCityBean model = getData().get(i);
              // Items are matched by reference, so only the tapped object ends up checked; tapping
              // the third of three rows leaves just that one set.
              if(model == item){
                  model.isCheck =true;
              }else{
                  model.isCheck =false;
              }
          }

          notifyDataSetChanged();

        });

    }

    public interface OnAddressSeleter{
        void onselete();
    }
}
