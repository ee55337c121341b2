/*
 * Builds an activity whose content holds a FrameLayout with a TextView and a WebView, followed by
 * a second WebView. It checks that SpeedH5's view search returns the nested WebView. It also
 * checks that a speed change after a GameSDK init for a refused package marks SpeedH5 initialised
 * but runs no JavaScript.
 */
package com.melvoto.sqsssp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.c3733.sdk.GameSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpeedH5Test {
    private Activity activity;
    private WebView webView;

    @Before
    public void setUp() {
        // Clears the singleton so each test gets a fresh SpeedH5 rather than one left by the
        // previous test.
        SpeedH5.sSpeedh5 = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        FrameLayout frame = new FrameLayout(activity);
        webView = new WebView(activity);
        // The TextView comes before the WebView, so the search has to pass over children that are
        // not WebViews.
        frame.addView(new TextView(activity));
        frame.addView(webView);
        root.addView(frame);
        // This WebView comes later than the nested one in a depth-first walk, so the assertion
        // shows the search enters the frame before moving on to the frame's siblings.
        root.addView(new WebView(activity));
        activity.setContentView(root);
    }

    @Test
    public void theFirstNestedWebViewInTheActivityIsFound() {
        // The search starts at the window's root view, above the content set in setUp.
        ViewGroup window = (ViewGroup) activity.getWindow().getDecorView().getRootView();
        assertSame(webView, SpeedH5.getIns().traverseViews(window));
    }

    @Test
    public void aRefusedPackageEvaluatesNothing() {
        GameSDK.defaultSDK().init(activity, null);
        SpeedH5.changeSpeed(2f);
        assertTrue(SpeedH5.getIns().isInit());
        // The package is refused, so init ran but the H5 speed feature stays off and no script
        // reaches the WebView.
        assertFalse(SpeedH5.getIns().isH5Speed());
        assertNull(shadowOf(webView).getLastEvaluatedJavascript());
    }
}
