/*
 * Binds goods rows in a BaseQuickAdapter list with the item_home_goods layout. Each bind looks up
 * the row's image, name and FlowLayout views. It wires the root click to open GoodsDetailActivity
 * and rebuilds the row's tag chips inside the FlowLayout. The adapter starts with no data, so rows
 * appear only once the list is supplied through the base adapter.
 */
package com.cyrirex.hkfight.adapter.recycleview;

import android.app.Activity;
import android.text.SpannableString;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.bean.HomeGoods;
import com.cyrirex.hkfight.ui.activity.categroy.GoodsDetailActivity;
import com.cyrirex.hkfight.util.DpUtil;
import com.cyrirex.hkfight.weight.FlowLayout;
import com.cyrirex.hkfight.weight.TopRoundImageSquareView;

import java.util.ArrayList;
import java.util.List;

public class CollectGoodsAdapter extends BaseQuickAdapter<HomeGoods, BaseViewHolder> {

    public CollectGoodsAdapter() {
        super(R.layout.item_home_goods, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeGoods item) {
        int position = helper.getAdapterPosition();

        TopRoundImageSquareView ivImage = helper.getView(R.id.iv_image);

        FlowLayout flowLayout = helper.getView(R.id.kingoit_flow_layout);

        TextView tvName = helper.getView(R.id.tv_name);


        // The cast needs the adapter's context to be an Activity; any other context throws
        // ClassCastException when the row is clicked.
        helper.getView(R.id.ll_root).setOnClickListener(v -> GoodsDetailActivity.launch((Activity) mContext,0));

        SpannableString content = new SpannableString("botts博姿小黄瓜面部保湿肌肤护理三件套护肤美白保湿");

        tvName.setText(content);

        List<String> tags =new ArrayList<>();
        tags.add("500ML");
        // Chips depend on the holder's adapter position: row 0 gets two chips and every other row
        // gets one.
        if(position == 0){
            tags.add("紫色");
        }
        // Recycled holders keep the chips added by their last bind, so they are cleared before new
        // ones go in; without this, chips would pile up as the list scrolls.
        flowLayout.removeAllViews();
        for(String tag:tags){
            int padding = DpUtil.dip2px(mContext, 5);
            TextView textView = new TextView(mContext);
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, padding, padding, 0);
            textView.setLayoutParams(lp);
            textView.setBackgroundResource(R.drawable.shape_line_gray50);
            textView.setText(tag);
            textView.setTextSize(10);
            textView.setPadding(padding,0,padding,0);
            flowLayout.addView(textView);
        }

    }

    private void addTextView(String text){

    }

}
