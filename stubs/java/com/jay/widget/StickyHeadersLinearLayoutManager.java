// Stand-in for the sticky-headers library's layout manager: draws the current section's header pinned over the top of the list.
package com.jay.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class StickyHeadersLinearLayoutManager<T extends RecyclerView.Adapter & StickyHeaders> extends LinearLayoutManager {
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.ViewHolder mHeader;
    private int mHeaderPosition = RecyclerView.NO_POSITION;
    private boolean mPinned;
    private int mOffset;
    /**
     * The pinned header is only drawn onto the list's overlay and never added as a child view, so
     * it takes no touches, unlike the library, which lays the header out as a real child of the
     * RecyclerView.
     */
    private final Drawable mPin = new Drawable() {
        @Override
        public void draw(Canvas canvas) {
            if (mPinned) {
                canvas.save();
                canvas.translate(mRecyclerView.getPaddingLeft(), mRecyclerView.getPaddingTop() + mOffset);
                mHeader.itemView.draw(canvas);
                canvas.restore();
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    };

    public StickyHeadersLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mRecyclerView = view;
        mAdapter = view.getAdapter();
        view.getOverlay().add(mPin);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.getOverlay().remove(mPin);
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        super.onAdapterChanged(oldAdapter, newAdapter);
        setPinned(null);
        mAdapter = newAdapter;
        mHeader = null;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        mHeaderPosition = RecyclerView.NO_POSITION;
        updatePin();
    }

    /**
     * Only vertical scrolling moves the pin here, while the library also follows horizontal
     * scrolling.
     */
    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        updatePin();
        return scrolled;
    }

    private void updatePin() {
        if (mRecyclerView == null || !(mAdapter instanceof StickyHeaders) || getChildCount() == 0) {
            setPinned(null);
            return;
        }
        StickyHeaders sticky = (StickyHeaders) mAdapter;
        int first = findFirstVisibleItemPosition();
        int header = first;
        while (header >= 0 && !sticky.isStickyHeader(header)) header--;
        View firstView = findViewByPosition(first);
        if (header < 0 || firstView == null || (header == first && firstView.getTop() >= mRecyclerView.getPaddingTop())) {
            setPinned(null);
            return;
        }
        if (header != mHeaderPosition) {
            int type = mAdapter.getItemViewType(header);
            RecyclerView.ViewHolder holder = mHeader != null && mHeader.getItemViewType() == type ? mHeader : mAdapter.createViewHolder(mRecyclerView, type);
            mAdapter.bindViewHolder(holder, header);
            int width = mRecyclerView.getWidth() - mRecyclerView.getPaddingLeft() - mRecyclerView.getPaddingRight();
            holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), 0, holder.itemView.getLayoutParams().height));
            holder.itemView.layout(0, 0, width, holder.itemView.getMeasuredHeight());
            setPinned(holder);
            mHeaderPosition = header;
        }
        int height = mHeader.itemView.getHeight();
        mOffset = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int position = getPosition(child);
            if (position > header && sticky.isStickyHeader(position)) {
                mOffset = Math.min(0, child.getTop() - mRecyclerView.getPaddingTop() - height);
                break;
            }
        }
        mPin.setBounds(0, 0, mRecyclerView.getWidth(), mRecyclerView.getHeight());
        mPin.invalidateSelf();
        mRecyclerView.invalidate();
    }

    private void setPinned(RecyclerView.ViewHolder holder) {
        boolean pinned = holder != null;
        if (mHeader != null && (mHeader != holder || !pinned) && mPinned && mAdapter instanceof StickyHeaders.ViewSetup) {
            ((StickyHeaders.ViewSetup) mAdapter).teardownStickyHeaderView(mHeader.itemView);
        }
        if (pinned && (holder != mHeader || !mPinned) && mAdapter instanceof StickyHeaders.ViewSetup) {
            ((StickyHeaders.ViewSetup) mAdapter).setupStickyHeaderView(holder.itemView);
        }
        if (pinned) mHeader = holder;
        if (!pinned) mHeaderPosition = RecyclerView.NO_POSITION;
        if (mPinned != pinned && mRecyclerView != null) mRecyclerView.invalidate();
        mPinned = pinned;
    }
}
