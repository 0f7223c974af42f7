// Stand-in for the Getui push SDK's PushManager (com.igexin.sdk), not on any reachable registry;
// the push host is not here, so the badge and tag calls do nothing.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void setHwBadgeNum(Context context, int num) {
    }

    public void setTag(Context context, String tag) {
    }
}
