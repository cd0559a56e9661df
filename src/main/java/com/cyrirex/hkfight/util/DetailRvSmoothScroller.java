/*
 * Smooth scroller for detail pages whose vertical snap is always SNAP_TO_START. calculateDtToFit
 * keeps the stock end and any-position cases but shifts start-aligned targets by the title bar's
 * measured height. The constructor is package-private, so only classes in this util package can
 * create it.
 */
package com.cyrirex.hkfight.util;

import android.content.Context;
import android.support.v7.widget.LinearSmoothScroller;
import android.view.View;

/**
 * 详情页RecyclerView的平滑滚动，定位时留出标题栏高度
 */

public class DetailRvSmoothScroller extends LinearSmoothScroller {
    private View mTitleBar;

    DetailRvSmoothScroller(Context context, View titleBar) {
        super(context);
        mTitleBar = titleBar;
    }

    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart,
                                int boxEnd, int snapPreference) {
        switch (snapPreference) {
            case SNAP_TO_START:
                // Example: boxStart 0, viewStart 500 and a 120 px bar give -380, so the item stops
                // at y=120; an unmeasured bar reports 0 and no offset applies.
                return boxStart - viewStart + mTitleBar.getMeasuredHeight();//偏差修正
            case SNAP_TO_END:
                return boxEnd - viewEnd;
            case SNAP_TO_ANY:
                // For SNAP_TO_ANY the item moves only far enough to become fully visible; if it
                // already fits, 0 is returned.
                final int dtStart = boxStart - viewStart;
                if (dtStart > 0) {
                    return dtStart;
                }
                final int dtEnd = boxEnd - viewEnd;
                if (dtEnd < 0) {
                    return dtEnd;
                }
                break;
            default:
                throw new IllegalArgumentException("snap preference should be one of the"
                        + " constants defined in SmoothScroller, starting with SNAP_");
        }
        return 0;
    }

    //强制把Item定位到自己想要的效果(滑动一顶端为基准点、滑动到底部为基准点...)
    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }
}
