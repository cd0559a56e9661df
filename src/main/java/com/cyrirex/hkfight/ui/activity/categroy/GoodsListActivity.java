/*
 * Lists the goods of one category with sort, area and filter controls, and leaves loading to a
 * SearchResultFragment. The activity keeps the current sort and area codes and sends both to the
 * fragment whenever either changes, so changing one never resets the other. loadData builds the
 * fragment from the ids that initView reads, so it must run after initView. Area buttons and
 * FilterView callbacks only update this state and call the fragment.
 */
package com.cyrirex.hkfight.ui.activity.categroy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.listener.OnFilterListener;
import com.cyrirex.hkfight.ui.activity.home.SearchActivity;
import com.cyrirex.hkfight.ui.fragment.home.SearchResultFragment;
import com.cyrirex.hkfight.weight.FilterView;

/**
 * 分类商品列表：与搜索结果同样的排序、区域、筛选，商品由 SearchResultFragment 按分类加载。
 */
public class GoodsListActivity extends BaseActivity implements OnFilterListener {

    ImageView tvRight;
    FilterView filter_view;
    TextView tv_title_name;
    FrameLayout flContainer;
    TextView tvWaterSupply;
    TextView tvTrickSupply;
    TextView tvHkMail;

    private SearchResultFragment fragment;
    /**
     * Category ids taken from the launch extras, with 0 when missing.
     */
    private int parent_id, type_id;
    /**
     * Tracks the layout the fragment is showing, toggled by tv_right.
     */
    private boolean isGrid = false;
    /**
     * Sort code: 0 from onComplex, 1 or 2 from sales volume, 3 or 4 from price, with the higher
     * one when up is true.
     */
    private String sort = "0";
    /**
     * Area code: 0 from tv_hk_mail, 1 from tv_water_supply, 2 from tv_trick_supply; it starts at
     * 0, which matches setWay(2).
     */
    private String area = "0";

    public static void launch(Context context, String type_name, int parent_id, int type_id) {
        Intent intent = new Intent(context, GoodsListActivity.class);
        intent.putExtra("type_name", type_name);
        intent.putExtra("parent_id", parent_id);
        intent.putExtra("type_id", type_id);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        parent_id = getIntent().getIntExtra("parent_id", 0);
        type_id = getIntent().getIntExtra("type_id", 0);
        tv_title_name.setText(getIntent().getStringExtra("type_name"));
        // Pre-selects the category in the filter panel, e.g. type_id 15 becomes "15".
        filter_view.setFilterCondition(type_id + "", "");
        setWay(2);
    }

    @Override
    public void loadData() {
        // A recreated activity gets its fragment back from the saved state.
        fragment = (SearchResultFragment) getSupportFragmentManager().findFragmentById(R.id.fl_container);
        if (fragment == null) {
            // The keyword is empty, so the results come only from the two category ids.
            fragment = SearchResultFragment.newInstance("", parent_id, type_id);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragment).commit();
        }
    }

    @Override
    public void initListener() {
        filter_view.setOnFilterListener(this);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_hk_mail:
                // Each area button keeps the current sort; the setWay index differs from the area
                // code, e.g. area 2 highlights index 1.
                area = "0";
                fragment.setSortAndArea(sort, area);
                setWay(2);
                break;
            case R.id.tv_trick_supply:
                area = "2";
                fragment.setSortAndArea(sort, area);
                setWay(1);
                break;
            case R.id.tv_water_supply:
                area = "1";
                fragment.setSortAndArea(sort, area);
                setWay(0);
                break;
            case R.id.tv_right:
                // The icon is picked from isGrid before it flips, and the flip comes after the
                // fragment switches.
                tvRight.setImageResource(isGrid ? R.mipmap.sszl : R.mipmap.sshl);
                fragment.switchLayoutManager();
                isGrid = !isGrid;
                break;
            case R.id.iv_search:
                SearchActivity.launch(mActivity);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * @param type 选中项：0 tvWaterSupply，1 tvTrickSupply，2 tvHkMail
     */
    private void setWay(int type) {
        TextView[] ways = {tvWaterSupply, tvTrickSupply, tvHkMail};
        for (int i = 0; i < ways.length; i++) {
            // The selected index gets baseColor text and the red outline; the others get the title
            // color and gray.
            ways[i].setTextColor(getResources().getColor(i == type ? R.color.baseColor : R.color.black_title_color));
            ways[i].setBackgroundResource(i == type ? R.drawable.shape_line_red50 : R.drawable.shape_gray50);
        }
    }

    @Override
    public void onComplex() {
        // Combined sort resets the code to 0 but keeps the area.
        sort = "0";
        fragment.setSortAndArea(sort, area);
    }

    @Override
    public void onSaleVolume(boolean up) {
        // up picks the higher code, so true sends "2" and false sends "1"; price below works the
        // same with "4" and "3".
        sort = up ? "2" : "1";
        fragment.setSortAndArea(sort, area);
    }

    @Override
    public void onPrice(boolean up) {
        sort = up ? "4" : "3";
        fragment.setSortAndArea(sort, area);
    }

    @Override
    public void onCategray(String chooseChildIds) {
        // The chosen child ids go straight to the fragment and are not kept here.
        fragment.setTypeIds(chooseChildIds);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_list;
    }

    @Override
    protected int getToolbarLayout() {
        // Returns -1 in place of a toolbar layout; back and search are handled in onClick instead.
        return -1;
    }
}
