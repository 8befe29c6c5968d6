/*
 * Returns the host app's display label through the shared context, so ContextHolder.init must run
 * first.
 */
package com.up.ads.sdk.app.info;

import android.content.Context;

import com.up.ads.sdk.context.ContextHolder;

public class AppNames {

    public static String getAppName() {
        Context ctx = ContextHolder.getInstance().getContext();
        return ctx.getApplicationInfo().loadLabel(ctx.getPackageManager()).toString();
    }
}
