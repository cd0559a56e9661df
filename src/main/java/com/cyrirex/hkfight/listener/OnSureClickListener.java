/*
 * Confirmation callback that takes no arguments.
 */
package com.cyrirex.hkfight.listener;

public interface OnSureClickListener {
    void onSure();
}
