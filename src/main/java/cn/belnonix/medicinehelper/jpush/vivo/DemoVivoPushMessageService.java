/*
 * Receives push SDK callbacks: a clicked notification is only logged, while a new registration ID
 * is saved to shared preferences and then AppHolder.saveRegistration is called.
 */
package cn.belnonix.medicinehelper.jpush.vivo;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.belnonix.medicinehelper.base.AppHolder;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.app.BaseApplication;
import cn.belnonix.medicinehelper.util.SharedPreferencesUtils;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

public class DemoVivoPushMessageService extends OpenClientPushMessageReceiver {
   public static final String TAG = "PushMessageReceiver";
   @Override
   public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
       // A null message is skipped without any log line.
       if (msg != null) {
           long msgId = msg.getMsgId();
           String skipContent = msg.getSkipContent();
           Log.d(TAG, "VV onTransmissionMessage onTransmissionMessage = " + msg.toString());
       }
   }

    @Override
    public void onReceiveRegId(Context context, String regId) {
        // A null or empty ID is logged as an error and nothing is written, so any ID saved earlier
        // under vivoRegId stays in place.
        if(TextUtils.isEmpty(regId)){
            Log.d(TAG, "VV onReceiveRegId  = " + "error");
        }else {

            // The ID is written under the key vivoRegId using the application-wide context, before
            // saveRegistration runs.
            SharedPreferencesUtils.put("vivoRegId",regId, BaseApplication.appContext);
            AppHolder.saveRegistration();

            Log.d(TAG, "VV onReceiveRegId  = " + regId);

        }

    }
}
