/*
 * Speeds up an H5 game running in a WebView by injecting a script and then calling setSpeed with a
 * factor. A static changeSpeed call goes to the shared instance's doSpeed. On first use, doSpeed
 * calls init, which checks the host package name and APK size and then searches the current
 * Activity's view tree for a WebView. Only once a WebView is held does doSpeed decode the embedded
 * Base64 script, cache it, and evaluate it in the WebView, followed by setSpeed.
 */
package com.melvoto.sqsssp;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.c3733.sdk.GameSDK;

import java.io.File;
import java.util.Locale;

//当遇到要加速的游戏是H5优化手段，需要试用本方法实现加速
public class SpeedH5 {

    /**
     * The target of every evaluateJavascript call. It is filled either by initView's search or by
     * setWebView.
     */
    private WebView mWebView;
    /**
     * Created lazily by getIns and then shared by every static call.
     */
    public static SpeedH5 sSpeedh5;
    /**
     * Becomes true only when init finishes holding a WebView. doSpeed injects nothing while it is
     * false.
     */
    private boolean isH5 = false;
    private boolean mIsInit = false;
    /**
     * Decoded script text cached from mData. Because the cache is checked with isEmpty, a decode
     * that yields an empty string is redone on the next call.
     */
    private String mScript = null;

    /**
     * Base64 text of the injected script. Only getScript and doSpeed read it, and both decode it
     * into mScript.
     */
    private String mData = "ZnVuY3Rpb24gX3RoX2xvZyhlKXt3aW5kb3cuY2MmJndpbmRvdy5jYy5lcnJvcj93aW5kb3cuY2MuZXJyb3IoZSk6d2luZG93LmNjJiZ3aW5kb3cuY2Mud2Fybj93aW5kb3cuY2Mud2FybihlKTp3aW5kb3cuX2JhY2t1cF9jb25zb2xlX2xvZy5jYWxsKHdpbmRvdy5fYmFja3VwX2NvbnNvbGVfbG9nLGUpfWZ1bmN0aW9uIGluX2ZyYW1lKCl7dHJ5e3JldHVybiB3aW5kb3cudG9wIT09d2luZG93LnNlbGZ9Y2F0Y2goZSl7cmV0dXJuITB9fWZ1bmN0aW9uIGhhc19zdWJfZnJhbWUoKXtyZXR1cm4gZG9jdW1lbnQuZ2V0RWxlbWVudHNCeVRhZ05hbWUoImlmcmFtZSIpLmxlbmd0aD4wfWZ1bmN0aW9uIGlzX2NvY29zKCl7cmV0dXJuISF3aW5kb3cuY2N9ZnVuY3Rpb24gaXNfZWdyZXQoKXtyZXR1cm4hIXdpbmRvdy5lZ3JldH1mdW5jdGlvbiBnZXRfaW5mb3MoKXtyZXR1cm4iaXNfZWdyZXQ6ICIraXNfZWdyZXQoKSsiLCBpc19jb29zOiAiK2lzX2NvY29zKCkrIiwgaGFzX3N1Yl9mcmFtZTogIitoYXNfc3ViX2ZyYW1lKCkrIiwgaW5fZnJhbWU6ICIraW5fZnJhbWUoKSsiLCBpbl9nYW1lOiAiK2lzX2dhbWUoKX1mdW5jdGlvbiBpc19nYW1lKCl7cmV0dXJuIGlzX2VncmV0KCl8fGlzX2NvY29zKCl8fCFoYXNfc3ViX2ZyYW1lKCl9ZnVuY3Rpb24gX3R0X2dldF9zcGVlZCgpe2xldCBlPXdpbmRvdy5fX3NwZWVkfHwxO3JldHVybiExIT09d2luZG93Ll9fZW5hYmxlX3NwZWVkfHwoZT0xKSxlfWZ1bmN0aW9uIF90aF9pbml0X2J5X2luamVjdF90aW1lKCl7ZnVuY3Rpb24gZShlLHQsbil7dHJ5e2xldCBvPV90dF9nZXRfc3BlZWQoKTtuLmJhc2V8fChuLmJhc2U9ZS5jYWxsKHQpLG4ucnN0PWUuY2FsbCh0KSk7Y29uc3QgaT1uLnJzdCsoZS5jYWxsKHQpLW4uYmFzZSkqbztyZXR1cm4gbi5yc3Q9aSxuLmJhc2U9ZS5jYWxsKHQpLGl9Y2F0Y2goZSl7dGhyb3cgX3RoX2xvZyhlLnN0YWNrKSxlfX1EYXRlLl9ub3c9RGF0ZS5fbm93fHxEYXRlLm5vdyxwZXJmb3JtYW5jZS5fbm93PXBlcmZvcm1hbmNlLl9ub3d8fHBlcmZvcm1hbmNlLm5vdyxEYXRlLnByb3RvdHlwZS5fZ2V0VGltZT1EYXRlLnByb3RvdHlwZS5fZ2V0VGltZXx8RGF0ZS5wcm90b3R5cGUuZ2V0VGltZSx3aW5kb3cuX25vd19tZW09e2Jhc2U6MCxyc3Q6MH0sd2luZG93Ll9wZXJmb3JtYW5jZV9tZW09e2Jhc2U6MCxyc3Q6MH0sRGF0ZS5ub3c9ZnVuY3Rpb24oKXtyZXR1cm4gZShEYXRlLl9ub3csdGhpcyx3aW5kb3cuX25vd19tZW0pfSxwZXJmb3JtYW5jZS5ub3c9ZnVuY3Rpb24oKXtyZXR1cm4gZShwZXJmb3JtYW5jZS5fbm93LHRoaXMsd2luZG93Ll9wZXJmb3JtYW5jZV9tZW0pfX1mdW5jdGlvbiBfaW5pdF9pbmplY3QoKXtpZih3aW5kb3cuX3R0X2hhc190aWFueGlhY2VfaW5qZWN0fHx3aW5kb3cuZ2FtZSYmd2luZG93LmdhbWUuQmF0dGxlQWN0aW9uJiZ3aW5kb3cuZ2FtZS5CYXR0bGVBY3Rpb24ucHJvdG90eXBlLnN0YXJ0JiYoX3RoX2luaXRfdGlhbnhpYWNlKF90dF9nZXRfc3BlZWQpLHdpbmRvdy5fdHRfaGFzX3RpYW54aWFjZV9pbmplY3Q9ITApLCF3aW5kb3cuX3R0X2hhc19pbml0X2luamVjdCl7aWYod2luZG93Ll90dF9oYXNfaW5pdF9pbmplY3Q9ITAsX3RoX2xvZygiZ2FtZSBpbmZvOiAiK2dldF9pbmZvcygpKSxpc19jb2NvcygpJiZ3aW5kb3cuY2MuZGlyZWN0b3Ipe2NvbnN0IGU9d2luZG93LmNjLmRpcmVjdG9yLmNhbGN1bGF0ZURlbHRhVGltZS5sZW5ndGg7aWYoX3RoX2xvZygid2luZG93LmNjLmRpcmVjdG9yLmNhbGN1bGF0ZURlbHRhVGltZS5sZW5ndGg6ICIrd2luZG93LmNjLmRpcmVjdG9yLmNhbGN1bGF0ZURlbHRhVGltZS5sZW5ndGgpLDE9PT1lKXtjb25zdCBlPXdpbmRvdy5jYy5kaXJlY3Rvci5jYWxjdWxhdGVEZWx0YVRpbWUsdD17YmFzZTowLHJzdDowfTtyZXR1cm4gdm9pZCh3aW5kb3cuY2MuZGlyZWN0b3IuY2FsY3VsYXRlRGVsdGFUaW1lPWZ1bmN0aW9uKG4pe3QuYmFzZXx8KHQuYmFzZT1uLHQucnN0PW4pO2NvbnN0IG89X3R0X2dldF9zcGVlZCgpLGk9dC5yc3QrKG4tdC5iYXNlKSpvO3QucnN0PWksdC5iYXNlPW4sZS5jYWxsKHRoaXMsaSl9KX19X3RoX2luaXRfYnlfaW5qZWN0X3RpbWUoKX19ZnVuY3Rpb24gX3RoX2luaXRfdGlhbnhpYWNlKGUpe2lmKCEod2luZG93LmdhbWUmJndpbmRvdy5nYW1lLkJhdHRsZUFjdGlvbiYmd2luZG93LmdhbWUuQmF0dGxlQWN0aW9uLnByb3RvdHlwZS5zdGFydCkpcmV0dXJuO2NvbnN0IHQ9d2luZG93LmdhbWUuQmF0dGxlQWN0aW9uLnByb3RvdHlwZS5zdGFydDt3aW5kb3cuZ2FtZS5CYXR0bGVBY3Rpb24ucHJvdG90eXBlLnN0YXJ0PWZ1bmN0aW9uKCl7bGV0IG49ZSgpO258fChuPTEpLG4+MyYmKG49Myksd2luZG93LkRCJiYod2luZG93LkRCLmlucy5vdGhlckRCLmJhdHRsZVNwZWVkPW4pLHQuY2FsbCh0aGlzKX19ZnVuY3Rpb24gX3NlbmRfbXNnX3RvX2ZyYW1lKGUpe2lmKGRvY3VtZW50LmdldEVsZW1lbnRzQnlUYWdOYW1lKCJpZnJhbWUiKS5sZW5ndGg+MClmb3IoY29uc3QgdCBvZiBkb2N1bWVudC5nZXRFbGVtZW50c0J5VGFnTmFtZSgiaWZyYW1lIikpX3RoX2xvZygic2VuZCBtc2cgdG8gY2hpbGQgZnJhbWU6ICIrSlNPTi5zdHJpbmdpZnkoZSkrIiwgZnJhbWUgc3JjOiAiLHQuc3JjKSx0LmNvbnRlbnRXaW5kb3cmJnQuY29udGVudFdpbmRvdy5wb3N0TWVzc2FnZShlLCIqIil9d2luZG93Ll9iYWNrdXBfY29uc29sZT13aW5kb3cuY29uc29sZSx3aW5kb3cuX2JhY2t1cF9jb25zb2xlX2xvZz13aW5kb3cuY29uc29sZS5sb2csX3RoX2xvZygiYWxsX2luX29uY2UgYmVnaW4gZm9yIHVybDogIitsb2NhdGlvbi50b1N0cmluZygpKSx3aW5kb3cuX3R0X2hhc19pbml0X2luamVjdD0hMSx3aW5kb3cuX3R0X2hhc190aWFueGlhY2VfaW5qZWN0PSExLG51bGwhPT13aW5kb3cuX19zcGVlZCYmdm9pZCAwIT09d2luZG93Ll9fc3BlZWQmJih3aW5kb3cuX19zcGVlZD0xKSx3aW5kb3cuc2V0U3BlZWQ9ZnVuY3Rpb24oZSl7X3RoX2xvZygic2V0U3BlZWQgY2FsbGVkLCAiK2dldF9pbmZvcygpKyIsIHVybDogIitsb2NhdGlvbi50b1N0cmluZygpKSxfc2VuZF9tc2dfdG9fZnJhbWUoe3R5cGU6InR0X3NldFNwZWVkIixzcGVlZDplfSksaXNfZ2FtZSgpPyhfdGhfbG9nKCJpbl9nYW1lLCBzbyByZWFsIHNldCBzcGVlZCB0bzogIitlKyIsIGZvciB1cmw6ICIrbG9jYXRpb24udG9TdHJpbmcoKSksX2luaXRfaW5qZWN0KCksd2luZG93Ll9fc3BlZWQ9ZSk6X3RoX2xvZygiaXMgbm90IGluIGdhbWUiKX0sd2luZG93LnNldEVuYWJsZT1mdW5jdGlvbihlKXtfc2VuZF9tc2dfdG9fZnJhbWUoe3R5cGU6InR0X3NldEVuYWJsZSIsZW5hYmxlOmV9KSxpc19nYW1lKCkmJihfaW5pdF9pbmplY3QoKSx3aW5kb3cuX19lbmFibGVfc3BlZWQ9ZSl9LGFkZEV2ZW50TGlzdGVuZXIoIm1lc3NhZ2UiLGZ1bmN0aW9uKGUpe2lmKGUmJmUuZGF0YSl7Y29uc3QgdD1lLmRhdGE7dC50eXBlJiZ0LnR5cGUuc3RhcnRzV2l0aCgidHRfIikmJihfdGhfbG9nKCJyZWNlaXZlIG1zZzogIit0KSwidHRfc2V0U3BlZWQiPT09dC50eXBlP3NldFNwZWVkKHQuc3BlZWQpOiJ0dF9zZXRFbmFibGUiPT09dC50eXBlJiZzZXRFbmFibGUodC5lbmFibGUpKX19LCExKSxfdGhfbG9nKCJhbGxfaW5fb25jZSBmaW5pc2ggZm9yIHVybDogIitsb2NhdGlvbi50b1N0cmluZygpKTs=";
    private SpeedH5() {


    }

    public static SpeedH5 getIns() {
        if (sSpeedh5 == null) {
            sSpeedh5 = new SpeedH5();
        }
        return sSpeedh5;
    }

    /**
     * Depth-first search in child order that returns the first WebView found, or null for an empty
     * group or a tree without one. WebView is itself a ViewGroup, so it is tested before
     * recursing. This keeps the search from descending into the WebView's own children.
     */
    public WebView traverseViews(ViewGroup parent) {
        WebView wv_ret = null;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View v = parent.getChildAt(i);
            if (v instanceof ViewGroup) {
                // 遍历到了子容器View Tree，则递归深度遍历
                if (v instanceof WebView) {
                    return (WebView) v;
                }
                wv_ret = traverseViews((ViewGroup) v);
                if (wv_ret != null) {
                    return wv_ret;
                }
            } else {
                if (v instanceof WebView) {
                    return (WebView) v;
                }
            }

        }
        return wv_ret;
    }

    /**
     * Searches from the window's root view and overwrites mWebView even when the result is null.
     * Exceptions are printed and dropped, which leaves mWebView unchanged.
     */
    public void initView(Activity context) {
        try {
            ViewGroup root = (ViewGroup) context.getWindow().getDecorView().getRootView();
            WebView wv_find = traverseViews(root);
            mWebView = wv_find;
            if (wv_find != null) {
                Log.e("webview", "wv_find");
            } else {
                Log.e("webview", "wv_find null");
            }
        } catch (Exception e) {
            // ignore exceptions
            e.printStackTrace();
        }
    }

    /**
     * Uses the SDK's context only when it is an Activity. An application context or null yields
     * null, and doSpeed then gives up without initializing.
     */
    public Activity getTopActivity(){
        Context context = GameSDK.defaultSDK().getContext();

        if(context!=null && context instanceof Activity){
            return (Activity)context;
        }

        return null;
    }

    /**
     * The decoded bytes are turned into text with the platform default charset.
     */
    public String getScript(){
        if(TextUtils.isEmpty(mScript)){
            mScript = new String(Base64.decode(mData, Base64.DEFAULT));
        }

        return mScript;
    }



    /**
     * Delegates straight to changeSpeed.
     */
    public static void test(float speed){
        SpeedH5.changeSpeed(speed);
    }

    /**
     * Any exception from doSpeed is dropped, including one thrown by the WebView calls, so callers
     * get no sign of failure.
     */
    public static void changeSpeed(float speedTimes){
        try{
            SpeedH5.getIns().doSpeed(speedTimes);
        }catch (Exception e){
        }
    }

    /**
     * Injects the script and applies speedTimes. It does nothing until init has marked the page as
     * H5.
     */
    public void doSpeed(float speedTimes) {

        // While init keeps failing to find a WebView, each call retries init with the SDK's
        // current Activity.
        if (!isInit()) {
            Activity context = getTopActivity();
            if (context == null) {
                return;
            }
            init(context);
        }

        // isH5 stays false for good in a refused package or with an oversized APK, and otherwise
        // until a WebView is found.
        if(!isH5){
            return ;
        }

        if(TextUtils.isEmpty(mScript)){
            mScript = new String(Base64.decode(mData, Base64.DEFAULT));
        }

        // The full script is evaluated again on every call, before setSpeed. Its result is
        // ignored.
        this.mWebView.evaluateJavascript(mScript, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {

            }
        });


        // Locale.US forces a dot as the decimal separator, so 1.5 becomes "setSpeed(1.500000)". A
        // locale using a comma would produce "setSpeed(1,500000)", which passes two arguments.
        this.mWebView.evaluateJavascript(String.format(Locale.US, "setSpeed(%f)",speedTimes), new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {

            }
        });


    }

    /**
     * A WebView supplied here before init makes init skip the view search. After init has already
     * finished, it only changes the target of later injections.
     */
    public void setWebView(WebView webView){
        this.mWebView = webView;
    }

    /**
     * Decides once whether speed control can be used in this app.
     */
    public void init(Activity context) {

        boolean isValidPackage = false;
        try {
            // Set before any check, so a rejected package or an oversized APK still counts as
            // initialized and is never retried. Only a search that finds no WebView is retried.
            mIsInit = true;
            Application ctx = context.getApplication();
            String packname = ctx.getPackageName();

            // Only packages whose names end in one of these three suffixes proceed. Any other
            // package returns with isH5 left false.
            if (packname.endsWith(".3733") || packname.endsWith(".yy3733") ||
                    packname.endsWith(".yueyou")) {
                isValidPackage = true;
            }
            if(!isValidPackage){
                return;
            }

            // Reads the installed APK's file size. Anything above 30 * 1024 * 1024 = 31,457,280
            // bytes ends init without a search.
            PackageManager pm = ctx.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(ctx.getPackageName(), 0);
            String sourceDir = appInfo.sourceDir;
            File file = new File(sourceDir);
            if(file.length() > 30 * 1024 * 1024){//30M
                return;
            }

        }catch (Exception e){
        }

        if (this.mWebView == null) {
            initView(context);
        }


        // Finding a WebView is the only thing that sets isH5. In this case mIsInit stays true, so
        // later calls skip init.
        if(this.mWebView != null){
            isH5 = true;
        } else {
            // No WebView in the window yet: the next call searches again.
            mIsInit = false;
        }

        Log.e("speedh5","isH5:"+isH5);

    }

    /**
     * Reports whether doSpeed will inject anything.
     */
    public boolean isH5Speed(){
        return this.isH5;
    }

    /**
     * True after a refused package, an oversized APK or a successful search. It reverts to false
     * only when the search finds no WebView.
     */
    public boolean isInit(){
        return mIsInit;
    }

}
