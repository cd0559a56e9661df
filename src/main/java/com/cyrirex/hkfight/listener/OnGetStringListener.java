/*
 * Callback that hands back a single string result.
 */
package com.cyrirex.hkfight.listener;

public interface OnGetStringListener {
    void getString(String result);
}
