// Stand-in for the OPPO push SDK's CompatibleDataMessageCallbackService
// (com.heytap.msp.push.service), not on any reachable registry: a Service whose processMessage
// receives data messages. The push host is not here, so nothing calls it on its own.
package com.heytap.msp.push.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.heytap.msp.push.mode.DataMessage;

public class CompatibleDataMessageCallbackService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void processMessage(Context context, DataMessage message) {
    }
}
