/*
 * Builds the map of device and app parameters for this params type from identifiers, config values
 * and, unless collection is disabled in the config, a JSON bundle of device details that is hashed
 * into one value. getValues builds the map once and caches it. Later calls return that same map
 * and only look up the device ID again if it was missing. Validity depends on the retry count and
 * on ContextHolder having been initialized, which getValues also relies on for its context and
 * config.
 */
package com.up.ads.sdk.params.device;

import android.content.Context;
import android.text.TextUtils;

import com.up.ads.sdk.context.ContextHolder;
import com.up.ads.sdk.params.BaseParams;
import com.up.ads.sdk.app.info.AppNames;
import com.up.ads.sdk.util.Logger;
import com.up.ads.sdk.util.DeviceIds;
import com.up.ads.sdk.util.DeviceStats;
import com.up.ads.sdk.util.permission.PermissionHelper;
import com.up.ads.sdk.util.codec.Hashing;
import com.up.ads.sdk.keys.ParamKeys;
import com.up.ads.sdk.debug.flags.DebugFlags;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class DeviceParams extends BaseParams {

    /**
     * Holds the map built by the first getValues call and stays null until then. Later writes to
     * the device ID entry go into this same instance, which earlier callers already hold.
     */
    private Map cache;

    @Override
    public String getAppName() {
        return AppNames.getAppName();
    }

    @Override
    public boolean isValid() {
        // Valid only while fewer than six retries have been counted and the holder is initialized,
        // so a retry count of 5 passes and 6 fails.
        return getRetryCount() < 6 && ContextHolder.getInstance().isInit();
    }

    @Override
    public String getNetworkName() {
        return DeviceStats.getNetworkName(ContextHolder.getInstance().getContext());
    }

    @Override
    public Map getValues() {
        // The first call builds the full map, and every later call takes the else branch and
        // reuses it.
        if (null == cache) {

            // Missing key setup is only logged, and the build goes on regardless.
            if (!ParamKeys.hasInit()) {
                Logger.log("freshValues failed, exist empty values.");
            }

            ConcurrentHashMap<String, String> values = new ConcurrentHashMap<>();

            Context ctx = ContextHolder.getInstance().getContext();

            String deviceID = DeviceIds.getDeviceId(ctx);
            putValue(values, ParamKeys.DEVICE_ID, deviceID);
            if (DebugFlags.enabled) {
                Logger.log("====> xxx, deviceid:" + deviceID);
                Logger.log("====> xxx, deviceid:" + deviceID);
            }
            putValue(values, ParamKeys.ANDROID_ID, DeviceIds.getAndroidId(ctx));

            // The permission request comes before the identifiers below are read, but the code
            // reads them right away without checking the outcome.
            if (!PermissionHelper.hasPermission()) {
                PermissionHelper.requestPermission(ctx);
            }

            String openId = DeviceIds.getOpenId();
            if (DebugFlags.enabled) {
                Logger.log("====> xxx, openid:" + openId);
                Logger.log("====> xxx, openid:" + openId);
            }
            putValue(values, ParamKeys.OPEN_ID, openId);

            // The app ID is a fixed literal rather than a value taken from the config.
            putValue(values, ParamKeys.APP_ID, "3206");
            String channel = ContextHolder.getInstance().getConfig().channel;
            // The channel entry is derived from both the config app key and the channel through
            // DeviceIds.buildKey.
            putValue(values, ParamKeys.CHANNEL_KEY, DeviceIds.buildKey(ContextHolder.getInstance().getConfig().appKey, channel));
            int platform = ContextHolder.getInstance().getConfig().platform;
            putValue(values, ParamKeys.PLATFORM, String.valueOf(platform));
            putValue(values, ParamKeys.MAC, DeviceIds.getMacAddress(ctx));
            putValue(values, ParamKeys.APP_KEY, ContextHolder.getInstance().getConfig().appKey);

            String gaid = DeviceIds.getGaid(ctx);
            if (DebugFlags.enabled) {
                Logger.log("====> xxx, gaid:" + gaid);
                Logger.log("====> xxx, gaid:" + gaid);
                Logger.log("====> xxx, disable:" + ContextHolder.getInstance().getConfig().disableCollect);
                Logger.log("====> xxx, disable:" + ContextHolder.getInstance().getConfig().disableCollect);
            }
            // The GAID entry is left out entirely when the lookup returns null or an empty string,
            // so consumers may find no GAID key.
            if (!TextUtils.isEmpty(gaid)) {
                putValue(values, ParamKeys.GAID, gaid);
            }

            // Device details are serialized to JSON and stored as a single encoded value
            try {
                JSONObject obj = new JSONObject();

                // With disableCollect set, the JSON holds only the update time, so the hashed
                // value is still present but carries no device details.
                if (!ContextHolder.getInstance().getConfig().disableCollect) {
                    obj.put(ParamKeys.SERIAL, DeviceIds.getSerial());
                    obj.put(ParamKeys.IMSI, DeviceIds.getImsi());
                    obj.put(ParamKeys.NETWORK_TYPE, DeviceIds.getNetworkType(ctx));
                    obj.put(ParamKeys.SUBSCRIBER, DeviceIds.getSubscriberId(ctx));
                    obj.put(ParamKeys.OS_VERSION, DeviceStats.getOsVersion());
                    obj.put(ParamKeys.SCREEN_WIDTH, "" + DeviceStats.getScreenWidth());
                    obj.put(ParamKeys.SCREEN_HEIGHT, "" + DeviceStats.getScreenHeight(ctx));
                    obj.put(ParamKeys.DENSITY, "" + DeviceStats.getDensity(ctx));
                    obj.put(ParamKeys.CARRIER, DeviceStats.getCarrier(ctx));
                    obj.put(ParamKeys.RAM, "" + DeviceStats.getRamSize());
                    obj.put(ParamKeys.STORAGE, "" + DeviceStats.getAvailableStorage(ctx));
                    obj.put(ParamKeys.CPU_COUNT, "" + DeviceStats.getCpuCount());
                    obj.put(ParamKeys.BATTERY, "" + DeviceStats.getBatteryLevel());
                    obj.put(ParamKeys.TIME_ZONE, "" + DeviceStats.getTimeZone());
                    obj.put(ParamKeys.USER_AGENT, "" + DeviceIds.getUserAgent(ctx));
                    obj.put(ParamKeys.LOCALE, "" + DeviceStats.getLocale());
                    obj.put(ParamKeys.ROOTED, "" + DeviceStats.getRooted());
                    obj.put(ParamKeys.LANGUAGE, "" + DeviceStats.getLanguage(ctx));
                    obj.put(ParamKeys.WIFI_STATE, "" + DeviceStats.getWifiState(ctx));
                }
                obj.put(ParamKeys.UPDATE_TIME, DeviceIds.getUpdateTime());
                // Only the hashed form of the JSON text goes into the map, and none of the raw
                // fields appear there.
                String encrypted = Hashing.hash(obj.toString());
                putValue(values, ParamKeys.ENCRYPTED, encrypted);
            } catch (Throwable t) {
                t.printStackTrace();
            }

            // The map is cached even if some lookups came back empty, and none of those values is
            // fetched again except the device ID.
            cache = values;
        } else {
            Object obj = cache.get(ParamKeys.DEVICE_ID);
            // A device ID that is absent or equal to "__" is looked up again on each call until a
            // different value is stored.
            if (null == obj || "__".equals(obj)) {
                String deviceID = DeviceIds.getDeviceId(ContextHolder.getInstance().getContext());
                putValue(cache, ParamKeys.DEVICE_ID, deviceID);
                if (DebugFlags.enabled) {
                    Logger.log("====> xxx, deviceid:" + deviceID);
                    Logger.log("====> xxx, deviceid:" + deviceID);
                }
            }
        }
        return cache;
    }

    @Override
    public boolean isOptional() {
        // These params are always reported as required.
        return false;
    }
}
