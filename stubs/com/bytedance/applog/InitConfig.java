/* Stand-in for ByteDance's ad-conversion SDK (an ad service, not to be had here): it sends nothing. */
package com.bytedance.applog;

/**
 * AppLog's settings. Only the app ID, channel and log switch show in what AppLog keeps; the other
 * switches shape how the real SDK collects and sends, which nothing does here.
 */
public final class InitConfig {
    private final String appId;
    private final String channel;
    private boolean logEnable;

    public InitConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public void setUriConfig(int uriConfig) {
    }

    public void setImeiEnable(boolean imeiEnable) {
    }

    public void setAutoTrackEnabled(boolean autoTrackEnabled) {
    }

    public void setLogEnable(boolean logEnable) {
        this.logEnable = logEnable;
    }

    public void setGaidTimeOutMilliSeconds(int gaidTimeOutMilliSeconds) {
    }

    public void setEnablePlay(boolean enablePlay) {
    }

    @Override
    public String toString() {
        return "appId=" + appId + " channel=" + channel + " log=" + logEnable;
    }
}
