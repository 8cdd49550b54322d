// Stand-in for XRefreshView's LogUtils (com.andview.refreshview): logs a message to logcat.
package com.andview.refreshview.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "XRefreshView";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
