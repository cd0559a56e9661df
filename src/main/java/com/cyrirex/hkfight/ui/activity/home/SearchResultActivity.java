/*
 * Shows search results for the keyword from the launch intent, with the list itself held by a
 * SearchResultFragment inside fl_container. The area tabs, the filter callbacks and the Enter key
 * each update state here and then call into the fragment. Sort and area are kept as fields, so
 * changing one resends the other as it was. initView must run before loadData, because the
 * fragment is created with the keyword read there. The right icon flips between two layouts, in
 * step with the fragment's switchLayoutManager.
 */
package com.cyrirex.hkfight.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.bean.eventbus.UpdateHistorySearch;
import com.cyrirex.hkfight.listener.OnFilterListener;
import com.cyrirex.hkfight.ui.fragment.home.SearchResultFragment;
import com.cyrirex.hkfight.util.KeyboardUtils;
import com.cyrirex.hkfight.weight.FilterView;

import org.greenrobot.eventbus.EventBus;

public class SearchResultActivity extends BaseActivity implements OnFilterListener {

    FilterView filter_view;
    EditText etSearch;
    ImageView tvRight;
    FrameLayout flContainer;
    TextView tvWaterSupply;
    TextView tvTrickSupply;
    TextView tvHkMail;

    /**
     * Tracks which icon is showing. It starts false, matching a first tap that sets sshl.
     */
    private boolean isGrid = false;

    private String keyword;

    private SearchResultFragment fragment;

    /**
     * Sort codes: 0 from onComplex, 1 and 2 from onSaleVolume(false/true), 3 and 4 from
     * onPrice(false/true).
     */
    private String sort = "0";
    /**
     * Area codes: 0 for tv_hk_mail, 1 for tv_water_supply, 2 for tv_trick_supply. Both fields
     * start at 0, which matches the tab highlighted in initView.
     */
    private String area = "0";

    public static void launch(Context context,String keyword) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra("keyword", keyword);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        keyword = getIntent().getStringExtra("keyword");
        etSearch.setText(keyword);
        // Highlights tv_hk_mail, matching the initial area of 0.
        setWay(2);
    }

    @Override
    public void loadData() {
        // The fragment exists only after loadData; every click and filter handler below calls it
        // and needs it to be set first. A recreated activity gets it back from the saved state.
        fragment = (SearchResultFragment) getSupportFragmentManager().findFragmentById(R.id.fl_container);
        if (fragment == null) {
            fragment = SearchResultFragment.newInstance(keyword);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container,fragment)
                    .commit();
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_hk_mail:
                // The area code and the setWay index are different mappings. For example,
                // tv_trick_supply sends area 2 but highlights index 1.
                area = "0";
                fragment.setSortAndArea(sort,area);
                setWay(2);
                break;
            case R.id.tv_trick_supply:
                area = "2";
                fragment.setSortAndArea(sort,area);
                setWay(1);
                break;
            case R.id.tv_water_supply:
                area = "1";
                fragment.setSortAndArea(sort,area);
                setWay(0);
                break;
            case R.id.tv_right:
                // isGrid is read before it is flipped. From false, the first tap shows sshl and
                // switches the fragment, then the flag becomes true, so the next tap restores
                // sszl.
                if (!isGrid) {
                    setRightIcon(R.mipmap.sshl);
                } else {
                    setRightIcon(R.mipmap.sszl);
                }

                fragment.switchLayoutManager();

                isGrid = !isGrid;
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void initListener() {
        super.initListener();

        etSearch.setOnKeyListener((v, keyCode, event) -> {
            // Acts only on ACTION_DOWN, so one Enter press runs one search rather than one on down
            // and one on up.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                EventBus.getDefault().post(new UpdateHistorySearch());
                KeyboardUtils.hideKeyboard(etSearch);
                // The text is trimmed before it reaches the fragment, so "  shoes " is sent as
                // "shoes".
                String key = etSearch.getText().toString().trim();
                fragment.setKeyword(key);
            }
            // Returning false leaves the key event unconsumed, so the EditText still gets it.
            return false;
        });

        filter_view.setOnFilterListener(this);
    }

    /**
     * 设置区域选项的选中样式
     * @param type 选中项：0 tvWaterSupply，1 tvTrickSupply，2 tvHkMail
     */
    private void setWay(int type) {
        // All three tabs are restyled on every call. For type 1, only tvTrickSupply gets baseColor
        // and the red outline, and the other two revert to the gray look.
        tvWaterSupply.setTextColor(type == 0 ? mContext.getResources().getColor(R.color.baseColor)
                : mContext.getResources().getColor(R.color.black_title_color));

        tvTrickSupply.setTextColor(type == 1 ? mContext.getResources().getColor(R.color.baseColor)
                : mContext.getResources().getColor(R.color.black_title_color));

        tvHkMail.setTextColor(type == 2 ? mContext.getResources().getColor(R.color.baseColor) :
                mContext.getResources().getColor(R.color.black_title_color));

        tvWaterSupply.setBackgroundResource(type == 0 ? R.drawable.shape_line_red50 :
                R.drawable.shape_gray50);
        tvTrickSupply.setBackgroundResource(type == 1 ? R.drawable.shape_line_red50 :
                R.drawable.shape_gray50);
        tvHkMail.setBackgroundResource(type == 2 ? R.drawable.shape_line_red50 :
                R.drawable.shape_gray50);
    }


    @Override
    public void onComplex() {
        // Resets only the sort. The area of the currently highlighted tab is resent with it.
        sort = "0";
        fragment.setSortAndArea(sort,area);

    }

    @Override
    public void onPrice(boolean up) {
        if (up) {
            sort = "4";
        } else {
            sort = "3";
        }
        fragment.setSortAndArea(sort,area);

    }

    @Override
    public void onCategray(String chooseChildIds) {
        // Category changes use a separate fragment call and do not resend sort or area.
        fragment.setTypeIds(chooseChildIds);
    }

    @Override
    public void onSaleVolume(boolean up) {
        if (up) {
            sort = "2";
        } else {
            sort = "1";
        }
        fragment.setSortAndArea(sort,area);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    protected int getToolbarLayout() {
        return -1;
    }

}
