package com.c3733.sdk.utils;

import android.os.Looper;

/**
 * Started by CrashHandler while it writes sdk_log.txt. No upload address is configured, so nothing
 * is sent: the player is told on this thread's own looper that the game will close.
 */
final class LogUploader extends Thread {
    LogUploader(CrashHandler crashHandler) {
    }

    @Override
    public void run() {
        // A toast shown off the main thread needs this thread to have its own looper. loop() keeps
        // the thread running so the toast can show.
        Looper.prepare();
        ToastUtil.showLongToast("游戏出现异常，即将退出");
        Looper.loop();
    }
}
