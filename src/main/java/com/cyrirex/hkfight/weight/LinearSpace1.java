package com.cyrirex.hkfight.weight;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Vertical list of cards: the gap on both sides and above every row, and below the last.
 */
public class LinearSpace1 extends RecyclerView.ItemDecoration {
    private final int space;

    public LinearSpace1(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Top gaps separate the rows, so only the last row needs a bottom gap. Both sides always
        // get the gap.
        outRect.set(space, space, space, position == state.getItemCount() - 1 ? space : 0);
    }
}
