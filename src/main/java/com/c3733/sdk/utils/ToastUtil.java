/*
 * Shows a centered toast with white 14sp text on a rounded orange background, using the context
 * held by GameSDK's default instance.
 */
package com.c3733.sdk.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.c3733.sdk.GameSDK;

public class ToastUtil {
    private static void showToast(String content, int duration) {
        Context context = GameSDK.defaultSDK().getContext();
        // Ten dp in pixels drives the layout: side padding is twice that, vertical padding 0.8
        // times, and the corner radius half; at density 2.0 that gives 20 px, so 40 px sides, 16
        // px top and bottom, and a 10 px radius.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
        GradientDrawable bgDrawable = new GradientDrawable();
        bgDrawable.setColor(0xFFFF6905);
        bgDrawable.setCornerRadius(padding / 2);
        Toast toast = new Toast(context.getApplicationContext());
        TextView tv = new TextView(context);
        tv.setPadding(padding << 1, (int)(padding * 0.8), padding << 1, (int)(padding * 0.8));
        tv.setBackgroundDrawable(bgDrawable);
        tv.setTextColor(Color.WHITE);
        tv.setText(content);
        tv.setTextSize(14);
        tv.setGravity(Gravity.CENTER);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(duration);
        toast.setView(tv);
        toast.show();
    }

    public static void showLongToast(String content) {
        showToast(content, Toast.LENGTH_LONG);
    }

    public static void showShortToast(String content) {
        showToast(content, Toast.LENGTH_SHORT);
    }
}
