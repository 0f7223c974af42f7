/*
 * Holds the login state in static members: the token in the shared BaseConstant.TOKEN field and
 * the current user in memory. It also sends this device's push channel ids to the server, clears
 * them there, and sets the push tag. Both server calls go through ApiUtil with a listener that
 * only logs the outcome. Callers get no success or failure signal back from them.
 */
package cn.belnonix.medicinehelper.base;

import android.util.Log;

import cn.belnonix.medicinehelper.bean.UserInfo;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.app.BaseApplication;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.app.BaseConstant;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netsubscribe.ApiUtil;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netutils.OnSuccessAndFaultListener;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netutils.OnSuccessAndFaultSub;
import cn.belnonix.medicinehelper.util.SharedPreferencesUtils;

import com.igexin.sdk.PushManager;

/**
 * 登录状态：token（保存在 BaseConstant.TOKEN）、当前用户与推送注册
 */
public class AppHolder {

    private static final String TAG = "AppHolder";
    /**
     * Kept only in memory here, and null until setUserInfo is called.
     */
    private static UserInfo userInfo;

    /**
     * Reads and writes BaseConstant.TOKEN directly, so any code reading that field sees the same
     * token.
     */
    public static String getTOKEN() {
        return BaseConstant.TOKEN;
    }

    public static void setTOKEN(String token) {
        BaseConstant.TOKEN = token;
    }

    public static UserInfo getUserInfo() {
        return userInfo;
    }

    public static void setUserInfo(UserInfo userInfo) {
        AppHolder.userInfo = userInfo;
    }

    /**
     * 上传本机保存的各推送通道 id
     */
    public static void saveRegistration() {
        // The six stored ids are read at call time, so each one should be saved before this runs.
        ApiUtil.saveRegistration(
                SharedPreferencesUtils.get("registrationId", BaseApplication.appContext),
                SharedPreferencesUtils.get("cid", BaseApplication.appContext),
                SharedPreferencesUtils.get("umRegId", BaseApplication.appContext),
                SharedPreferencesUtils.get("hwToken", BaseApplication.appContext),
                SharedPreferencesUtils.get("oppoRegId", BaseApplication.appContext),
                SharedPreferencesUtils.get("vivoRegId", BaseApplication.appContext),
                new OnSuccessAndFaultSub(logListener("saveRegistration")));
    }

    /**
     * 清除服务器上的推送通道 id
     */
    public static void clearRegistration() {
        // The result is only logged, so a failed clear goes unnoticed by the caller.
        ApiUtil.clearRegistration(new OnSuccessAndFaultSub(logListener("clearRegistration")));
    }

    /**
     * 设置推送标签，"" 清除
     */
    public static void initTag(String tag) {
        PushManager.getInstance().setTag(BaseApplication.appContext, tag);
    }

    /**
     * The name prefixes each log line. For example, a failed clear logs "clearRegistration: "
     * followed by the error message.
     */
    private static OnSuccessAndFaultListener logListener(String name) {
        return new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Log.i(TAG, name + ": ok");
            }

            @Override
            public void onFault(String errorMsg) {
                Log.i(TAG, name + ": " + errorMsg);
            }
        };
    }
}
