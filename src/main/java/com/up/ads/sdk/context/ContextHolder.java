/*
 * Keeps one process-wide context and configuration that other helpers read through getInstance.
 * init stores both, and a later call replaces them.
 */
package com.up.ads.sdk.context;

import android.content.Context;

public class ContextHolder {

    public static class Config {
        public String appKey;
        public String channel;
        public int platform;
        public boolean disableCollect;
    }

    private static final ContextHolder INSTANCE = new ContextHolder();

    private Context context;
    private Config config;

    public static ContextHolder getInstance() {
        return INSTANCE;
    }

    public void init(Context context, Config config) {
        this.context = context;
        this.config = config;
    }

    /**
     * Only the context decides this, so a null config still counts as initialized.
     */
    public boolean isInit() {
        return context != null;
    }

    public Context getContext() {
        return context;
    }

    public Config getConfig() {
        return config;
    }
}
