/*
 * Checks phone-state permission on the shared context. A request is made only when an Activity is
 * given; other contexts are ignored without notice.
 */
package com.up.ads.sdk.util.permission;

import static android.Manifest.permission.READ_PHONE_STATE;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.up.ads.sdk.context.ContextHolder;

public class PermissionHelper {

    public static boolean hasPermission() {
        return ContextHolder.getInstance().getContext().checkSelfPermission(READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The request uses code 0, and its result arrives later through the activity's permission
     * callback.
     */
    public static void requestPermission(Context ctx) {
        if (ctx instanceof Activity) {
            ((Activity) ctx).requestPermissions(new String[] {READ_PHONE_STATE}, 0);
        }
    }
}
