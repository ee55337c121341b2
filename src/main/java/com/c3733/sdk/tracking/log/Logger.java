/*
 * Static logging helpers for the tracking code: messages go to Logcat at error level, tagged with
 * the TrackingSdk class name, only while the public enabled flag is set, plus a defensive map
 * lookup.
 */
package com.c3733.sdk.tracking.log;

import android.text.TextUtils;
import android.util.Log;

import com.c3733.sdk.tracking.TrackingSdk;

import java.util.Map;

public final class Logger {

    public static boolean enabled = false;

    private static final String TAG = TrackingSdk.class.getSimpleName();

    private static String prefix = "";

    /**
     * Returns defaultValue when map, key or defaultValue is null or empty, or when the key maps to
     * null; for example, an absent key "a" gives back the default.
     */
    public static Object getMapValue(Map map, String key, Object defaultValue) {
        try {
            if (map == null || TextUtils.isEmpty(key) || defaultValue == null) {
                return defaultValue;
            }

            Object value = map.get(key);
            return value == null ? defaultValue : value;
        } catch (Exception e) {
            logError(key + "" + map.get(key) + "" + defaultValue.getClass().getSimpleName());

            return defaultValue;
        }
    }

    public static void logError(String log) {
        try {
            if (enabled) {
                Log.e(TAG, prefix + " " + log);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
