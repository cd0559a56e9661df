package com.cyrirex.hkfight.weight.wheel.adapters;

import android.content.Context;

/**
 * Text items for a WheelView: subclasses give the item count and each item's text.
 */
public abstract class AbstractWheelTextAdapter {
    protected Context context;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    /** The text the wheel shows for the item at index. */
    public CharSequence getText(int index) {
        return getItemText(index);
    }
}
