/*
 * Builds the tracking model objects from loosely typed maps, and also serves as the custom-event
 * model through its action, name and content fields. Each create method returns a fresh object
 * even for a null map. Each one casts the values to their expected types inside one try block and
 * logs a failed cast instead of throwing. Callers therefore always receive an object that may be
 * only partly filled.
 */
package com.c3733.sdk.tracking.model;

import android.text.TextUtils;

import com.c3733.sdk.tracking.log.Logger;

import java.util.Map;

public class TrackingDataFactory {

    /**
     * These three fields are set only by createCustomEvent, which makes an instance of this class
     * the event payload.
     */
    private String action;
    private String name;
    private String content;

    public final String getAction() {
        return action;
    }

    public final String getName() {
        return name;
    }

    public final String getContent() {
        return content;
    }






    public static InitInfo createInitInfo(Map map) {

        InitInfo initInfo = new InitInfo();
        // A null map yields an empty InitInfo with a null channel, since the "default" fallback
        // below is skipped.
        if (map == null) {
            return initInfo;
        }
            Logger.logError("初始化="+map);
        try {

            initInfo.setAppName((String) map.get("app_name"));
            initInfo.setAppKey((String) map.get("app_key"));
            initInfo.setChannel((String) map.get("channel"));
            // If this cast fails, the catch also skips the channel fallback, so an empty channel
            // from the map stays empty.
            boolean isDebug = (boolean) Logger.getMapValue(map, "is_debug", false);
            initInfo.setDebug(isDebug);

            // Example: a map with channel "" or no channel key ends with channel "default".
            if(TextUtils.isEmpty(initInfo.getChannel())) {
                initInfo.setChannel("default");
            }
        } catch (Exception e) {
            Logger.logError("初始化数据解析错误="+e.getMessage());
        }
        return initInfo;
    }

    public static UserInfo2 createUserInfo(Map map) {
        UserInfo2 userInfo2 = new UserInfo2();
        if (map == null) {
            return userInfo2;
        }
        Logger.logError("用户="+map);
        try {
            // A non-String user_id throws ClassCastException here, leaving both fields null.
            userInfo2.userId = (String) map.get("user_id");
            userInfo2.way = (String) map.get("way");

        } catch (Exception e) {
            Logger.logError("用户数据解析错误="+e.getMessage());
        }
        return userInfo2;
    }

    public static PayInfo createPayInfo(Map map) {
        PayInfo payInfo = new PayInfo();
        if (map == null) {
            return payInfo;
        }
        Logger.logError("支付="+map);
        try {
            payInfo.setType((String) map.get("type"));
            payInfo.setName((String) map.get("name"));
            payInfo.setId((String) map.get("id"));
            // Fields are set in order. A failed cast on number keeps type, name and id, but leaves
            // pay_way, currency, amount and success at their Java defaults. Amount then stays at
            // 0, not the default of 1.
            payInfo.setNumber( (int)Logger.getMapValue(map, "number",0));
            payInfo.setPayWay((String) map.get("pay_way"));
            payInfo.setCurrency((String) map.get("currency"));
            payInfo.setAmount((int)Logger.getMapValue(map, "amount", 1));
            payInfo.setSuccess( (boolean) Logger.getMapValue(map, "is_success", false));
        } catch (Exception e) {
            Logger.logError("支付数据解析错误="+e.getMessage());
        }
        return payInfo;
    }

    public static TrackingDataFactory createCustomEvent(Map map) {
        TrackingDataFactory customEvent = new TrackingDataFactory();
        if (map == null) {
            return customEvent;
        }
        Logger.logError("自定义="+map);
        try{
            // Missing keys give null fields. A non-String value throws and stops the assignments
            // after it.
            customEvent.action = (String) map.get("action");
            customEvent.name = (String) map.get("name");
            customEvent.content = (String) map.get("content");
        } catch (Exception e) {
            Logger.logError("自定义事件数据解析错误="+e.getMessage());
        }
        return customEvent;
    }







}
