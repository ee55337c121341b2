/*
 * Contract a tracking backend implements: initialize once with app details, then report custom
 * events, registration, login, user id and purchases, with isInitialized telling callers whether
 * reporting is live.
 */
package com.c3733.sdk.tracking.api;

import android.content.Context;

import com.c3733.sdk.tracking.model.InitInfo;
import com.c3733.sdk.tracking.model.PayInfo;
import com.c3733.sdk.tracking.model.TrackingDataFactory;
import com.c3733.sdk.tracking.model.UserInfo2;

public interface TrackingApi {
    void init(Context context, InitInfo initInfo);
    void onEvent(TrackingDataFactory customEvent);
    boolean isInitialized();
    void onRegister(UserInfo2 userInfo);
    void onLogin(UserInfo2 userInfo);
    void setUserId(UserInfo2 userInfo);
    void onPurchase(PayInfo payInfo);
}
