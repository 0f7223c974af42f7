/*
 * Receives callbacks from the push SDK base class and writes each one to the Android info log,
 * keeping no state and starting no further work. Registration, unregistration, push switch, tag
 * and alias subscription results, and notification arrival and click events each come through
 * their own override. Each override logs the callback name in brackets followed by the argument's
 * toString().
 */
package cn.belnonix.medicinehelper.jpush.mz;

import android.content.Context;
import android.util.Log;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

public class MyPushMsgReceiver extends MzPushMessageReceiver {
    /**
     * Log tag shared by every callback in this class; the data-message service in the oppo package
     * uses the same string, so one logcat filter shows both.
     */
    private String TAG="DemoIntentService";
    @Override
    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
        Log.i(TAG,"[onRegisterStatus]:"+registerStatus.toString());
    }

    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {
        Log.i(TAG,"[onUnRegisterStatus]:"+unRegisterStatus.toString());
    }

    @Override
    public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {
        Log.i(TAG,"[onPushStatus]:"+pushSwitchStatus.toString());
    }

    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {
        Log.i(TAG,"[onSubTagsStatus]:"+subTagsStatus.toString());
    }

    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {
        Log.i(TAG,"[onSubAliasStatus]:"+subAliasStatus.toString());
    }

    @Override
    public void onNotificationClicked(Context context, MzPushMessage mzPushMessage) {
        Log.i(TAG,"[onNotificationClicked]:"+mzPushMessage.toString());
    }

    @Override
    public void onNotificationArrived(Context context, MzPushMessage mzPushMessage) {
        Log.i(TAG,"[onNotificationArrived]:"+mzPushMessage.toString());
    }
}
