package com.c3733.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;

/**
 * Base class of the plug-in screens that SDKActivity hosts. Every callback does nothing by default,
 * and the input callbacks return false so the host handles the input.
 */
public class ProxyActivity {
    /**
     * Set by init; the callbacks below can use it.
     */
    protected Activity mActivity;
    /**
     * Null unless the plug-in sets them; SDKActivity then uses the host's own.
     */
    public AssetManager mAssetManager;
    public ClassLoader loader;
    public Resources mResources;

    /**
     * A subclass is named by class in SDKActivity's proxy_type extra, so a public no-argument
     * constructor is kept.
     */
    public ProxyActivity() {
    }

    public void init(Activity activity) {
        mActivity = activity;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    /**
     * SDKActivity hands a rotation here and still runs the platform's own handling (GameSDKTest).
     */
    public void onConfigurationChanged(Configuration newConfig) {
    }

    /**
     * false leaves the event to SDKActivity's own handling.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }

    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
    }

    public void onWindowFocusChanged(boolean hasFocus) {
    }
}
