/* Stand-in for ByteDance's ad-conversion SDK (an ad service, not to be had here): it sends nothing. */
package com.bytedance.applog;

/**
 * AppLog's settings: the app ID and channel, and the switches the tracker sets.
 */
public final class InitConfig {
    private final String appId;
    private final String channel;
    private int uriConfig;
    private boolean imeiEnable;
    private boolean autoTrackEnabled;
    private boolean logEnable;
    private int gaidTimeOutMilliSeconds;
    private boolean enablePlay;

    public InitConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public void setUriConfig(int uriConfig) {
        this.uriConfig = uriConfig;
    }

    public void setImeiEnable(boolean imeiEnable) {
        this.imeiEnable = imeiEnable;
    }

    public void setAutoTrackEnabled(boolean autoTrackEnabled) {
        this.autoTrackEnabled = autoTrackEnabled;
    }

    public void setLogEnable(boolean logEnable) {
        this.logEnable = logEnable;
    }

    public void setGaidTimeOutMilliSeconds(int gaidTimeOutMilliSeconds) {
        this.gaidTimeOutMilliSeconds = gaidTimeOutMilliSeconds;
    }

    public void setEnablePlay(boolean enablePlay) {
        this.enablePlay = enablePlay;
    }

    @Override
    public String toString() {
        return "appId=" + appId + " channel=" + channel + " log=" + logEnable;
    }
}
