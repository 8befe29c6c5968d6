/*
 * Defines the string keys for entries in parameter maps, plus a reflective check over all of them.
 */
package com.up.ads.sdk.keys;

import java.lang.reflect.Field;

public interface ParamKeys {

    /**
     * Callers look entries up through these constants, so changing a value changes the stored key
     * without breaking lookups that use the constant.
     */
    String DEVICE_ID = "device_id";
    String ANDROID_ID = "android_id";
    String OPEN_ID = "open_id";
    String APP_ID = "app_id";
    String CHANNEL_KEY = "channel_key";
    String PLATFORM = "platform";
    String MAC = "mac";
    String APP_KEY = "app_key";
    String GAID = "gaid";
    String SERIAL = "serial";
    String IMSI = "imsi";
    String NETWORK_TYPE = "network";
    String SUBSCRIBER = "subscriber";
    String OS_VERSION = "os";
    String SCREEN_WIDTH = "width";
    String SCREEN_HEIGHT = "height";
    String DENSITY = "density";
    String CARRIER = "carrier";
    String RAM = "ram";
    String STORAGE = "storage";
    String CPU_COUNT = "cpus";
    String BATTERY = "battery";
    String TIME_ZONE = "zone";
    String USER_AGENT = "agent";
    String LOCALE = "locale";
    String ROOTED = "rooted";
    String LANGUAGE = "language";
    String WIFI_STATE = "wifi";
    String UPDATE_TIME = "time";
    String ENCRYPTED = "encrypted";

    /**
     * getFields returns every public field of the interface, which here means all the key
     * constants. Each one is read statically with a null receiver. The result is false if any
     * value equals the empty string, or if reflection throws IllegalAccessException.
     */
    static boolean hasInit() {
        try {
            for (Field field : ParamKeys.class.getFields()) {
                if (field.get(null).equals("")) {
                    return false;
                }
            }
            return true;
        } catch (IllegalAccessException e) {
            return false;
        }
    }
}
