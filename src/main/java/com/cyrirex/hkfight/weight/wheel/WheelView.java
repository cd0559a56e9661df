/*
 * Draws a vertical list of adapter texts scrolled by a fractional item offset, with the item at
 * the offset centred between two divider lines. Drags change the offset directly, clamped to the
 * item range. Flings, taps and finger release go through settle(), which animates the offset to a
 * whole item. onDown cancels that animation so a new touch takes over. getCurrentItem reads the
 * rounded offset, and setViewAdapter resets it to the first item.
 */
package com.cyrirex.hkfight.weight.wheel;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.cyrirex.hkfight.weight.wheel.adapters.AbstractWheelTextAdapter;

/**
 * Vertical picker wheel: shows setVisibleItems rows of the adapter's texts around the current
 * item (between two lines in the middle); drag or fling to turn it, it settles on the nearest item.
 */
public class WheelView extends View {
    private AbstractWheelTextAdapter adapter;
    private int visibleItems = 5;
    private final float itemHeight;
    /** Scroll position in items (fractional while moving). */
    private float offset;
    private ValueAnimator animator;
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final GestureDetector detector;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float d = getResources().getDisplayMetrics().density;
        // Each row is 40 dp tall, and onMeasure asks for visibleItems rows of height.
        itemHeight = 40 * d;
        paint.setTextSize(16 * d);
        paint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(d);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                if (animator != null) animator.cancel();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // The detector's dy is the finger's movement reversed, so dragging up adds to the
                // offset and brings later items to the centre. For example, 80 px with 40 px rows
                // moves two items.
                offset = clamp(offset + dy / itemHeight);
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                // Projects the fling ahead by a quarter of its velocity in items. For example, a
                // downward fling at 1600 px/s with 40 px rows aims 10 items back; settle then
                // clamps and rounds the target.
                settle(offset - vy / itemHeight / 4);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Moves by the number of whole rows between the tap and the centre, so tapping a
                // visible row brings it to the middle.
                settle(offset + Math.round((e.getY() - getHeight() / 2f) / itemHeight));
                return true;
            }
        });
    }

    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        this.adapter = adapter;
        offset = 0;
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public int getCurrentItem() {
        return Math.round(clamp(offset));
    }

    private float clamp(float value) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        // With no adapter or no items, count - 1 is -1, and the max with 0 yields 0.
        return Math.max(0, Math.min(value, count - 1));
    }

    private void settle(float target) {
        // Each settle starts a new 250 ms animation from the current offset to the clamped,
        // rounded item.
        animator = ValueAnimator.ofFloat(offset, Math.round(clamp(target))).setDuration(250);
        animator.addUpdateListener(a -> {
            offset = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (visibleItems * itemHeight), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = detector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
                && (animator == null || !animator.isRunning())) settle(offset);
        return handled || action == MotionEvent.ACTION_UP;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        if (adapter == null) return;
        // Covers half the visible count above and below the offset, so partly visible edge rows
        // are drawn too. For example, offset 2.3 with 5 rows gives -1 to 5, and the loop starts at
        // 0.
        int first = (int) Math.floor(offset - visibleItems / 2f), last = (int) Math.ceil(offset + visibleItems / 2f);
        for (int i = Math.max(first, 0); i <= last && i < adapter.getItemsCount(); i++) {
            float distance = Math.abs(i - offset);
            paint.setColor(distance < 0.5f ? 0xFF333333 : 0xFF999999);
            // setColor resets the alpha, so the fade must be set after it. With 5 rows, a row one
            // item away gets 255 × (1 − 1/3.5) ≈ 182, and no row drops below 30% (76).
            paint.setAlpha((int) (255 * Math.max(0.3f, 1 - distance / (visibleItems / 2f + 1))));
            CharSequence text = TextUtils.ellipsize(adapter.getText(i), paint, getWidth(), TextUtils.TruncateAt.END);
            // Subtracting the mean of ascent and descent puts the text's vertical middle on the
            // row centre.
            float y = centerY + (i - offset) * itemHeight - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(text, 0, text.length(), getWidth() / 2f, y, paint);
        }
    }
}
