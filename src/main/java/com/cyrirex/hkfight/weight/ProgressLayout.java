/*
 * Wraps a screen's content in a frame that can lay a white loading view or a white error view over
 * it, each built on first use and added as a full-size child. showLoading, showError and
 * showContent switch among the three states: the first two hide the content children and record
 * them in hidden, and showContent makes exactly those visible again. The overlays are brought to
 * the front so they draw above any other child.
 */
package com.cyrirex.hkfight.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Frame around a screen's content that can cover it with a loading spinner or with an error
 * message that retries on a tap.
 */
public class ProgressLayout extends FrameLayout {
    private View loadingView;
    private LinearLayout errorView;
    private TextView tvError;
    /**
     * Content children this class set to GONE, in child order, waiting to be restored.
     */
    private final List<View> hidden = new ArrayList<>();

    public ProgressLayout(Context context) {
        this(context, null);
    }

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showLoading() {
        if (loadingView == null) {
            FrameLayout frame = new FrameLayout(getContext());
            frame.setBackgroundColor(0xFFFFFFFF);
            // Clickable, so the overlay takes taps for itself.
            frame.setClickable(true);
            frame.addView(new ProgressBar(getContext()), new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            loadingView = frame;
            addView(loadingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        loadingView.setVisibility(VISIBLE);
        // bringToFront moves the view to the end of the child list, so it draws over the other
        // children.
        loadingView.bringToFront();
        if (errorView != null) errorView.setVisibility(GONE);
        setContentShown(false);
    }

    public void showContent() {
        if (loadingView != null) loadingView.setVisibility(GONE);
        if (errorView != null) errorView.setVisibility(GONE);
        setContentShown(true);
    }

    /** The content is hidden (not laid out or bound) while loading or failed; what the screen hid itself stays hidden. */
    private void setContentShown(boolean shown) {
        if (shown) {
            for (View child : hidden) child.setVisibility(VISIBLE);
            hidden.clear();
            return;
        }
        // A second hide call finds no visible content and adds nothing, so hidden gets no
        // duplicates.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only VISIBLE children are taken; INVISIBLE ones are left as they are too.
            if (child != loadingView && child != errorView && child.getVisibility() == VISIBLE) {
                child.setVisibility(GONE);
                hidden.add(child);
            }
        }
    }

    public void showError(String msg, View.OnClickListener retry) {
        if (errorView == null) {
            errorView = new LinearLayout(getContext());
            errorView.setOrientation(LinearLayout.VERTICAL);
            errorView.setGravity(Gravity.CENTER);
            errorView.setBackgroundColor(0xFFFFFFFF);
            tvError = new TextView(getContext());
            tvError.setTextColor(0xFF666666);
            tvError.setTextSize(14);
            errorView.addView(tvError);
            TextView tvRetry = new TextView(getContext());
            tvRetry.setText("点击重试");
            tvRetry.setTextColor(0xFF999999);
            tvRetry.setTextSize(13);
            tvRetry.setPadding(0, (int) (10 * getResources().getDisplayMetrics().density), 0, 0);
            errorView.addView(tvRetry);
            addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        tvError.setText(msg);
        // The listener is replaced on every call, so a tap anywhere on the error view runs the
        // latest retry given.
        errorView.setOnClickListener(retry);
        errorView.setVisibility(VISIBLE);
        errorView.bringToFront();
        // Covers switching straight from loading to error; the content is already hidden from the
        // loading call.
        if (loadingView != null) loadingView.setVisibility(GONE);
        setContentShown(false);
    }
}
