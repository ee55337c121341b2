/*
 * The operations GameSDK forwards once the core has loaded; login, pay and exit answer through the
 * listener passed in, while logout and submitRoleInfo take none.
 */
package com.c3733.sdk;

import android.app.Activity;

import com.c3733.sdk.listener.OnExitListener;
import com.c3733.sdk.listener.OnLoginListener;
import com.c3733.sdk.listener.OnPaymentListener;
import com.c3733.sdk.params.PayParams;
import com.c3733.sdk.params.RoleInfo;

/**
 * API of the core plug-in, built by DexLoader.loadCoreApi from com.c3733.sdk.core.CoreApi.
 */
public interface SDKInterface {
    void login(Activity activity, OnLoginListener listener);

    void logout();

    void pay(Activity activity, PayParams payParams, OnPaymentListener listener);

    void submitRoleInfo(RoleInfo roleInfo);

    void exit(Activity activity, OnExitListener listener);
}
