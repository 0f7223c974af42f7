/*
 * Handles data messages from the push SDK by passing each one to the base class with the
 * application context rather than the caller's, then logging it at debug level.
 */
package cn.belnonix.medicinehelper.jpush.oppo;

import android.content.Context;
import android.util.Log;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.CompatibleDataMessageCallbackService;

public class PushMessageService extends CompatibleDataMessageCallbackService {
    private String TAG="DemoIntentService";

    @Override
    public void processMessage(Context context, DataMessage sptDataMessage) {
        super.processMessage(context.getApplicationContext(),sptDataMessage);
        String content =sptDataMessage.getContent();
        Log.d(TAG,"Receive SptDataMessage:"+sptDataMessage.toString());
    }

}
