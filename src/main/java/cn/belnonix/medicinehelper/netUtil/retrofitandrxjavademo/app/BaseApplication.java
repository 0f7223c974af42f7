/*
 * Runs once when the process starts. It keeps the application context in a static field, sets up
 * the toast and DBFlow libraries, then starts TimeService.
 */
package cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import cn.belnonix.medicinehelper.ui.TimeService;

import com.hjq.toast.ToastUtils;
import com.raizlabs.android.dbflow.config.FlowManager;

/**
 * 应用入口：保存全局 Context，初始化吐司与数据库，并启动本地提醒服务。
 */
public class BaseApplication extends Application {

    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // The application context, unlike an activity, lives as long as the process.
        appContext = getApplicationContext();
        ToastUtils.init(this);
        FlowManager.init(this);
        startService(new Intent(this, TimeService.class));
    }
}
