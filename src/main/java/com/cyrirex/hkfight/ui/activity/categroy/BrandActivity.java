/*
 * Shows a brand list grouped by initial letter, with a letter index beside it, and reloads the
 * list from a keyword search. initView sets up the sticky-header left list and a fixed A–Z index
 * on the right. loadData sends a signed request, and on success setData turns the grouped response
 * into header and brand rows and records where each letter's header sits. The index's touch
 * listener reads that map to move the left list, so the map and the left adapter's data must be
 * rebuilt together. Pressing Enter in the search field runs loadData again with the current text.
 */
package com.cyrirex.hkfight.ui.activity.categroy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.adapter.SelectCityAdapter;
import com.cyrirex.hkfight.adapter.SelectCityRightAdapter;
import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.base.BaseListResult;
import com.cyrirex.hkfight.bean.Brand;
import com.cyrirex.hkfight.bean.BrandEntity;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.util.SignUtil;
import com.jay.widget.StickyHeadersLinearLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

public class BrandActivity extends BaseActivity {


    /**
     * Assigned by BrandActivity_ViewBinding, which must run before initView uses them.
     */
    RecyclerView leftRv;
    RecyclerView mRightRv;
    EditText etSearch;
    private SelectCityAdapter mLeftAdapter;
    private StickyHeadersLinearLayoutManager<SelectCityAdapter> mLeftManager;
    /**
     * Maps an initial to the position of its header row in the left adapter's data; cleared and
     * rebuilt on every setData.
     */
    private HashMap<String, Integer> mTagMap = new HashMap<>();
    private SelectCityRightAdapter mRightAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_brand;
    }

    @Override
    protected int getToolbarLayout() {
        return -1;
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, BrandActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mLeftManager = new StickyHeadersLinearLayoutManager<>(this);
        leftRv.setLayoutManager(mLeftManager);
        mLeftAdapter = new SelectCityAdapter(mActivity);
        leftRv.setAdapter(mLeftAdapter);

        mRightRv = findViewById(R.id.ahsc_right);
        // With horizontal orientation the 28 spans are rows, so all 26 letters stack top to bottom
        // in the first column, with two rows left empty.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 28);
        gridLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        mRightRv.setLayoutManager(gridLayoutManager);
        mRightAdapter = new SelectCityRightAdapter();
        mRightRv.setAdapter(mRightAdapter);
        String[] data = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
                "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X",
                "Y", "Z"};
        List<String> initialsList = new ArrayList<>();
        initialsList.addAll(Arrays.asList(data));
        mRightAdapter.setDatas(initialsList);
    }

    @Override
    public void loadData() {
        // The progress view shows only before the first successful load; setData sets isLoad, so
        // later searches reload without it.
        if (!isLoad) {
            showProress();
        }
        String search = etSearch.getText().toString().trim();
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("keyword", search);
        // The sign is computed before the map holds a sign entry; TreeMap keeps keys sorted, so
        // the signed parameters come in key order.
        treeMap.put("sign", SignUtil.getMd5(treeMap));
        new RxHttp<BaseListResult<Brand>>().send(ApiManager.getService().getBrandList(treeMap),
                new Response<BaseListResult<Brand>>(isLoad, mActivity) {
                    @Override
                    public void onSuccess(BaseListResult<Brand> result) {
                        showContent();
                        setData(result.data);
                    }

                    @Override
                    public void onErrorShow(String msg) {
                        showError(msg);
                    }
                });
    }

    /**
     * Example: groups A:[a1, a2] and B:[b1] give rows [header A, a1, a2, header B, b1], with A
     * mapped to 0 and B to 3. A header is inserted whenever an entity's initial differs from the
     * one before it, so a letter split into two separate runs gets two headers and the map keeps
     * the later one. An empty list gives no rows and an empty map.
     */
    private void setData(List<Brand> data) {
        isLoad = true;
        mTagMap.clear();
        List<BrandEntity> brandEntities = new ArrayList<>();
        for (Brand brand : data) {
            for (BrandEntity entity : brand.brandList) {
                // Each entity takes its group's letter, which the header loop below compares
                // between neighbours.
                entity.setInitials(brand.letter);
                brandEntities.add(entity);
            }
        }
        List<BrandEntity> formatData = new ArrayList<>();
        for (int i = 0, size = brandEntities.size(); i < size; i++) {
            BrandEntity entity = brandEntities.get(i);
            if (i == 0) {
                mTagMap.put(entity.getInitials(), formatData.size());
                // The first header shows its initial, like later headers.
                formatData.add(BrandEntity.newInitials(entity.getInitials()));
            } else {
                if (!TextUtils.equals(entity.getInitials(), brandEntities.get(i - 1).getInitials())) {
                    mTagMap.put(entity.getInitials(), formatData.size());
                    formatData.add(BrandEntity.newInitials(entity.getInitials()));
                }
            }
            formatData.add(entity);
        }
        mLeftAdapter.setDatas(formatData, true);
    }

    @Override
    public void initListener() {
        super.initListener();

        mRightRv.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            // Last left-list index scrolled to, so moving a finger within one letter does not
            // repeat the same scroll.
            private int oldPosition = -1;

            // Scrolls the left list to the header of the touched letter
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                View childView = rv.findChildViewUnder(e.getX(), e.getY());
                if (childView != null) {
                    int position = rv.getChildAdapterPosition(childView);
                    // Letters with no brands have no map entry and are ignored.
                    Integer leftIndex = mTagMap.get(mRightAdapter.getItem(position));
                    if (leftIndex != null) {
                        if (oldPosition != leftIndex) {
                            oldPosition = leftIndex;
                            mLeftManager.scrollToPositionWithOffset(leftIndex, 0);
                        }

                    }
                }
                // Returning false never takes the gesture from the index list; the jump happens
                // while the touch is only being observed.
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }
        });

        etSearch.setOnKeyListener((view, i, keyEvent) -> {
            // Only the key-down half of Enter triggers a reload, so one press loads once;
            // returning false leaves the key to default handling.
            if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                loadData();
            }
            return false;
        });
    }

    /**
     * Bound to the back icon by the view binding; closes the screen.
     */
    public void onClick() {
        mActivity.finish();
    }
}
