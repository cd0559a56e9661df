package com.cyrirex.hkfight.weight;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Square image with only its top corners rounded (goods cards).
 */
public class TopRoundImageSquareView extends RoundSquareImageView {

    public TopRoundImageSquareView(Context context) {
        this(context, null);
    }

    public TopRoundImageSquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Zeroes entries 4 to 7, the bottom-right and bottom-left x/y pairs in the eight-value
        // corner order, so only the top corners stay round.
        for (int i = 4; i < 8; i++) radii[i] = 0;
    }
}
