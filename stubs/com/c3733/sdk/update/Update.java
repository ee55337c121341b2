/* Stand-in for the platform's downloaded update plug-in (update.jar), which can't be had here. */
package com.c3733.sdk.update;

import android.content.Context;

import com.c3733.sdk.utils.SDKUtil;

/**
 * Built by DexLoader.checkSDKUpdate. There is no update server to ask, so the installed core is
 * taken as current and the update step ends at once.
 */
public class Update {

    public Update(Context context) {
        SDKUtil.updateDone();
    }
}
