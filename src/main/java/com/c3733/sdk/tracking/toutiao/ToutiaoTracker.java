/*
 * Implements TrackingApi on top of the AppLog analytics library and its game report helper. init
 * must succeed first because it sets the initialized flag, and every reporting method checks that
 * flag through isInitialized and does nothing otherwise. Each method catches all exceptions and
 * prints them, so a failure inside the library or a null argument never reaches the caller.
 */
package com.c3733.sdk.tracking.toutiao;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.ads.convert.BDConvert;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.bytedance.applog.game.GameReportHelper;
import com.c3733.sdk.tracking.model.InitInfo;
import com.c3733.sdk.tracking.model.PayInfo;
import com.c3733.sdk.tracking.model.TrackingDataFactory;
import com.c3733.sdk.tracking.model.UserInfo2;
import com.c3733.sdk.tracking.api.TrackingApi;
import com.c3733.sdk.tracking.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public final class ToutiaoTracker implements TrackingApi {

    private final String platformName = "toutiao";
    /**
     * Set true before the library is configured, and reset to false if any step of init throws, so
     * later reports are skipped.
     */
    private boolean initialized = false;

    @Override
    public final void init(Context context, InitInfo initInfo) {
        try {
            // A missing context or info, or an empty app key, skips initialization entirely and
            // leaves the flag false.
            if (context != null && initInfo != null &&
                    !TextUtils.isEmpty(initInfo.getAppKey())) {
                Logger.logError("");
                initialized = true;
                InitConfig config = new InitConfig(initInfo.getAppKey(), initInfo.getChannel());
                config.setUriConfig(0);
                config.setImeiEnable(false);
                config.setAutoTrackEnabled(false);
                config.setLogEnable(initInfo.isDebug());
                // Caps the wait for the advertising id at two seconds.
                config.setGaidTimeOutMilliSeconds(2000);
                config.setEnablePlay(true);
                // Upload encryption and compression are on in release builds and off when
                // debugging, the reverse of setLogEnable above.
                AppLog.setEncryptAndCompress(!initInfo.isDebug());
                // The conversion helper is wired to the AppLog instance before AppLog.init runs;
                // both get the application context rather than the context passed in.
                BDConvert.getInstance().init(context.getApplicationContext(), AppLog.getInstance());
                AppLog.init(context.getApplicationContext(), config);
            } else {
                Logger.logError("");
            }
        }catch (Exception e) {
            initialized = false;
            Logger.logError("");
            e.printStackTrace();
        }
    }

    @Override
    public final void onEvent(TrackingDataFactory customEvent) {
        try {
            if (isInitialized()) {
                Logger.logError("" + customEvent.getName());
                // The event's name and content travel in this params object while its action
                // string becomes the event name; a JSONException here still sends the event with
                // whichever fields were set.
                JSONObject extra = new JSONObject();
                try {
                    extra.put("name", customEvent.getName());
                    extra.put("content", customEvent.getContent());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AppLog.onEventV3(customEvent.getAction(), extra);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onRegister(UserInfo2 userInfo) {
        try {
            if (isInitialized()) {
                Logger.logError("");
                // Registration is always reported as successful; only the way field varies.
                GameReportHelper.onEventRegister(userInfo.way, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onLogin(UserInfo2 userInfo) {
        try {
            if (isInitialized()) {
                Logger.logError("");
                GameReportHelper.onEventLogin(userInfo.way, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onPurchase(PayInfo payInfo) {
        try {
            if (isInitialized()) {
                Logger.logError("");
                // Forwards the PayInfo fields in the helper's positional order, including the
                // success flag, so failed payments are reported as well.
                GameReportHelper.onEventPurchase(payInfo.getType(),
                        payInfo.getName(), payInfo.getId(), payInfo.getNumber(),
                        payInfo.getPayWay(), payInfo.getCurrency(), payInfo.isSuccess(),
                        payInfo.getAmount());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final boolean isInitialized() {
        // Logs on every call while uninitialized, which includes each skipped report.
        if (!initialized)
            Logger.logError("");
        return initialized;
    }

    @Override
    public final void setUserId(UserInfo2 userInfo) {
        try {
            if (isInitialized()) {
                Logger.logError("" + userInfo.userId);
                // Passes userId to AppLog as the unique user id.
                AppLog.setUserUniqueID(userInfo.userId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
