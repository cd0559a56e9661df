/*
 * Measures as a square whose side is the width the parent allows, keeping the inherited rounded
 * clip.
 */
package com.cyrirex.hkfight.weight;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Rounded-corner image that is as tall as it is wide.
 */
public class RoundSquareImageView extends RoundImageView {

    public RoundSquareImageView(Context context) {
        super(context);
    }

    public RoundSquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec for the height too, then forcing the height to the measured
        // width, makes the view square.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
