/*
 * Checks how the shared LightBroadcastManager delivers. A broadcast sent on the main thread
 * reaches matching receivers before sendBroadcast returns. One sent from another thread arrives
 * only when the main looper runs. An unregistered receiver hears nothing, and a receiver may
 * unregister itself in the middle of a delivery. Each receiver writes into one list, so the order
 * of delivery is checked by comparing lists.
 */
package com.c3733.sdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LightBroadcastManagerTest {
    private final List<String> received = new ArrayList<>();
    /**
     * This is the one shared instance, so every test's setUp registers on the same manager.
     */
    private final LightBroadcastManager manager = LightBroadcastManager.getInstance();
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each delivery must run on the main looper and hand over the application given to
            // init.
            assertSame(Looper.getMainLooper(), Looper.myLooper());
            assertSame(RuntimeEnvironment.getApplication(), context);
            received.add(intent.getAction());
        }
    };

    @Before
    public void setUp() {
        manager.init(RuntimeEnvironment.getApplication());
        manager.registerReceiver(receiver, new IntentFilter("ping"));
    }

    @Test
    public void mainThreadSendsArriveAtOnceAndOtherThreadsOnTheMainThread() throws Exception {
        // The test body runs on the main looper's thread, so this delivery completes inside
        // sendBroadcast without the looper running.
        manager.sendBroadcast(new Intent("ping"));
        assertEquals(List.of("ping"), received);

        Thread sender = new Thread(() -> manager.sendBroadcast(new Intent("ping")));
        sender.start();
        sender.join();
        // The sender thread has finished, yet only the first delivery is recorded. The second one
        // was queued on the main looper, not run on the sending thread.
        assertEquals(1, received.size());
        // Running the queued main-looper work is what delivers the background send.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("ping", "ping"), received);
    }

    @Test
    public void unregisteredReceiverGetsNothing() {
        manager.unregisterReceiver(receiver);
        manager.sendBroadcast(new Intent("ping"));
        assertTrue(received.isEmpty());
    }

    @Test
    public void aReceiverMayUnregisterItselfWhileABroadcastIsDelivered() {
        manager.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add("once");
                // Unregistering from inside onReceive must not break the delivery in progress.
                manager.unregisterReceiver(this);
            }
        }, new IntentFilter("ping"));
        manager.sendBroadcast(new Intent("ping"));
        manager.sendBroadcast(new Intent("ping"));
        // The first send reaches both receivers in the order they registered, giving ping then
        // once. The second send reaches only the receiver set up in setUp, giving ping.
        assertEquals(List.of("ping", "once", "ping"), received);
    }
}
