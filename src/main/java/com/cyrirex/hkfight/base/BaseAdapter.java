/*
 * Backs a ListView with a List; getCount treats a null list as empty.
 */
package com.cyrirex.hkfight.base;

import android.content.Context;

import java.util.List;

/**
 * ListView 适配器基类，子类只写 getView
 */
public abstract class BaseAdapter<T> extends android.widget.BaseAdapter {
    protected List<T> mList;
    protected Context context;

    public BaseAdapter(List<T> mList, Context context) {
        this.mList = mList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so ids shift when items are inserted or removed.
        return position;
    }
}
