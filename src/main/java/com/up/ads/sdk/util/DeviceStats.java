/*
 * Static readers of device state: network, display, telephony, memory, storage, battery, locale
 * and a root indicator. Most take a Context. getRamSize and getBatteryLevel use the ContextHolder
 * context instead, and getScreenWidth reads system resources rather than the app's.
 */
package com.up.ads.sdk.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.up.ads.sdk.context.ContextHolder;

import java.io.File;
import java.util.Locale;
import java.util.TimeZone;

public class DeviceStats {

    /**
     * Returns null when no network is active, and otherwise the type name of the active network.
     */
    public static String getNetworkName(Context ctx) {
        NetworkInfo info = ctx.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        return info == null ? null : info.getTypeName();
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context ctx) {
        return ctx.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getDensity(Context ctx) {
        return ctx.getResources().getDisplayMetrics().density;
    }

    public static String getCarrier(Context ctx) {
        return ctx.getSystemService(TelephonyManager.class).getNetworkOperatorName();
    }

    /**
     * getMemoryInfo fills the MemoryInfo object in place, and totalMem is the total RAM in bytes.
     */
    public static long getRamSize() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ContextHolder.getInstance().getContext().getSystemService(ActivityManager.class).getMemoryInfo(info);
        return info.totalMem;
    }

    /**
     * Gives the unallocated bytes on the partition that holds the app's files directory.
     */
    public static long getAvailableStorage(Context ctx) {
        return ctx.getFilesDir().getFreeSpace();
    }

    public static int getCpuCount() {
        return Runtime.getRuntime().availableProcessors();
    }

    /**
     * The capacity property is the remaining charge as an integer percentage.
     */
    public static int getBatteryLevel() {
        return ContextHolder.getInstance().getContext().getSystemService(BatteryManager.class)
                .getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }

    public static String getTimeZone() {
        return TimeZone.getDefault().getID();
    }

    public static Locale getLocale() {
        return Locale.getDefault();
    }

    /**
     * Only checks for an su binary at one fixed path, so true means just that this file exists.
     */
    public static boolean getRooted() {
        return new File("/system/bin/su").exists();
    }

    /**
     * Takes the first entry in the configuration's locale list, which is the user's primary
     * locale.
     */
    public static String getLanguage(Context ctx) {
        return ctx.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }

    public static int getWifiState(Context ctx) {
        return ctx.getSystemService(WifiManager.class).getWifiState();
    }
}
