/* Stand-in for ByteDance's ad-conversion SDK (an ad service, not to be had here): it sends nothing. */
package com.bytedance.applog;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps, in order, what it would have sent: the init config, each event with its params, and the
 * user unique ID. An event before init is dropped.
 */
public final class AppLog {
    private static final AppLog instance = new AppLog();
    private static final List<String> records = new ArrayList<>();
    private static boolean initialized;

    public static void init(Context context, InitConfig config) {
        initialized = true;
        records.add("init " + config);
    }

    /** Nothing is sent, so there is nothing to encrypt or compress. */
    public static void setEncryptAndCompress(boolean enable) {
    }

    public static AppLog getInstance() {
        return instance;
    }

    public static void onEventV3(String event, JSONObject params) {
        if (initialized) {
            records.add("event " + event + " " + params);
        }
    }

    public static void setUserUniqueID(String id) {
        records.add("user_unique_id " + id);
    }

    /** What would have been sent, oldest first. */
    public static List<String> getRecords() {
        return records;
    }

    /** Forgets the records and the init, as a new process would. */
    public static void reset() {
        records.clear();
        initialized = false;
    }
}
