/*
 * Adds the same fixed offset below each item of a RecyclerView, the last one included, so every
 * row is followed by a gap of equal size.
 */
package com.cyrirex.hkfight.weight;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gap below every row of a vertical list.
 */
public class BaseSpace extends RecyclerView.ItemDecoration {
    private final int space;

    public BaseSpace(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
    }
}
