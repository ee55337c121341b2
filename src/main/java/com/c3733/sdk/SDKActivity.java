/*
 * Hosts a proxy object loaded at runtime through DexLoader and passes it this activity's lifecycle
 * callbacks, input events and resource lookups. onCreate picks the loader from the launching
 * intent's "loader_name" extra and the proxy kind from its "proxy_type" extra. If no proxy comes
 * back, the activity finishes. Once the proxy exists, getAssets, getResources and getClassLoader
 * return the proxy's own objects when it has them, so code running here resolves assets, resources
 * and classes from the loaded library. Lifecycle callbacks reach the proxy before the framework's
 * own handling runs.
 */
package com.c3733.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.c3733.sdk.utils.DexLoader;
import com.c3733.sdk.utils.ToastUtil;

public class SDKActivity extends Activity {

    /**
     * Null until onCreate loads it, and stays null if loading fails. The other overrides check it
     * and fall back to plain Activity behaviour while it is null.
     */
    private ProxyActivity proxyActivity;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The proxy sees the event first. Returning true consumes the event; otherwise normal
        // dispatch to the window's views runs.
        if (proxyActivity != null) {
            if (proxyActivity.dispatchTouchEvent(ev))
                return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public AssetManager getAssets() {
        // Any call made before the proxy is loaded, or while the proxy has no AssetManager of its
        // own, falls back to the activity's own assets.
        return proxyActivity == null ? super.getAssets() : (proxyActivity.mAssetManager == null ? super.getAssets():proxyActivity.mAssetManager);
    }

    @Override
    public ClassLoader getClassLoader() {
        return proxyActivity != null ? (proxyActivity.loader == null?super.getClassLoader():proxyActivity.loader):super.getClassLoader();
    }

    @Override
    public Resources getResources() {
        return proxyActivity == null ? super.getResources() : (proxyActivity.mResources == null ? super.getResources():proxyActivity.mResources);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results go only to the proxy; the superclass handler is not called here.
        if (proxyActivity != null) {
            proxyActivity.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (proxyActivity != null) {
            proxyActivity.onConfigurationChanged(newConfig);
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both extras come from the intent that started this activity. An empty or missing loader
        // name selects the "core" loader.
        String loaderName = getIntent().getStringExtra("loader_name");
        String proxyType = getIntent().getStringExtra("proxy_type");

        proxyActivity = DexLoader.getInstance().loadProxy(this, TextUtils.isEmpty(loaderName)?"core":loaderName, proxyType);
        // When loading fails, a short toast informs the user and the activity closes.
        // proxyActivity stays null, so any later callbacks only run the default behaviour.
        if (proxyActivity == null) {
            ToastUtil.showShortToast("动态库加载失败");
            finish();
            return;
        }
        // Forwarded after super.onCreate, so the proxy receives an already created host activity.
        proxyActivity.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // The proxy's cleanup runs before the activity's own teardown.
        if (proxyActivity != null) {
            proxyActivity.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (proxyActivity != null) {
            if (proxyActivity.onKeyDown(keyCode, event))
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        if (proxyActivity != null) {
            proxyActivity.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (proxyActivity != null) {
            proxyActivity.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onStart() {
        if (proxyActivity != null) {
            proxyActivity.onStart();
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        if (proxyActivity != null) {
            proxyActivity.onStop();
        }
        super.onStop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (proxyActivity != null) {
            if (proxyActivity.onTouchEvent(event))
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
        if (proxyActivity != null) {
            proxyActivity.onWindowAttributesChanged(params);
        }
        super.onWindowAttributesChanged(params);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (proxyActivity != null) {
            proxyActivity.onWindowFocusChanged(hasFocus);
        }
        super.onWindowFocusChanged(hasFocus);
    }


}
