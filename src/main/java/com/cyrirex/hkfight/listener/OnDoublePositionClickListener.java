/*
 * Click callback carrying both the parent position and the item position.
 */
package com.cyrirex.hkfight.listener;

public interface OnDoublePositionClickListener {
    void onClick(int parentPosition, int position);
}
