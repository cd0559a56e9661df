/*
 * Clips everything the ImageView draws to a rounded rectangle that covers the whole view, rebuilt
 * from radii on each draw; subclasses change radii to change the shape.
 */
package com.cyrirex.hkfight.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView clipped to rounded corners (5dp each).
 */
public class RoundImageView extends ImageView {
    private final Path path = new Path();
    private final RectF rect = new RectF();
    /** Corner radii as Path.addRoundRect takes them: top-left, top-right, bottom-right, bottom-left (x, y each). */
    protected final float[] radii = new float[8];

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Default radius of 5dp on every corner.
        java.util.Arrays.fill(radii, 5 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        rect.set(0, 0, getWidth(), getHeight());
        path.addRoundRect(rect, radii, Path.Direction.CW);
        // Saving first and restoring afterwards keeps the clip off anything drawn on the canvas
        // after this view.
        int save = canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
