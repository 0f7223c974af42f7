// Stand-in for the vivo push SDK's OpenClientPushMessageReceiver (com.vivo.push.sdk), not on any
// reachable registry: a BroadcastReceiver with the SDK's callbacks. The push host is not here,
// so no broadcast is turned into a callback.
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.model.UPSNotificationMessage;

public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public abstract void onNotificationMessageClicked(Context context, UPSNotificationMessage msg);

    public abstract void onReceiveRegId(Context context, String regId);
}
