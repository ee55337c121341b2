/* Stand-in for the QuickSDK host framework, which can't be had here: only what the channel adapter calls. */
package com.quicksdk.net;

import android.app.Activity;
import android.text.TextUtils;

import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.LoginNotifier;

import java.util.HashMap;
import java.util.Map;

/**
 * The host server's check of a channel login. A user without UID or token is refused; otherwise
 * the real-name state recorded for the UID is copied onto the user. No server is reached: the
 * records start empty and addRealNameRecord fills them, as the real-name system would.
 */
public class Connect {
    private static final Connect instance = new Connect();
    private final Map<String, String[]> realNameRecords = new HashMap<>();

    public static Connect getInstance() {
        return instance;
    }

    public void addRealNameRecord(String uid, String realName, String age) {
        realNameRecords.put(uid, new String[]{realName, age});
    }

    public void login(Activity activity, UserInfo userInfo, LoginNotifier notifier) {
        if (TextUtils.isEmpty(userInfo.getUID()) || TextUtils.isEmpty(userInfo.getToken())) {
            notifier.onFailed("-1", "uid or token is empty");
            return;
        }
        String[] record = realNameRecords.get(userInfo.getUID());
        if (record != null) {
            userInfo.setRealName(record[0]);
            userInfo.setAge(record[1]);
        }
        notifier.onSuccess(userInfo);
    }
}
