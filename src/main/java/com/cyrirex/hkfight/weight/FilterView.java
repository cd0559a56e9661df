/*
 * Builds a four-tab sort bar in code: 综合 resets sorting, 销量 and 价格 toggle a direction shown as an
 * arrow appended to the label, and 筛选 opens a right-side dialog of filter groups. Each click
 * updates the selected index and direction flags, recolours the tabs through select, then reports
 * to the OnFilterListener. The filter groups come from a signed request keyed on typeId and
 * brandId, are cached in filterList, and are dropped whenever setFilterCondition changes the
 * condition.
 */
package com.cyrirex.hkfight.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.base.BaseListResult;
import com.cyrirex.hkfight.bean.FilterItem;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.listener.OnFilterListener;
import com.cyrirex.hkfight.toast.RightDialogUtil;
import com.cyrirex.hkfight.util.SignUtil;

import java.util.List;
import java.util.TreeMap;

/**
 * Sort bar: 综合, 销量 (down/up), 价格 (up/down) and 筛选, which opens the category drawer.
 */
public class FilterView extends LinearLayout {
    private final TextView tv_complex, tv_sale, tv_price, tv_categray;
    private OnFilterListener listener;
    /**
     * Index of the highlighted tab: 0 综合, 1 销量, 2 价格; 筛选 is never selected.
     */
    private int selected;
    private boolean saleUp, priceUp;
    private String typeId = "", brandId = "";
    private List<FilterItem> filterList;

    public FilterView(Context context) {
        this(context, null);
    }

    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        tv_complex = item("综合");
        tv_sale = item("销量");
        tv_price = item("价格");
        tv_categray = item("筛选");
        tv_complex.setOnClickListener(v -> {
            select(0);
            if (listener != null) listener.onComplex();
        });
        tv_sale.setOnClickListener(v -> {
            // A first tap on 销量 sorts down (false); further taps while it stays selected flip the
            // direction.
            saleUp = selected == 1 && !saleUp;
            select(1);
            if (listener != null) listener.onSaleVolume(saleUp);
        });
        tv_price.setOnClickListener(v -> {
            // A first tap on 价格 sorts up (true); further taps while it stays selected flip the
            // direction. The flags are set before select so the arrow drawn there already shows
            // the new direction.
            priceUp = selected != 2 || !priceUp;
            select(2);
            if (listener != null) listener.onPrice(priceUp);
        });
        tv_categray.setOnClickListener(v -> showCategray());
        // The starting state highlights 综合 and gives both sort tabs the neutral ↕ arrow.
        select(0);
    }

    private TextView item(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextSize(14);
        tv.setGravity(Gravity.CENTER);
        int p = (int) (12 * getResources().getDisplayMetrics().density);
        tv.setPadding(0, p, 0, p);
        // Zero width with weight 1 splits the bar's width equally among the four labels.
        addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return tv;
    }

    private void select(int index) {
        selected = index;
        TextView[] items = {tv_complex, tv_sale, tv_price};
        for (int i = 0; i < items.length; i++)
            items[i].setTextColor(getResources().getColor(i == index ? R.color.baseColor : R.color.black_title_color));
        tv_categray.setTextColor(getResources().getColor(R.color.black_title_color));
        arrow(tv_sale, index == 1 ? (saleUp ? "↑" : "↓") : "↕");
        arrow(tv_price, index == 2 ? (priceUp ? "↑" : "↓") : "↕");
    }

    private static void arrow(TextView tv, String arrow) {
        // Strips any trailing space-plus-arrow before appending the new one, so repeated calls
        // keep a single arrow; e.g. "销量 ↓" becomes "销量 ↑".
        tv.setText(tv.getText().toString().replaceAll(" [↑↓↕]$", "") + " " + arrow);
    }

    /** Loads the filter groups for the current condition once, then opens the right-hand drawer. */
    private void showCategray() {
        // Cached groups open the dialog at once, and the chosen ids are passed on to the
        // listener's onCategray.
        if (filterList != null) {
            RightDialogUtil.showDialog(getContext(), filterList, ids -> {
                if (listener != null) listener.onCategray(ids);
            });
            return;
        }
        // A TreeMap iterates in key order, so the map handed to SignUtil.getMd5 is ordered by key,
        // and sign is added only after it is computed.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("type_id", typeId);
        map.put("brand_id", brandId);
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<BaseListResult<FilterItem>>().send(ApiManager.getService().getFilter(map),
                new Response<BaseListResult<FilterItem>>(getContext()) {
                    @Override
                    public void onSuccess(BaseListResult<FilterItem> result) {
                        // Caches the groups, then re-enters showCategray, which now takes the
                        // cached branch and opens the dialog; only a successful response fills the
                        // cache.
                        filterList = result.data;
                        showCategray();
                    }
                });
    }

    /** Sets the category and brand whose filter options 筛选 offers ("" for none). */
    public void setFilterCondition(String typeId, String brandId) {
        this.typeId = typeId;
        this.brandId = brandId;
        // Clearing the cache makes the next 筛选 tap fetch groups for the new condition.
        filterList = null;
    }

    public void setOnFilterListener(OnFilterListener listener) {
        this.listener = listener;
    }

    public TextView getCategray() {
        return tv_categray;
    }

    public TextView getTv_price() {
        return tv_price;
    }
}
