/*
 * Renders product cards with a fixed sample title and a row of tag labels built at bind time
 * inside a FlowLayout. The String item passed in is not read, so every card shows the same name,
 * and the tags depend only on the row position.
 */
package com.cyrirex.hkfight.adapter.recycleview;

import android.text.SpannableString;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.util.DpUtil;
import com.cyrirex.hkfight.weight.FlowLayout;
import com.cyrirex.hkfight.weight.TopRoundImageSquareView;

import java.util.ArrayList;
import java.util.List;

public class HomeGoodsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public HomeGoodsAdapter() {
        super(R.layout.item_home_goods, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        int position = helper.getAdapterPosition();
        TopRoundImageSquareView imageView = helper.getView(R.id.iv_image);
        FlowLayout kingoit_flow_layout = helper.getView(R.id.kingoit_flow_layout);
        TextView tv_name = helper.getView(R.id.tv_name);
        // The row root gets a click listener with an empty body, so taps are taken but do nothing.
        helper.getView(R.id.ll_root).setOnClickListener(v -> {
        });

        SpannableString goodsName = new SpannableString("botts博姿小黄瓜面部保湿肌肤护理三件套护肤美白保湿");
        tv_name.setText(goodsName);

        List<String> labels = new ArrayList<>();
        labels.add("500ML");
        // Every row gets "500ML", and only the row at adapter position 0 also gets "紫色", so the
        // first card shows two tags and the rest show one.
        if (position == 0) labels.add("紫色");
        // The FlowLayout is reused when rows are recycled, so old tag views are removed first or
        // labels would pile up with each rebind.
        kingoit_flow_layout.removeAllViews();
        for (String label : labels) {
            // 5dp is converted to pixels and used both for the top and right margins and for the
            // left and right padding of each tag.
            int offset = DpUtil.dip2px(mContext, 5);
            TextView textView = new TextView(mContext);
            ViewGroup.MarginLayoutParams marginLayoutParams =
                    new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            marginLayoutParams.setMargins(0, offset, offset, 0);
            textView.setLayoutParams(marginLayoutParams);
            textView.setBackgroundResource(R.drawable.shape_line_gray50);
            textView.setText(label);
            // setTextSize with one argument uses sp, so tags are 10sp.
            textView.setTextSize(10);
            textView.setPadding(offset, 0, offset, 0);
            kingoit_flow_layout.addView(textView);
        }
    }

    private void addTextView(String label) {
    }
}
