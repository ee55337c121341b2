package com.c3733.sdk.utils;

import android.content.BroadcastReceiver;
import android.content.Intent;

import java.util.List;

/**
 * Delivers a broadcast sent off the main thread; LightBroadcastManager posts it to the main looper.
 */
final class BroadcastDispatcher implements Runnable {
    private final LightBroadcastManager manager;
    private final List receivers;
    private final Intent intent;

    BroadcastDispatcher(LightBroadcastManager manager, List receivers, Intent intent) {
        this.manager = manager;
        this.receivers = receivers;
        this.intent = intent;
    }

    @Override
    public void run() {
        // Receivers run in list order on the thread running this, each with the manager's
        // appContext. A list entry that isn't a BroadcastReceiver throws ClassCastException.
        for (Object receiver : receivers) {
            ((BroadcastReceiver) receiver).onReceive(manager.appContext, intent);
        }
    }
}
