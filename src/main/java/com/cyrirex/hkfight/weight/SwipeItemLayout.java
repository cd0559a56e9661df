/*
 * Makes a RecyclerView row that slides left, by scrolling its own content, to reveal a menu view
 * laid just past its right edge. The row measures to its first child, the menu gets the row's
 * height and at most its width, and moveTo clamps the scroll to 0..menu width. The nested
 * OnSwipeItemTouchListener watches touches on the RecyclerView, drags the touched row, snaps it
 * open or shut on release, and remembers at most one open row, which it closes on the next touch.
 */
package com.cyrirex.hkfight.weight;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * List row whose first child is the content and whose second child (the delete button) sits
 * to its right; swiping the row left reveals the button. Driven by OnSwipeItemTouchListener.
 */
public class SwipeItemLayout extends ViewGroup {

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int menuWidth() {
        // The second child's width is how far the row may slide; 0 when there is only one child.
        return getChildCount() < 2 ? 0 : getChildAt(1).getMeasuredWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = getChildAt(0);
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int width = resolveSize(content.getMeasuredWidth(), widthMeasureSpec);
        int height = resolveSize(content.getMeasuredHeight(), heightMeasureSpec);
        for (int i = 1; i < getChildCount(); i++)
            measureChild(getChildAt(i), MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l, h = b - t;
        getChildAt(0).layout(0, 0, w, h);
        // The menu sits outside the row at x = w and comes into view only through scrollX.
        if (getChildCount() > 1) getChildAt(1).layout(w, 0, w + menuWidth(), h);
    }

    void moveTo(int x, boolean animate) {
        // E.g. with a 180 px menu, -40 becomes 0 and 250 becomes 180.
        x = Math.max(0, Math.min(x, menuWidth()));
        // Animates the scrollX property, which View exposes through setScrollX.
        if (animate) ObjectAnimator.ofInt(this, "scrollX", getScrollX(), x).setDuration(200).start();
        else scrollTo(x, 0);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Resets the slide so a recycled row is closed when it is attached again.
        scrollTo(0, 0);
        super.onDetachedFromWindow();
    }

    boolean isOpen() {
        return getScrollX() > 0;
    }

    /** Item touch listener for the RecyclerView: swipes rows open and closes the open one. */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {
        private final int touchSlop;
        /**
         * touched is the row under the current press; open is the row left open by the last
         * release.
         */
        private SwipeItemLayout touched, open;
        private float downX, downY;
        private int startScroll;
        /**
         * eating marks a gesture spent closing the open row; its later events are intercepted and
         * then dropped, because onTouchEvent ignores them when not dragging.
         */
        private boolean dragging, eating;

        public OnSwipeItemTouchListener(Context context) {
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = e.getX();
                    downY = e.getY();
                    dragging = eating = false;
                    // find searches the pressed child and its descendants for the swipe row.
                    touched = find(rv.findChildViewUnder(e.getX(), e.getY()));
                    if (open != null && open.isOpen()) {
                        // A tap on the open row's button goes through; any other touch just closes it.
                        boolean onMenu = touched == open && e.getX() > rv.getWidth() - open.getScrollX();
                        if (!onMenu) {
                            open.moveTo(0, true);
                            open = null;
                            eating = true;
                            return true;
                        }
                    }
                    // Stored so a drag continues from the row's current slide.
                    startScroll = touched == null ? 0 : touched.getScrollX();
                    return false;
                case MotionEvent.ACTION_MOVE:
                    float dx = e.getX() - downX;
                    // Counts as a swipe once horizontal travel exceeds both the slop and the
                    // vertical travel.
                    if (touched != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(e.getY() - downY)) {
                        dragging = true;
                        // Keeps the RecyclerView's parent from taking the gesture for its own
                        // scrolling.
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                        return true;
                    }
                    return false;
                default:
                    // Up and cancel are intercepted only for a closing or swiping gesture, so
                    // plain taps still reach the rows.
                    return eating || dragging;
            }
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            if (!dragging) return;
            // A finger moving left gives a negative dx and raises the scroll; e.g. start 0 with dx
            // -100 gives x 100.
            int x = startScroll - (int) (e.getX() - downX);
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    touched.moveTo(x, false);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // A release past half the menu snaps the row open, otherwise shut; a 180 px
                    // menu opens at x 91 or more.
                    boolean opened = x > touched.menuWidth() / 2;
                    touched.moveTo(opened ? touched.menuWidth() : 0, true);
                    open = opened ? touched : null;
                    dragging = false;
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

        /**
         * Depth-first: returns the view itself or the first SwipeItemLayout in child order, and
         * null when v is null or none is found.
         */
        private static SwipeItemLayout find(View v) {
            if (v instanceof SwipeItemLayout) return (SwipeItemLayout) v;
            if (v instanceof ViewGroup)
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    SwipeItemLayout s = find(((ViewGroup) v).getChildAt(i));
                    if (s != null) return s;
                }
            return null;
        }
    }
}
