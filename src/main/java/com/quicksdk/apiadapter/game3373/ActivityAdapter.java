package com.quicksdk.apiadapter.game3373;

import android.app.Activity;
import android.util.Log;

import com.c3733.sdk.GameSDK;
import com.c3733.sdk.listener.OnInitSdkListener;

/**
 * The host calls onCreate from the game's main activity; it starts GameSDK, which loads the
 * channel's plug-ins.
 */
public class ActivityAdapter {
    public static final String TAG = "game3373";

    public void onCreate(Activity activity) {
        Log.d(TAG, "onCreate");
        // The activity becomes GameSDK's context, which ToastUtil and the plug-ins then use.
        GameSDK.defaultSDK().init(activity, new OnInitSdkListener() {
            @Override
            public void initSuccess() {
                // SdkAdapter.init has already told the host.
                Log.d(TAG, "channel init success");
            }

            @Override
            public void initFailure(String message) {
                // The host learns of a failed init only through this path.
                SdkAdapter.getInstance().initFailed(message);
            }
        });
    }

    /**
     * The holder class is initialised on the first getInstance, so the instance is created once,
     * at that point.
     */
    public static ActivityAdapter getInstance() {
        return AdapterHolder.adapter;
    }

    private static class AdapterHolder {
        private static ActivityAdapter adapter = new ActivityAdapter();
    }
}
