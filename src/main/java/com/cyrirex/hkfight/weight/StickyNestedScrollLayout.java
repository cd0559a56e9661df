/*
 * Scrolls its own content vertically to hide the first child until retainHeight of it remains,
 * where the clamp in scrollTo stops it. Two inputs drive the hiding: nested pre-scrolls from a
 * scrolling child below, and drags that begin over the header. onMeasure gives the last child
 * exactly the height left after the retained header and the middle children, so at full scroll it
 * fills the view.
 */
package com.cyrirex.hkfight.weight;

import android.content.Context;
import android.support.v4.view.NestedScrollingParent;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Vertical layout whose first child is a header that scrolls away (by drag or by the nested
 * scrolling of the list below) until only setHeaderRetainHeight px of it remain; the last child
 * then fills the rest of the screen.
 */
public class StickyNestedScrollLayout extends LinearLayout implements NestedScrollingParent {
    /**
     * Pixels of the header that stay visible at full scroll; 0 lets the header hide completely.
     */
    private int retainHeight;
    private float lastY, downX, downY;
    private boolean dragging;
    private final int touchSlop;

    public StickyNestedScrollLayout(Context context) {
        this(context, null);
    }

    public StickyNestedScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setHeaderRetainHeight(int px) {
        retainHeight = px;
        requestLayout();
    }

    private int maxScroll() {
        // E.g. a 300 px header with retainHeight 80 gives a maximum scroll of 220.
        return getChildCount() == 0 ? 0 : Math.max(0, getChildAt(0).getMeasuredHeight() - retainHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int n = getChildCount();
        if (n < 2) return;
        // Rest is the own height minus the retained header and the visible middle children; e.g.
        // 1000 - 80 - 120 leaves 880 for the last child.
        int rest = getMeasuredHeight() - retainHeight;
        for (int i = 1; i < n - 1; i++) rest -= getChildAt(i).getVisibility() == GONE ? 0 : getChildAt(i).getMeasuredHeight();
        View last = getChildAt(n - 1);
        measureChild(last, widthMeasureSpec, MeasureSpec.makeMeasureSpec(Math.max(rest, 0), MeasureSpec.EXACTLY));
    }

    @Override
    public void scrollTo(int x, int y) {
        // Every scroll lands in 0..maxScroll, including the scrollBy calls from drags and nested
        // scrolls, since scrollBy goes through scrollTo.
        super.scrollTo(x, Math.max(0, Math.min(y, maxScroll())));
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        return (axes & SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // Scrolling the list's content up hides the header first; scrolling down reveals it only
        // once the target is at its top.
        boolean hide = dy > 0 && getScrollY() < maxScroll();
        boolean show = dy < 0 && getScrollY() > 0 && !target.canScrollVertically(-1);
        if (hide || show) {
            int before = getScrollY();
            scrollBy(0, dy);
            // Reports only the part actually used, so after the clamp the target scrolls the rest.
            consumed[1] = getScrollY() - before;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = downY = ev.getY();
                downX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Drags that start on the header move the layout itself.
                if (!dragging && Math.abs(ev.getY() - downY) > Math.max(touchSlop, Math.abs(ev.getX() - downX))
                        && downY + getScrollY() < getChildAt(0).getBottom()) {
                    dragging = true;
                    lastY = ev.getY();
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up makes lastY - y positive, which scrolls the header away.
                scrollBy(0, (int) (lastY - ev.getY()));
                lastY = ev.getY();
                return true;
            default:
                // Up or cancel ends the drag so the next gesture is judged anew.
                dragging = false;
                return true;
        }
    }
}
