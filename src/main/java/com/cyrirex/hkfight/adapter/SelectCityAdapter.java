/*
 * Shows a sectioned RecyclerView list of brands, where an entry whose id is -1 acts as a section
 * header rather than a brand. getItemViewType turns that marker into HEADER_ITEM. That value then
 * picks the layout in getItemLayout and the binding branch in onBindViewHolder, and decides
 * whether the StickyHeaders library pins the row. Tapping a brand row opens BrandDetailActivity
 * with that brand's name and id.
 */
package com.cyrirex.hkfight.adapter;

import android.app.Activity;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.ImageView;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.bean.BrandEntity;
import com.cyrirex.hkfight.global.ImageUtil;
import com.cyrirex.hkfight.ui.activity.categroy.BrandDetailActivity;
import com.jay.widget.StickyHeaders;
import com.xz.xadapter.XRvPureDataAdapter;
import com.xz.xadapter.xutil.XRvViewHolder;

/**
 * Homepage select city 's adapter
 * 首页选择城市适配器
 */
public class SelectCityAdapter extends XRvPureDataAdapter<BrandEntity> implements StickyHeaders, StickyHeaders.ViewSetup {
    /**
     * Marker view type returned for header rows; getItemLayout, onBindViewHolder and
     * isStickyHeader all compare against it.
     */
    private static final int HEADER_ITEM = 1000;
    private Activity mActivity;

    public SelectCityAdapter(Activity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public int getItemViewType(int position) {
        BrandEntity item = getItem(position);
        // An id of -1 is the header sentinel, so headers are plain BrandEntity objects mixed into
        // the same data list and only their name is shown.
        if (item.getId() == -1) {
            return HEADER_ITEM;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public void onBindViewHolder(XRvViewHolder holder, int position) {
        BrandEntity item = getItem(position);
        if (getItemViewType(position) == HEADER_ITEM) {
            holder.setText(R.id.ihsch_title, item.getName());
        } else {
            holder.setText(R.id.ihsc_name, item.getName());
            ImageView view = (ImageView) holder.getView(R.id.iv_image);
            ImageUtil.loadNet(mActivity, view, item.getLogo());
            // The listener is replaced on every bind, so a recycled row opens the brand it now
            // shows and not the one it showed before.
            holder.getView(R.id.ll_root).setOnClickListener(v -> {
                BrandDetailActivity.launch(mActivity, item.getName(), item.getId());
            });
        }
    }

    @Override
    public boolean isStickyHeader(int position) {
        return getItemViewType(position) == HEADER_ITEM;
    }

    @Override
    public void setupStickyHeaderView(View stickyHeader) {
        // Lifts the header above the scrolling rows while it is pinned; teardown sets the
        // elevation back to 0 when the view returns to the list.
        ViewCompat.setElevation(stickyHeader, 10.0f);
    }

    @Override
    public void teardownStickyHeaderView(View stickyHeader) {
        ViewCompat.setElevation(stickyHeader, 0f);
    }

    @Override
    public int getItemLayout(int viewType) {
        if (HEADER_ITEM == viewType) {
            return R.layout.item_home_select_city_head;
        } else {
            return R.layout.item_home_select_city;
        }
    }
}
