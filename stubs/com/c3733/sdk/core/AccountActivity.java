/* Stand-in for a screen of the platform's core plug-in, which can't be had here. */
package com.c3733.sdk.core;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;

import com.c3733.sdk.ProxyActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The account screen that SDKActivity hosts. It shows its title on the host activity and keeps the
 * names of the calls it received.
 */
public class AccountActivity extends ProxyActivity {
    public static final List<String> calls = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        calls.add("onCreate");
        TextView title = new TextView(mActivity);
        title.setText("账号");
        mActivity.setContentView(title);
    }

    @Override
    public void onStart() {
        calls.add("onStart");
    }

    @Override
    public void onResume() {
        calls.add("onResume");
    }

    @Override
    public void onPause() {
        calls.add("onPause");
    }

    @Override
    public void onStop() {
        calls.add("onStop");
    }

    @Override
    public void onDestroy() {
        calls.add("onDestroy");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        calls.add("onConfigurationChanged");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        calls.add("onKeyDown");
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        calls.add("dispatchTouchEvent");
        return true;
    }
}
