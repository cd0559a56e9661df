// Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter: rows via convert(), one header, empty view, load-more footer, item clicks.
package com.chad.library.adapter.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int HEADER_VIEW = 0x10000111, EMPTY_VIEW = 0x10000555, FOOTER_VIEW = 0x10000222;
    private static final int LOAD_READY = 0, LOAD_FAIL = 1, LOAD_END = 2, LOAD_END_GONE = 3;

    protected Context mContext;
    protected List<T> mData;
    private final int mLayoutResId;
    private LinearLayout mHeaderLayout;
    private FrameLayout mEmptyLayout;
    private RequestLoadMoreListener mLoadMoreListener;
    private boolean mLoadMoreOff;
    private boolean mLoading;
    private int mLoadState = LOAD_READY;
    private OnItemClickListener mOnItemClickListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<>() : data;
    }

    public BaseQuickAdapter(@LayoutRes int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(K helper, T item);

    int getDefItemViewType(int dataPosition) {
        return 0;
    }

    int getLayoutId(int viewType) {
        return mLayoutResId;
    }

    /**
     * Only sets the adapter in this stub; the library also keeps the RecyclerView and throws when
     * the adapter is bound a second time.
     */
    public void bindToRecyclerView(RecyclerView recyclerView) {
        recyclerView.setAdapter(this);
    }

    public void setNewData(@Nullable List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        mLoading = false;
        mLoadState = LOAD_READY;
        notifyDataSetChanged();
    }

    public void addData(@NonNull Collection<? extends T> newData) {
        int old = mData.size();
        mData.addAll(newData);
        if (old == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(headerCount() + old, newData.size());
        }
    }

    public List<T> getData() {
        return mData;
    }

    public void remove(int position) {
        mData.remove(position);
        if (mData.isEmpty()) {
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(position + headerCount());
            notifyItemRangeChanged(position + headerCount(), mData.size() - position);
        }
    }

    public void addHeaderView(View header) {
        boolean first = mHeaderLayout == null;
        if (first) {
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
        }
        mHeaderLayout.addView(header);
        if (first) {
            notifyDataSetChanged();
        }
    }

    public void setEmptyView(View emptyView) {
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
        }
        mEmptyLayout.removeAllViews();
        mEmptyLayout.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /** An explicit setEnableLoadMore(false) keeps paging off even if a listener is set later. */
    public void setEnableLoadMore(boolean enable) {
        boolean had = hasFooter();
        mLoadMoreOff = !enable;
        footerChanged(had);
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        boolean had = hasFooter();
        mLoadMoreListener = listener;
        footerChanged(had);
    }

    /**
     * The RecyclerView argument is ignored in this stub, while the library keeps it as the
     * adapter's RecyclerView when none is bound yet.
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        setOnLoadMoreListener(listener);
    }

    public void loadMoreComplete() {
        setLoadState(LOAD_READY);
    }

    public void loadMoreEnd(boolean gone) {
        setLoadState(gone ? LOAD_END_GONE : LOAD_END);
    }

    public void loadMoreFail() {
        setLoadState(LOAD_FAIL);
    }

    private void setLoadState(int state) {
        boolean had = hasFooter();
        mLoading = false;
        mLoadState = state;
        footerChanged(had);
    }

    private void footerChanged(boolean had) {
        boolean has = hasFooter();
        int pos = headerCount() + mData.size();
        if (had && has) {
            notifyItemChanged(pos);
        } else if (had) {
            notifyItemRemoved(pos);
        } else if (has) {
            notifyItemInserted(pos);
        }
    }

    private int headerCount() {
        return mHeaderLayout == null ? 0 : 1;
    }

    private boolean showEmpty() {
        return mEmptyLayout != null && mData.isEmpty();
    }

    private boolean hasFooter() {
        return mLoadMoreListener != null && !mLoadMoreOff && !mData.isEmpty() && mLoadState != LOAD_END_GONE;
    }

    @Override
    public int getItemCount() {
        // With an empty view showing, the header still counts here; the library by default shows
        // only the empty view unless header-and-empty display is turned on with setHeaderAndEmpty.
        if (showEmpty()) {
            return headerCount() + 1;
        }
        return headerCount() + mData.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        int header = headerCount();
        if (position < header) {
            return HEADER_VIEW;
        }
        if (showEmpty()) {
            return EMPTY_VIEW;
        }
        int dataPosition = position - header;
        return dataPosition < mData.size() ? getDefItemViewType(dataPosition) : FOOTER_VIEW;
    }

    private static boolean isSpecial(int viewType) {
        return viewType == HEADER_VIEW || viewType == EMPTY_VIEW || viewType == FOOTER_VIEW;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (!isSpecial(viewType)) {
            View view = LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false);
            // Always a plain BaseViewHolder in this stub, whereas the library creates the
            // adapter's own BaseViewHolder subclass K by reflection when one is declared.
            K holder = (K) new BaseViewHolder(view);
            view.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(this, v, position - headerCount());
                }
            });
            return holder;
        }
        View view;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (viewType == HEADER_VIEW) {
            view = mHeaderLayout;
        } else if (viewType == EMPTY_VIEW) {
            view = mEmptyLayout;
            height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            view = createFooter();
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (((RecyclerView) parent).getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager.LayoutParams lp = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            lp.setFullSpan(true);
            view.setLayoutParams(lp);
        } else {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        return (K) new BaseViewHolder(view);
    }

    private View createFooter() {
        TextView footer = new TextView(mContext);
        int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
        footer.setPadding(pad, pad, pad, pad);
        footer.setGravity(Gravity.CENTER);
        footer.setTextColor(Color.GRAY);
        footer.setTextSize(13);
        footer.setOnClickListener(v -> {
            if (mLoadState == LOAD_FAIL) {
                loadMoreComplete();
            }
        });
        return footer;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == FOOTER_VIEW) {
            TextView footer = (TextView) holder.itemView;
            // Fixed texts on a plain TextView here; the library shows a LoadMoreView layout, which
            // an app can replace with setLoadMoreView.
            footer.setText(mLoadState == LOAD_FAIL ? "加载失败，点击重试" : mLoadState == LOAD_END ? "没有更多数据" : "加载中...");
            footer.setClickable(mLoadState == LOAD_FAIL);
            if (mLoadState == LOAD_READY && !mLoading) {
                mLoading = true;
                mHandler.post(() -> {
                    if (mLoading && hasFooter()) {
                        mLoadMoreListener.onLoadMoreRequested();
                    }
                });
            }
        } else if (!isSpecial(viewType)) {
            convert(holder, mData.get(position - headerCount()));
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            GridLayoutManager.SpanSizeLookup current = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new FullSpanLookup(this, grid, current instanceof FullSpanLookup ? ((FullSpanLookup) current).mBase : current));
        }
    }

    private static class FullSpanLookup extends GridLayoutManager.SpanSizeLookup {
        private final BaseQuickAdapter<?, ?> mAdapter;
        private final GridLayoutManager mGrid;
        private final GridLayoutManager.SpanSizeLookup mBase;

        FullSpanLookup(BaseQuickAdapter<?, ?> adapter, GridLayoutManager grid, GridLayoutManager.SpanSizeLookup base) {
            mAdapter = adapter;
            mGrid = grid;
            mBase = base;
        }

        @Override
        public int getSpanSize(int position) {
            return isSpecial(mAdapter.getItemViewType(position)) ? mGrid.getSpanCount() : mBase.getSpanSize(position);
        }
    }
}
