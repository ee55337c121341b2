/*
 * Connects QuickSDK's initialization and exit calls to the channel GameSDK. init() registers a
 * channel logout listener that forwards to UserAdapter and then reports success at once. exit()
 * opens the channel's exit flow and maps its exit and back-to-game choices to success and failure.
 * The result helpers forward to QuickSDK's init and exit notifiers only when one is registered.
 * printThrowableInfo is static and is also used by the pay and user adapters to log stack traces.
 */
package com.quicksdk.apiadapter.game3373;

import android.app.Activity;
import android.util.Log;

import com.c3733.sdk.GameSDK;
import com.c3733.sdk.listener.OnExitListener;
import com.c3733.sdk.listener.OnLogoutNotifyListener;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.ISdkAdapter;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;

import java.io.PrintWriter;
import java.io.StringWriter;

public class SdkAdapter implements ISdkAdapter {
    private static String tag = ActivityAdapter.TAG;


    /**
     * Returned by isShowExitDialog; true tells QuickSDK that the channel shows its own exit
     * screen, and nothing in this class changes it.
     */
    private boolean channelHasExitDialog= true;
    /**
     * 初始化请求
     */
    @Override
    public void init(Activity activity) {
        Log.d(tag, "init1");
        try {
            // Registered first so a logout started on the channel side clears the stored user in
            // UserAdapter and reaches QuickSDK's logout notifier.
            GameSDK.defaultSDK().registerOnLogoutNotifyListener(new OnLogoutNotifyListener() {
                @Override
                public void onLogout() {//渠道登出通知回调
                    //请重新登录
                    UserAdapter.getInstance().logoutSuccessed();
                }
            });
            // Success is reported right after registration; init makes no other channel call, so
            // only an exception from registering leads to initFailed.
            initSuccessed();
        } catch (Exception ex) {
            ExCollector.reportError(ex, ExNode.INIT);
            initFailed(ex);
        }
    }

    /**
     * 退出请求
     */
    @Override
    public void exit(Activity activity) {
        Log.d(tag, "exit");
        try {
            // The outcome comes through the listener: onExit means the player confirmed leaving,
            // and onBackGame is reported as an exit failure with the text "onBackGame".
            GameSDK.defaultSDK().exit(activity, new OnExitListener() {//退出回调接口
                @Override
                public void onExit() {
                    // 开发者退出游戏
                    exitSuccessed();
                }

                @Override
                public void onBackGame() {
                    // 继续游戏
                    exitFailed("onBackGame");
                }
            });

        } catch (Exception ex) {
            ExCollector.reportError(ex, ExNode.EXIT);
            exitFailed(ex);
        }
    }

    /**
     * 渠道是否有退出界面
     */
    @Override
    public boolean isShowExitDialog() {
        return this.channelHasExitDialog;
    }

    /**
     * SDK版本号
     */
    @Override
    public String getSdkSubVersion() {
        // Fixed string returned unchanged on every call.
        return "9";
    }

    /**
     * 渠道SDK版本号
     */
    @Override
    public String getChannelSdkVersion() {
        // Fixed string returned unchanged on every call.
        return "405";
    }

    /**
     * 渠道自动更新检查
     */
    @Override
    public void checkUpdate(Activity activity) {

    }

    //============================================================================================
    public void initSuccessed() {
        Log.d(tag, "init successed");
        if (null != QuickSDK.getInstance().getInitNotifier()) {
            QuickSDK.getInstance().getInitNotifier().onSuccess();
        }
    }

    /**
     * Logs the stack trace, then passes the exception's message as the failure text; getMessage
     * may return null.
     */
    public void initFailed(Throwable ex) {
        Log.e(tag, "init failed");
        printThrowableInfo(ex);
        if (null != QuickSDK.getInstance().getInitNotifier()) {
            QuickSDK.getInstance().getInitNotifier().onFailed(ex.getMessage(), "");
        }
    }

    /**
     * A null content is sent as an empty string.
     */
    public void initFailed(String content) {
        Log.e(tag, "init failed:" + content);
        if (null != QuickSDK.getInstance().getInitNotifier()) {
            QuickSDK.getInstance().getInitNotifier().onFailed((null == content ? "" : content), "");
        }
    }

    public void exitSuccessed() {
        Log.d(tag, "exit successed");
        if (null != QuickSDK.getInstance().getExitNotifier()) {
            QuickSDK.getInstance().getExitNotifier().onSuccess();
        }
    }

    public void exitFailed(Throwable ex) {
        Log.e(tag, "exit failed");
        printThrowableInfo(ex);
        if (null != QuickSDK.getInstance().getExitNotifier()) {
            QuickSDK.getInstance().getExitNotifier().onFailed(ex.getMessage(), "");
        }
    }

    /**
     * Called from the back-to-game branch of exit(); a null content becomes an empty string.
     */
    public void exitFailed(String content) {
        Log.e(tag, "exit failed :" + content);
        if (null != QuickSDK.getInstance().getExitNotifier()) {
            QuickSDK.getInstance().getExitNotifier().onFailed((null == content ? "" : content), "");
        }
    }

    /**
     * Prints the trace into a StringWriter so that the whole trace, causes included, is logged as
     * one error entry between begin and end markers.
     */
    public static void printThrowableInfo(Throwable ex) {
        Log.e(tag, "====printThrowableInfo begin====");
        StringWriter writer = new StringWriter();
        PrintWriter pw = new PrintWriter(writer);
        ex.printStackTrace(pw);
        Log.e(tag, writer.toString());
        Log.e(tag, "====printThrowableInfo end====");
    }

    /**
     * Singleton created once, through the holder class, on the first call.
     */
    public static SdkAdapter getInstance() {
        return AdapterHolder.adapter;
    }

    private static class AdapterHolder {
        private static SdkAdapter adapter = new SdkAdapter();
    }
}
