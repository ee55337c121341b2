/*
 * In-process broadcast bus: receivers are stored per action under the instance lock, and
 * sendBroadcast delivers an intent to each receiver registered for its action. Delivery runs on
 * the main thread, directly when the sender is already there and otherwise posted through a
 * main-looper Handler. init must set the application context first, since that is the context
 * every receiver gets.
 */
package com.c3733.sdk.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class LightBroadcastManager {
    private static LightBroadcastManager instance = new LightBroadcastManager();
    /**
     * Maps an action string to its receivers; a receiver registered for two actions sits in two
     * lists, and one registered twice for the same action receives twice.
     */
    private HashMap receivers;
    Context appContext;

    public static LightBroadcastManager getInstance() {
        return instance;
    }

    private LightBroadcastManager() {
        receivers = new HashMap();
    }

    public synchronized void init(Context context) {
        this.appContext = context.getApplicationContext();
        // Re-initializing drops every registration.
        receivers.clear();
    }

    public synchronized void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (filter == null || receiver == null)
            return;
        for (Iterator iterator = filter.actionsIterator(); iterator.hasNext();) {
            String action = (String)iterator.next();
            List list = (List)receivers.get(action);
            if (list == null) {
                list = new ArrayList();
                receivers.put(action, list);
            }
            list.add(receiver);
        }
    }

    public void sendBroadcast(Intent intent) {
        if (intent == null)
            return;
        String action = intent.getAction();
        if (TextUtils.isEmpty(action))
            return;
        // Receivers get a copy taken under the lock, so one may unregister itself in onReceive and
        // other threads may register while the broadcast is delivered.
        List list;
        synchronized (this) {
            list = (List)receivers.get(action);
            if (list == null || list.isEmpty())
                return;
            list = new ArrayList(list);
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Iterator itr = list.iterator();
            while (itr.hasNext()) {
                BroadcastReceiver receiver = (BroadcastReceiver) itr.next();
                receiver.onReceive(appContext, intent);
            }
        } else {
            Handler handler = new Handler(Looper.getMainLooper());
            // BroadcastDispatcher gets the copied list, so later delivery on the main thread is
            // unaffected by changes made in the meantime.
            handler.post(new BroadcastDispatcher(this, list, intent));
        }
    }



    public synchronized void unregisterReceiver(BroadcastReceiver receiver) {
        // Removes one occurrence of the receiver from each action's list; emptied lists stay in
        // the map, and sendBroadcast treats them as having no receiver.
        for (Iterator iterator = receivers.keySet().iterator(); iterator.hasNext();) {
            String action = (String)iterator.next();
            List list = (List)receivers.get(action);
            if (list == null || list.isEmpty())
                continue;

            list.remove(receiver);
        }
    }
}
