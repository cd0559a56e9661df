/*
 * Computes per-item offsets for a grid so the columns keep equal widths while every gap between
 * cells equals space. The column comes from the GridLayoutManager span index when that manager is
 * in use, otherwise from the position modulo spanCount. Column gaps go on the cross axis
 * (left/right for a vertical grid) and row gaps on the main axis, swapped for horizontal grids.
 */
package com.cyrirex.hkfight.weight;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Equal gaps between the cells of a grid (and around it when includeEdge). Full-width rows
 * such as headers and the load-more footer get none; the first headerCount items are skipped.
 */
public class GirdSpace extends RecyclerView.ItemDecoration {
    private final int space;
    private final int spanCount;
    private final int orientation;
    private final int headerCount;
    private final boolean includeEdge;

    public GirdSpace(int space) {
        this(space, false);
    }

    public GirdSpace(int space, boolean includeEdge) {
        this(space, 2, GridLayoutManager.VERTICAL, 0, includeEdge);
    }

    public GirdSpace(int space, int spanCount, int orientation) {
        this(space, spanCount, orientation, 0, false);
    }

    public GirdSpace(int space, int spanCount, int headerCount, boolean includeEdge) {
        this(space, spanCount, GridLayoutManager.VERTICAL, headerCount, includeEdge);
    }

    private GirdSpace(int space, int spanCount, int orientation, int headerCount, boolean includeEdge) {
        this.space = space;
        this.spanCount = spanCount;
        this.orientation = orientation;
        this.headerCount = headerCount;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Positions count from after the headers; headers and views with no adapter position (-1)
        // get no offset.
        int position = parent.getChildAdapterPosition(view) - headerCount;
        if (position < 0) return;
        int span = spanCount, column = position % span;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            span = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            // Items that span the full row, such as headers or a footer, get no offset.
            if (lp.getSpanSize() == span) return;
            column = lp.getSpanIndex();
        }
        int start, end, before = 0, after = 0;
        if (includeEdge) {
            // Offsets with edges, for space 30 and span 3: column 0 gets (30,10), column 1
            // (20,20), column 2 (10,30). Every cell loses 40 and every gap sums to 30.
            start = space - column * space / span;
            end = (column + 1) * space / span;
            if (position < span) before = space;
            after = space;
        } else {
            // Offsets without edges, for space 30 and span 3: column 0 gets (0,20), column 1
            // (10,10), column 2 (20,0). Every cell loses 20 and every inner gap sums to 30.
            start = column * space / span;
            end = space - (column + 1) * space / span;
            // Only positions from span on get a leading gap, so the first span positions sit
            // flush.
            if (position >= span) before = space;
        }
        if (orientation == GridLayoutManager.VERTICAL) outRect.set(start, before, end, after);
        else outRect.set(before, start, after, end);
    }
}
