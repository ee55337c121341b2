/*
 * Checks ToastUtil and CrashHandler after setUp runs GameSDK.init on a fresh activity, which gives
 * the toasts their context and makes CrashHandler the default uncaught-exception handler. The
 * crash test blocks System.exit with a SecurityManager so it can check the exit status instead of
 * the JVM stopping. It then reads the log file and waits for the toast shown from another thread.
 */
package com.c3733.sdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.os.Environment;
import android.widget.TextView;
import android.widget.Toast;

import com.c3733.sdk.GameSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class CrashAndToastTest {

    @Before
    public void setUp() {
        GameSDK.defaultSDK().init(Robolectric.buildActivity(Activity.class).setup().get(), null);
    }

    @Test
    public void toastsShowTheTextStyledOnGameSdksContext() {
        ToastUtil.showShortToast("短");
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
        ToastUtil.showLongToast("长");
        Toast toast = ShadowToast.getLatestToast();
        assertEquals(Toast.LENGTH_LONG, toast.getDuration());
        TextView view = (TextView) toast.getView();
        assertEquals("长", view.getText().toString());
        // 0xffffffff is opaque white as an ARGB color int.
        assertEquals(0xffffffff, view.getCurrentTextColor());
    }

    @Test
    public void anUncaughtExceptionIsWrittenToSdkLogAndEndsTheProcess() throws Exception {
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        assertSame(CrashHandler.getInstance(), handler);
        // checkPermission allows everything so only exit is refused, and checkExit turns the exit
        // status into the exception message.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            handler.uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
            fail("the process should have ended");
        } catch (SecurityException e) {
            assertEquals("exit 1", e.getMessage());
        } finally {
            // Removed in finally so the exit-blocking manager never outlives this test.
            System.setSecurityManager(null);
        }
        File log = new File(Environment.getExternalStorageDirectory(), "sdk_log.txt");
        // The log starts with the exception's toString, the class name followed by the message.
        assertTrue(new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8)
                .startsWith("java.lang.IllegalStateException: boom"));
        // The toast comes from LogUploader's own thread, so this polls every 50 ms, at most 100
        // times or about five seconds.
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
        }
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }
}
