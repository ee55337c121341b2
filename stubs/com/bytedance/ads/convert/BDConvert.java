/* Stand-in for ByteDance's ad-conversion SDK (an ad service, not to be had here): it sends nothing. */
package com.bytedance.ads.convert;

import android.content.Context;

import com.bytedance.applog.AppLog;

/**
 * Conversion reporting, which rides on AppLog: the conversions it would add are AppLog's events.
 */
public final class BDConvert {
    private static final BDConvert instance = new BDConvert();

    public static BDConvert getInstance() {
        return instance;
    }

    public void init(Context context, AppLog appLog) {
    }
}
