/*
 * Draws five five-pointed stars as paths in one row, sized from the view's height with a 4dp gap
 * between them, and fills the first round(shown) of them. setStar clamps the count to 0..5 and
 * sets shown either at once or through a 300 ms animation from 0 that redraws on each frame.
 */
package com.cyrirex.hkfight.weight;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of five stars, the first setStar(count) of them filled.
 */
public class RatingBarView extends View {
    private static final int STARS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float gap;
    /**
     * Current fill level, fractional during the animation; onDraw rounds it, e.g. 2.5 fills three
     * stars.
     */
    private float shown;

    public RatingBarView(Context context) {
        this(context, null);
    }

    public RatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = 4 * getResources().getDisplayMetrics().density;
    }

    public void setStar(int count, boolean animate) {
        // E.g. 7 becomes 5 and -1 becomes 0.
        int target = Math.max(0, Math.min(count, STARS));
        if (animate) {
            ValueAnimator animator = ValueAnimator.ofFloat(0, target).setDuration(300);
            animator.addUpdateListener(a -> {
                shown = (float) a.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            shown = target;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default star is 14dp high; the height left after padding sets the star size.
        int size = (int) (14 * getResources().getDisplayMetrics().density);
        int h = resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int star = h - getPaddingTop() - getPaddingBottom();
        // The width fits five stars plus four gaps: 14dp stars with 4dp gaps give 86dp before
        // padding.
        setMeasuredDimension(resolveSize((int) (STARS * star + (STARS - 1) * gap) + getPaddingLeft() + getPaddingRight(),
                widthMeasureSpec), h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = getHeight() - getPaddingTop() - getPaddingBottom();
        float r = size / 2;
        for (int i = 0; i < STARS; i++) {
            float cx = getPaddingLeft() + i * (size + gap) + r, cy = getPaddingTop() + r;
            path.reset();
            // Ten vertices alternate the outer radius and 0.4 of it, 36° apart, starting straight
            // up at -90°.
            for (int k = 0; k < 10; k++) {
                double a = Math.PI / 5 * k - Math.PI / 2;
                float rr = k % 2 == 0 ? r : r * 0.4f;
                float x = cx + (float) (rr * Math.cos(a)), y = cy + (float) (rr * Math.sin(a));
                if (k == 0) path.moveTo(x, y);
                else path.lineTo(x, y);
            }
            path.close();
            paint.setColor(i < Math.round(shown) ? 0xFFFFB400 : 0xFFDDDDDD);
            canvas.drawPath(path, paint);
        }
    }
}
