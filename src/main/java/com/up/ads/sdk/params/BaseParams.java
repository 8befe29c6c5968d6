/*
 * Abstract parameter set: subclasses supply the values, validity and names, while the base counts
 * retries and offers a put that skips nulls.
 */
package com.up.ads.sdk.params;

import java.util.Map;

public abstract class BaseParams {

    private int retryCount;

    public abstract String getAppName();

    public abstract boolean isValid();

    public abstract String getNetworkName();

    public abstract Map getValues();

    public abstract boolean isOptional();

    public int getRetryCount() {
        return retryCount;
    }

    public void addRetryCount() {
        retryCount++;
    }

    /**
     * A null value is dropped rather than stored, so a missing reading leaves its key absent from
     * the map.
     */
    protected void putValue(Map map, String key, String value) {
        if (value != null) {
            map.put(key, value);
        }
    }
}
