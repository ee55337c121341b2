/*
 * Static helpers that read SDK metadata from jar entries and announce init and update results.
 * Channel and library versions come from JSON stored in an APK or plugin jar entry and read
 * through JarPropertiesReader. The status methods send intents through LightBroadcastManager,
 * whose receivers get them on the main thread.
 */
package com.c3733.sdk.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.c3733.sdk.entity.BaseVersion;
import com.c3733.sdk.entity.Version;

import java.io.File;

import org.json.JSONObject;

public class SDKUtil {

    /**
     * Reads an entry of the installed APK as JSON and returns its agentgame field; an unreadable
     * entry, non-JSON text or a missing field all yield an empty string.
     */
    private static String readChannelFromApk(Context context, String entryName) {
        String configstr = JarPropertiesReader.readEntry(context.getApplicationInfo().sourceDir, entryName);
        JSONObject jsonObject = null;
        String channel = "";
        try {
            jsonObject = new JSONObject(configstr);
            channel = jsonObject.getString("agentgame");
        } catch (Exception e) {
            channel = "";
            e.printStackTrace();
        }
        return channel;
    }

    public static Version getBaseVersion() {
        return new BaseVersion();
    }

    public static String getChannelId(Context context) {
        // The gamechannel entry is tried first, and when it gives no channel a second entry is
        // read the same way.
        String channel = readChannelFromApk(context, "META-INF/gamechannel");
        if (TextUtils.isEmpty(channel)) {
            channel = readChannelFromApk(context, "");
        }
        return channel;
    }

    public static Version getCoreLibVersion(Context context) {
        // The core jar's properties entry must hold version_name, version_code and describe, e.g.
        // {"version_name":"1.2","version_code":12,"describe":"..."}; a missing jar or entry, an
        // absent field or a non-numeric version_code gives null rather than a partial Version.
        String properties = JarPropertiesReader.readEntry(DexLoader.getLibsDir(context) + File.separator + "core.jar", "properties");
        if (TextUtils.isEmpty(properties))
            return null;
        Version version = new Version();
        try {
            JSONObject jsonObject = new JSONObject(properties);
            version.versionName = jsonObject.getString("version_name");
            version.versionCode = jsonObject.getInt("version_code");
            version.describe = jsonObject.getString("describe");
        } catch (Exception exception) {
            version = null;
        }
        return version;
    }

    /**
     * Pairs with initFailure by reading back the message it stored, or an empty string when the
     * extras or the key are missing.
     */
    public static String getInitFailureMessage(Bundle extras) {
        String message = "";
        if (extras != null) {
            message = extras.getString("init_failure_msg", "");
        }
        return message;
    }

    /**
     * Same format and null rules as getCoreLibVersion, applied to update.jar.
     */
    public static Version getUpdateLibVersion(Context context) {
        String properties = JarPropertiesReader.readEntry(DexLoader.getLibsDir(context) + File.separator + "update.jar", "properties");
        if (TextUtils.isEmpty(properties))
            return null;
        Version version = new Version();
        try {
            JSONObject jsonObject = new JSONObject(properties);
            version.versionName = jsonObject.getString("version_name");
            version.versionCode = jsonObject.getInt("version_code");
            version.describe = jsonObject.getString("describe");
        } catch (Exception exception) {
            version = null;
        }
        return version;
    }

    /**
     * Receivers registered for action.init.failure find the message under init_failure_msg.
     */
    public static void initFailure(String message) {
        Intent intent = new Intent("action.init.failure");
        Bundle bundle = new Bundle();
        bundle.putString("init_failure_msg", message);
        intent.putExtras(bundle);
        LightBroadcastManager.getInstance().sendBroadcast(intent);
    }

    public static void initSuccess() {
        Intent intent = new Intent("action.init.success");
        LightBroadcastManager.getInstance().sendBroadcast(intent);
    }

    public static void updateDone() {
        Intent intent = new Intent("action.update.done");
        LightBroadcastManager.getInstance().sendBroadcast(intent);
    }
}
