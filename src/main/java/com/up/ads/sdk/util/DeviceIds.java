/*
 * Static helpers that read device and user identifiers from system services, settings and shared
 * preferences. getOpenId and getImsi use the ContextHolder context, so init must come first.
 * Permission failures become a placeholder or null instead of propagating.
 */
package com.up.ads.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.webkit.WebSettings;

import com.up.ads.sdk.context.ContextHolder;

import java.util.UUID;

public class DeviceIds {

    /**
     * Both a SecurityException, thrown when phone-state permission is missing, and a null id yield
     * the two-underscore placeholder.
     */
    public static String getDeviceId(Context ctx) {
        try {
            String id = ctx.getSystemService(TelephonyManager.class).getDeviceId();
            return id == null ? "__" : id;
        } catch (SecurityException e) {
            return "__";
        }
    }

    public static String getAndroidId(Context ctx) {
        return Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Creates a random UUID once and keeps it in the up_ads preferences, so later calls return the
     * same value. apply writes to disk asynchronously, but the in-memory preferences already hold
     * the value for the read below.
     */
    public static String getOpenId() {
        SharedPreferences prefs = ContextHolder.getInstance().getContext().getSharedPreferences("up_ads", 0);
        if (!prefs.contains("open_id")) {
            prefs.edit().putString("open_id", UUID.randomUUID().toString()).apply();
        }
        return prefs.getString("open_id", null);
    }

    /**
     * Joins the two parts with an underscore: appKey k and channel c give k_c.
     */
    public static String buildKey(String appKey, String channel) {
        return appKey + "_" + channel;
    }

    public static String getMacAddress(Context ctx) {
        return ctx.getSystemService(WifiManager.class).getConnectionInfo().getMacAddress();
    }

    /**
     * Calls the Play services advertising-id client by reflection, so there is no compile-time
     * dependency. Any failure, including an absent class, returns null.
     */
    public static String getGaid(Context ctx) {
        try {
            Object info = Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient")
                    .getMethod("getAdvertisingIdInfo", Context.class).invoke(null, ctx);
            return (String) info.getClass().getMethod("getId").invoke(info);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getSerial() {
        return Build.SERIAL;
    }

    public static String getImsi() {
        return getSubscriberId(ContextHolder.getInstance().getContext());
    }

    /**
     * The return type is boxed so that a denied permission can be reported as null rather than as
     * a number.
     */
    public static Integer getNetworkType(Context ctx) {
        try {
            return ctx.getSystemService(TelephonyManager.class).getNetworkType();
        } catch (SecurityException e) {
            return null;
        }
    }

    public static String getSubscriberId(Context ctx) {
        try {
            return ctx.getSystemService(TelephonyManager.class).getSubscriberId();
        } catch (SecurityException e) {
            return null;
        }
    }

    public static String getUserAgent(Context ctx) {
        return WebSettings.getDefaultUserAgent(ctx);
    }

    public static long getUpdateTime() {
        return System.currentTimeMillis();
    }
}
