/*
 * Tests GameSDK and SDKActivity with the core plug-in written to the libs folder before init.
 * GameSDK.defaultSDK hands out one instance for the whole run, so setUp clears initialized on it.
 * Init results arrive on the main looper, so a test sees them only after idling it. The
 * SDKActivity tests drive a hosted ProxyActivity and also the case where none can be made.
 */
package com.c3733.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentCallbacks;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.c3733.sdk.core.AccountActivity;
import com.c3733.sdk.core.CoreApi;
import com.c3733.sdk.listener.LoginCallback;
import com.c3733.sdk.listener.OnInitSdkListener;
import com.c3733.sdk.listener.OnLoginListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(org.robolectric.RobolectricTestRunner.class)
public class GameSDKTest {
    /**
     * Callbacks append here, so one assertion can check both which events came and in what order.
     */
    private final List<String> events = new ArrayList<>();
    private Activity activity;

    private final OnInitSdkListener initListener = new OnInitSdkListener() {
        @Override
        public void initSuccess() {
            events.add("initSuccess");
        }

        @Override
        public void initFailure(String message) {
            events.add("initFailure " + message);
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        GameSDK.defaultSDK().initialized = false;
    }

    @Test
    public void loginAskedBeforeInitRunsOnceInitSucceeds() throws Exception {
        TestArchives.installPlugin(activity, "core.jar", 1);
        CoreApi.signIn("m1", "t1");
        GameSDK sdk = GameSDK.defaultSDK();
        sdk.init(activity, initListener);
        // Login is asked before the looper runs, so initialized is still false and GameSDK only
        // stores the request.
        sdk.login(activity, new OnLoginListener() {
            @Override
            public void loginSuccess(LoginCallback loginCallback) {
                events.add("login " + loginCallback.mem_id + " " + loginCallback.user_token);
            }

            @Override
            public void loginError(String error) {
                events.add("loginError " + error);
            }

            @Override
            public void loginCancel() {
                events.add("loginCancel");
            }
        });
        // Nothing has been delivered yet, because init's success still waits on the main looper.
        assertTrue(events.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        // Init success reaches the listener before the deferred login runs, and the login brings
        // back the account given to signIn.
        assertEquals(List.of("initSuccess", "login m1 t1"), events);
        assertEquals(false, sdk.needLogin);
    }

    @Test
    public void sdkActivityHandsLifecycleAndInputToTheLoadedProxy() throws Exception {
        TestArchives.installPlugin(activity, "core.jar", 1);
        GameSDK.defaultSDK().init(activity, initListener);
        AccountActivity.calls.clear();
        // The extras name the plug-in loader and the ProxyActivity subclass for SDKActivity to
        // host.
        Intent intent = new Intent(activity, SDKActivity.class)
                .putExtra("loader_name", "core")
                .putExtra("proxy_type", AccountActivity.class.getName());
        ActivityController<SDKActivity> controller = Robolectric.buildActivity(SDKActivity.class, intent).setup();
        SDKActivity host = controller.get();
        ViewGroup content = host.findViewById(android.R.id.content);
        assertEquals("账号", ((TextView) content.getChildAt(0)).getText().toString());
        // The host reports both inputs handled, and the proxy records each one, as the final call
        // list shows.
        assertTrue(host.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(host.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));
        // A rotation the host handles itself reaches the proxy and the platform's own handling.
        List<Configuration> platformHeard = new ArrayList<>();
        // This callback hears the change only if the host's override lets the platform's own
        // handling run, which the assertion below requires.
        host.registerComponentCallbacks(new ComponentCallbacks() {
            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                platformHeard.add(newConfig);
            }

            @Override
            public void onLowMemory() {
            }
        });
        // A copy of the current configuration with only the orientation changed, compared by
        // equality below.
        Configuration rotated = new Configuration(host.getResources().getConfiguration());
        rotated.orientation = Configuration.ORIENTATION_LANDSCAPE;
        host.onConfigurationChanged(rotated);
        assertEquals(List.of(rotated), platformHeard);
        controller.pause().stop().destroy();
        // Creation callbacks come first, then input and configuration in the order sent, then the
        // teardown driven by pause, stop and destroy.
        assertEquals(List.of("onCreate", "onStart", "onResume", "onKeyDown", "dispatchTouchEvent",
                "onConfigurationChanged", "onPause", "onStop", "onDestroy"), AccountActivity.calls);
    }

    @Test
    public void sdkActivityWithoutProxyToastsAndFinishes() throws Exception {
        TestArchives.installPlugin(activity, "core.jar", 1);
        GameSDK.defaultSDK().init(activity, initListener);
        // Without extras there is no proxy to load, so the host finishes itself and toasts the
        // same text GameSDK.onUpdateDone passes to SDKUtil.initFailure.
        SDKActivity host = Robolectric.buildActivity(SDKActivity.class, new Intent(activity, SDKActivity.class)).setup().get();
        assertTrue(host.isFinishing());
        TextView toast = (TextView) ShadowToast.getLatestToast().getView();
        assertEquals("动态库加载失败", toast.getText().toString());
    }
}
