/* Stand-in for the QuickSDK host framework, which can't be had here: only what the channel adapter calls. */
package com.quicksdk.ex;

import android.util.Log;

/**
 * Collects the errors the channel adapter catches; here it logs them under their node.
 */
public class ExCollector {
    public static void reportError(Throwable ex, int node) {
        Log.e("ExCollector", "error at node " + node, ex);
    }
}
