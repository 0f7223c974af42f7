/*
 * Turns incoming push data, given either as a Bundle or as a JSON string, into a GUARD_NOTICE
 * posted on the GUARD_NOTICE_N channel. Types 11, 12 and 13 carry the push's gid; any other type
 * posts a notice with an empty gid, so listeners are still notified.
 */
package cn.belnonix.medicinehelper.jpush;

import android.os.Bundle;
import android.util.Log;

import cn.belnonix.medicinehelper.bean.event.EventTag;
import cn.belnonix.medicinehelper.bean.event.GUARD_NOTICE;

import com.jeremyliao.liveeventbus.LiveEventBus;

import org.json.JSONObject;

public class HandleDataUtil {

    private static String TAG = "DemoIntentService";

    /**
     * A null bundle posts nothing; for types 11 to 13, a missing gid posts a notice whose gid is
     * null.
     */
    public static void handleData(Bundle bundle) {
        if (bundle == null) return;

        String gid = bundle.getString("gid");
        bundle.getString("medicine_time");

        String pushType = bundle.getString("type");
        Log.i(TAG, "DATA:gid:"+gid+";;pushType"+pushType);

        // Putting the literal first means a null pushType falls to the else branch instead of
        // throwing.
        if ("12".equals(pushType) || "13".equals(pushType) || "11".equals(pushType)) {
            LiveEventBus.get(EventTag.GUARD_NOTICE_N).post(new GUARD_NOTICE(gid,""));
        } else {
            LiveEventBus.get(EventTag.GUARD_NOTICE_N).post(new GUARD_NOTICE("",""));
        }
    }

    /**
     * Malformed or null data, or a missing type, is caught and logged, and nothing is posted. A
     * missing gid does the same for types 11, 12 and 13. Returns the gid posted, else "".
     */
    public static String handleData(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            String pushType = jsonObject.getString("type");
            if ("12".equals(pushType) || "13".equals(pushType) || "11".equals(pushType)) {
                String gid = jsonObject.getString("gid");
                LiveEventBus.get(EventTag.GUARD_NOTICE_N).post(new GUARD_NOTICE(gid,""));
                return gid;
            } else {
                LiveEventBus.get(EventTag.GUARD_NOTICE_N).post(new GUARD_NOTICE("",""));
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        return "";
    }
}
