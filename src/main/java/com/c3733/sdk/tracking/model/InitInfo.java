/*
 * Carries the app name, app key, channel and debug flag that createInitInfo reads from the init
 * map and hands to the tracker's init call.
 */
package com.c3733.sdk.tracking.model;

/**
 * 初始化
 *
 */
public final class InitInfo {

    private String appName;
    private String appKey;
    /**
     * createInitInfo replaces an empty channel with "default", but only when the parse reaches
     * that check.
     */
    private String channel;
    private boolean debug;

    public InitInfo() {

    }

    public final void setAppName(String appName){
        this.appName = appName;
    }


    public final String getAppKey() {
        return appKey;
    }

    public final String getChannel() {
        return channel;
    }

    public final boolean isDebug() {
        return debug;
    }


    public final void setChannel(String channel) {
        this.channel = channel;
    }

    public final void setDebug(boolean debug) {
        this.debug = debug;
    }

    public final void setAppKey(String appKey) {
        this.appKey = appKey;
    }
}
