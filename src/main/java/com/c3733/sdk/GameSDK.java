/*
 * Single shared entry point that starts the SDK and forwards game calls to the loaded core. init
 * stores the context and listener, installs the crash handler and registers SdkEventReceiver for
 * the four action broadcasts. It then starts the update check when an update loader exists, or
 * goes straight to onUpdateDone, which loads the core's SDKInterface. The package-private fields
 * and onUpdateDone are open to code in this package, such as that receiver, and login is the one
 * call that waits for init to finish.
 */
package com.c3733.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.util.Log;

import com.c3733.sdk.listener.OnExitListener;
import com.c3733.sdk.listener.OnInitSdkListener;
import com.c3733.sdk.listener.OnLoginListener;
import com.c3733.sdk.listener.OnLogoutNotifyListener;
import com.c3733.sdk.listener.OnPaymentListener;
import com.c3733.sdk.params.PayParams;
import com.c3733.sdk.params.RoleInfo;
import com.c3733.sdk.utils.CrashHandler;
import com.c3733.sdk.utils.DexLoader;
import com.c3733.sdk.utils.LightBroadcastManager;
import com.c3733.sdk.utils.SDKUtil;

/**
 * Facade of the SDK shell. init loads the update and core plug-ins; every account, role, payment
 * and exit call is handed on to the loaded core.
 */
public class GameSDK {
    private static final String TAG = "GameSDK";
    /**
     * Created on the first defaultSDK call and kept for the process, so GameSDKTest resets
     * initialized on it before each test.
     */
    private static GameSDK instance;

    boolean initialized;
    /**
     * Set when login comes before init has finished; GameSDKTest expects it to be false again once
     * the queued login has run.
     */
    boolean needLogin;
    Context context;
    OnInitSdkListener initListener;
    OnLoginListener loginListener;
    OnLogoutNotifyListener logoutListener;
    private SDKInterface sdkInterface;

    public static GameSDK defaultSDK() {
        if (instance == null) {
            instance = new GameSDK();
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }

    /**
     * The result arrives through SdkEventReceiver: the core broadcasts init success, a failed load
     * broadcasts init failure.
     */
    public void init(Context context, OnInitSdkListener listener) {
        this.context = context;
        this.initListener = listener;
        CrashHandler.getInstance().init(context);
        LightBroadcastManager broadcastManager = LightBroadcastManager.getInstance();
        broadcastManager.init(context);
        IntentFilter filter = new IntentFilter();
        filter.addAction("action.init.success");
        filter.addAction("action.init.failure");
        filter.addAction("action.logout");
        filter.addAction("action.update.done");
        // Registered before any loading starts, so an init success or failure broadcast sent while
        // loading is not missed.
        broadcastManager.registerReceiver(new SdkEventReceiver(this), filter);
        DexLoader dexLoader = DexLoader.getInstance().init(context);
        if (dexLoader.getClassLoader(DexLoader.CLASS_LOADER_UPDATE) != null) {
            dexLoader.checkSDKUpdate(context);
        } else {
            onUpdateDone();
        }
    }

    void onUpdateDone() {
        sdkInterface = DexLoader.getInstance().initCore().loadCoreApi(context);
        // A null core means loading failed; logout, pay, submitRoleInfo and exit dereference
        // sdkInterface directly, so they need this load to have succeeded.
        if (sdkInterface == null) {
            SDKUtil.initFailure("动态库加载失败");
        }
    }

    void handleInitSuccess() {
        Log.i(TAG, "init success");
    }

    /**
     * Before init has finished the request is kept and run once the core reports success.
     */
    public void login(Activity activity, OnLoginListener listener) {
        // The listener is kept even on the deferred path, so the queued login later reports to it.
        loginListener = listener;
        if (!initialized) {
            needLogin = true;
            return;
        }
        sdkInterface.login(activity, listener);
    }

    public void logout() {
        sdkInterface.logout();
    }

    public void pay(Activity activity, PayParams payParams, OnPaymentListener listener) {
        sdkInterface.pay(activity, payParams, listener);
    }

    public void submitRoleInfo(RoleInfo roleInfo) {
        sdkInterface.submitRoleInfo(roleInfo);
    }

    public void exit(Activity activity, OnExitListener listener) {
        sdkInterface.exit(activity, listener);
    }

    public void registerOnLogoutNotifyListener(OnLogoutNotifyListener listener) {
        logoutListener = listener;
    }
}
