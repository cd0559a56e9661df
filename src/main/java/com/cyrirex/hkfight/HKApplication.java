/*
 * Stores the Application instance in static mContext when onCreate runs, for code that has no
 * Context of its own.
 */
package com.cyrirex.hkfight;

import android.app.Application;
import android.content.Context;

public class HKApplication extends Application {
    public static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
    }
}
