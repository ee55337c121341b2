/*
 * Routes tracking calls (init, register, login, purchase, custom event and user id) to one
 * platform tracker held in trackingInterface. init chooses the tracker from the map's "platform"
 * value, where only "toutiao" is recognised, and then initialises that tracker once. The other
 * methods convert their parameter map into a model object through TrackingDataFactory and pass it
 * on. Until a tracker is set, those methods only log. The reporting methods catch exceptions and
 * print them rather than passing them to the caller.
 */
package com.c3733.sdk.tracking;

import android.content.Context;
import android.text.TextUtils;

import com.c3733.sdk.tracking.api.TrackingApi;
import com.c3733.sdk.tracking.model.InitInfo;
import com.c3733.sdk.tracking.model.PayInfo;
import com.c3733.sdk.tracking.model.TrackingDataFactory;
import com.c3733.sdk.tracking.model.UserInfo2;
import com.c3733.sdk.tracking.toutiao.ToutiaoTracker;
import com.c3733.sdk.tracking.log.Logger;

import java.util.Map;

public final class TrackingSdk {
    /**
     * Null until init sees a supported platform. A report made while it is null is logged and then
     * dropped.
     */
    private TrackingApi trackingInterface = null;

    /**
     * 注册
     */
    private void register(Context context, Map param) {
        // Only the user_id and way keys of param reach the tracker, through createUserInfo.
        try {
            Logger.logError("开始上报注册="+param);
            if (trackingInterface != null) {
                Logger.logError("report register");
                UserInfo2 userInfo2 = TrackingDataFactory.createUserInfo(param);
                trackingInterface.onRegister(userInfo2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置用户唯一编号
     */
    private void setUserUniqueID(Context context,Map param) {
        try {
            Logger.logError("开始设置用户="+param);
            if (trackingInterface != null) {
                Logger.logError("set user unique id");
                UserInfo2 userInfo2 = TrackingDataFactory.createUserInfo(param);
                trackingInterface.setUserId(userInfo2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 登入
     */
    private void login(Context context,Map param) {
        try {
            Logger.logError("开始上报登录="+param);
            if (trackingInterface != null) {
                Logger.logError("report login");
                UserInfo2 userInfo2 = TrackingDataFactory.createUserInfo(param);
                trackingInterface.onLogin(userInfo2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 支付
     */
    private void purchase(Context context,Map param) {
        try {
            Logger.logError("开始上报支付="+param);
            if (trackingInterface != null) {
                Logger.logError("report purchase");
                PayInfo payInfo = TrackingDataFactory.createPayInfo(param);
                trackingInterface.onPurchase(payInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 自定义事件
     */
    private void event(Context context,Map param) {
        try {
            Logger.logError("开始上报自定义事件="+param);
            if (trackingInterface != null) {
                Logger.logError("report event");
                TrackingDataFactory customEvent = TrackingDataFactory.createCustomEvent(param);
                trackingInterface.onEvent(customEvent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 初始化接口
     */
    private void init(Context context, Map map) {
        // The debug flag is read first, with false as the default, so the logs that follow in init
        // already obey it.
        Logger.enabled = (Boolean) Logger.getMapValue(map, "is_debug", false);
        Logger.logError("init "+map);
        if (map != null) {
            try {
                String platform = (String) Logger.getMapValue(map,"platform","");
                // With no platform, init ends before the already-initialised check and leaves any
                // earlier tracker untouched.
                if(TextUtils.isEmpty(platform)){
                    Logger.logError("未配置投放平台标识");
                    return;
                }
                Logger.logError("platform 已配置");
                switch (platform) {
                    case "toutiao": {
                        // An existing ToutiaoTracker is kept rather than replaced, so its
                        // initialised state survives a repeated init.
                        if (!(trackingInterface instanceof ToutiaoTracker))
                            trackingInterface = new ToutiaoTracker();
                        break;
                    }
                    // An unknown platform only logs. trackingInterface keeps whatever tracker an
                    // earlier call chose, and the code below may still initialise it.
                    default: {
                        Logger.logError("投放平台标识配置错误");
                    }
                }
            } catch (Exception e) {
                // Reached, for example, when the platform value is not a String, because the cast
                // throws ClassCastException.
                Logger.logError("未配置投放平台标识");
            }
        }
        // This check tests the tracker selected by this call. A second init for the same platform
        // keeps the live tracker, so the check stops it.
        if (isInit()) {
            Logger.logError(" 请勿重新初始化");
            return;
        }
        try {
            if (trackingInterface != null) {
                Logger.logError("report init");
                // The same map supplies app_name, app_key, channel and is_debug to the tracker.
                InitInfo initInfo = TrackingDataFactory.createInitInfo(map);
                trackingInterface.init(context, initInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when a tracker exists and reports itself initialised.
     */
    private boolean isInit() {
        return trackingInterface != null && trackingInterface.isInitialized();
    }


}
