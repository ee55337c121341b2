/*
 * Receives SDK broadcasts and turns each known action into state changes and listener calls on the
 * GameSDK it was built with. Actions it does not recognise are ignored.
 */
package com.c3733.sdk;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.c3733.sdk.utils.SDKUtil;

final class SdkEventReceiver extends BroadcastReceiver
{
    private GameSDK gameSdk;

    SdkEventReceiver(GameSDK sdk) {
        gameSdk = sdk;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // On init success, the SDK is marked initialized before any listener runs. A login
        // requested before initialization (needLogin) is then replayed with the stored context,
        // which must be an Activity for the cast to succeed. The flag is cleared after the login
        // call.
        if("action.init.success".equals(action)) {
            gameSdk.initialized = true;
            gameSdk.handleInitSuccess();
            if(gameSdk.initListener != null)
                gameSdk.initListener.initSuccess();
            if(gameSdk.needLogin) {
                gameSdk.login((Activity)gameSdk.context, gameSdk.loginListener);
                gameSdk.needLogin = false;
            }
        }else
        if("action.init.failure".equals(action)) {
            // The failure text is derived from the broadcast's extras and logged before the
            // listener receives it.
            String error = SDKUtil.getInitFailureMessage(intent.getExtras());
            Log.i("demo", "init failure:" + error);
            if(gameSdk.initListener != null)
                gameSdk.initListener.initFailure(error);
        }else
        if("action.logout".equals(action)) {
            if(gameSdk.logoutListener != null)
                gameSdk.logoutListener.onLogout();
        }else
        if("action.update.done".equals(action))
            gameSdk.onUpdateDone();
    }
}
