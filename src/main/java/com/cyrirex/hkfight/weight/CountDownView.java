/*
 * Shows a remaining time as three zero-padded boxes (hours, minutes, seconds) separated by two
 * colon labels, and counts it down by reposting one Runnable every 1000 ms on the view's own
 * message queue. startTime resets the count; each tick decrements, redraws and either reposts
 * itself or, at zero, calls the listener. Attaching to a window resumes a pending count and
 * detaching removes the callback, so only one tick chain is queued at a time.
 */
package com.cyrirex.hkfight.weight;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

/**
 * Hour, minute and second boxes counting down once a second from startTime(seconds); tells its
 * listener when the count reaches zero.
 */
public class CountDownView extends LinearLayout {

    /**
     * The tick passes true when the count reaches zero.
     */
    public interface OnCountDownListener {
        void onFinish(boolean isZero);
    }

    private final TextView[] boxes = new TextView[3];
    private final TextView[] points = new TextView[2];
    private long remain;
    private OnCountDownListener listener;
    /**
     * Self-reposting tick: from 3 it shows 2, 1 and 0 over three runs, and the listener fires once
     * on the run that reaches 0.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remain--;
            show();
            if (remain > 0) postDelayed(this, 1000);
            else if (listener != null) listener.onFinish(true);
        }
    };

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float d = getResources().getDisplayMetrics().density;
        // Builds box, colon, box, colon, box: a colon is added before boxes 1 and 2, filling
        // points[0] and points[1].
        for (int i = 0; i < 3; i++) {
            if (i > 0) {
                points[i - 1] = text(0xFF333333);
                points[i - 1].setText(":");
                points[i - 1].setPadding((int) (2 * d), 0, (int) (2 * d), 0);
                addView(points[i - 1]);
            }
            boxes[i] = text(0xFFFFFFFF);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(0xFF333333);
            bg.setCornerRadius(2 * d);
            boxes[i].setBackground(bg);
            boxes[i].setMinWidth((int) (20 * d));
            boxes[i].setPadding((int) (2 * d), (int) d, (int) (2 * d), (int) d);
            addView(boxes[i]);
        }
        show();
    }

    private TextView text(int color) {
        TextView tv = new TextView(getContext());
        tv.setTextSize(12);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    /** Starts (or restarts) the count at the given number of seconds. */
    public void startTime(long seconds) {
        // Removing a queued tick first keeps a restart from running two chains that would count
        // down twice a second.
        removeCallbacks(tick);
        // Negative input becomes 0, which shows 00:00:00 and posts nothing, so the listener is not
        // called.
        remain = Math.max(seconds, 0);
        show();
        if (remain > 0) postDelayed(tick, 1000);
    }

    private void show() {
        // Hours are not wrapped into days; e.g. 90061 s shows 25, 01, 01, and 100 hours or more
        // shows three digits.
        long[] v = {remain / 3600, remain / 60 % 60, remain % 60};
        for (int i = 0; i < 3; i++) boxes[i].setText(String.format(Locale.US, "%02d", v[i]));
    }

    public void setListener(OnCountDownListener listener) {
        this.listener = listener;
    }

    public void setTimeBackhround(int drawableRes) {
        for (TextView box : boxes) box.setBackgroundResource(drawableRes);
    }

    public void setPointColor(int colorRes) {
        for (TextView point : points) point.setTextColor(getResources().getColor(colorRes));
    }

    public void setTextColor(int colorRes) {
        for (TextView box : boxes) box.setTextColor(getResources().getColor(colorRes));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(tick);
        // Resumes a count that detaching stopped, one second after the view is attached again.
        if (remain > 0) postDelayed(tick, 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the tick so no callback runs while the view is out of the window.
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
