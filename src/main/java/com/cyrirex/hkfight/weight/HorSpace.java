/*
 * Gives every item of a horizontal list a leading gap and the last item a trailing one as well, so
 * n items get n+1 equal gaps.
 */
package com.cyrirex.hkfight.weight;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Horizontal list gap before every item and after the last.
 */
public class HorSpace extends RecyclerView.ItemDecoration {
    private final int space;

    public HorSpace(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = space;
        if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) outRect.right = space;
    }
}
