/*
 * Sends debug-level messages to logcat under the fixed UpAds tag.
 */
package com.up.ads.sdk.util;

import android.util.Log;

public class Logger {

    public static void log(String msg) {
        Log.d("UpAds", msg);
    }
}
