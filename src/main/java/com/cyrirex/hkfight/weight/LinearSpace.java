/*
 * Puts a gap under every row except the last, so n rows get n-1 gaps.
 */
package com.cyrirex.hkfight.weight;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Vertical list gap between rows (none after the last).
 */
public class LinearSpace extends RecyclerView.ItemDecoration {
    private final int space;

    public LinearSpace(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // position >= 0 skips views with no adapter position, which report -1.
        if (position >= 0 && position < state.getItemCount() - 1) outRect.bottom = space;
    }
}
