/* Stand-in for the platform's downloaded core plug-in (core.jar), with its sign-in and billing,
 * which can't be had here. */
package com.c3733.sdk.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.c3733.sdk.SDKInterface;
import com.c3733.sdk.listener.LoginCallback;
import com.c3733.sdk.listener.OnExitListener;
import com.c3733.sdk.listener.OnLoginListener;
import com.c3733.sdk.listener.OnPaymentListener;
import com.c3733.sdk.listener.PaymentInfo;
import com.c3733.sdk.params.PayParams;
import com.c3733.sdk.params.RoleInfo;
import com.c3733.sdk.utils.LightBroadcastManager;
import com.c3733.sdk.utils.SDKUtil;

/**
 * Signs in the account a caller gave to signIn, bills nothing unless a caller marked the next
 * payment paid, and keeps the last role and order it received.
 */
public class CoreApi implements SDKInterface {
    private static String memId;
    private static String userToken;
    private static boolean nextPaymentPaid;
    private static boolean stayInGame;
    public static RoleInfo lastRoleInfo;
    public static PayParams lastPayParams;

    public CoreApi(Context context) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                SDKUtil.initSuccess();
            }
        });
    }

    /** The account the player signs in with on the core's login screen; a null memId signs in none. */
    public static void signIn(String memId, String userToken) {
        CoreApi.memId = memId;
        CoreApi.userToken = userToken;
    }

    public static void markNextPaymentPaid() {
        nextPaymentPaid = true;
    }

    /** Whether the player chooses to go back to the game on the exit dialog. */
    public static void setStayInGame(boolean stay) {
        stayInGame = stay;
    }

    @Override
    public void login(Activity activity, OnLoginListener listener) {
        if (memId == null) {
            listener.loginCancel();
            return;
        }
        LoginCallback callback = new LoginCallback();
        callback.mem_id = memId;
        callback.user_token = userToken;
        listener.loginSuccess(callback);
    }

    @Override
    public void logout() {
        signIn(null, null);
        LightBroadcastManager.getInstance().sendBroadcast(new Intent("action.logout"));
    }

    @Override
    public void pay(Activity activity, PayParams payParams, OnPaymentListener listener) {
        lastPayParams = payParams;
        if (nextPaymentPaid) {
            nextPaymentPaid = false;
            listener.paySuccess(new PaymentInfo());
        } else {
            listener.payError("订单未支付");
        }
    }

    @Override
    public void submitRoleInfo(RoleInfo roleInfo) {
        lastRoleInfo = roleInfo;
    }

    @Override
    public void exit(Activity activity, OnExitListener listener) {
        if (stayInGame) {
            listener.onBackGame();
        } else {
            listener.onExit();
        }
    }
}
