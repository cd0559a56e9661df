/*
 * Sets every corner radius of the inherited rounded clip to half the shorter side, which gives a
 * square view a circle.
 */
package com.cyrirex.hkfight.weight;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Image clipped to a circle (avatars).
 */
public class CircleImageView extends RoundImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // All eight radii get the same value; e.g. 120×80 gives 40 each, so a non-square view gets
        // a pill shape.
        java.util.Arrays.fill(radii, Math.min(w, h) / 2f);
    }
}
