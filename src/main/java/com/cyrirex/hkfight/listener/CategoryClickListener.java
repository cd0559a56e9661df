/*
 * Callback reporting the position of the chosen category.
 */
package com.cyrirex.hkfight.listener;

public interface CategoryClickListener {
    void onCategroySelete(int position);
}
