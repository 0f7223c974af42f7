/*
 * Shows the about screen: a fixed title, the app name, and the installed version read from the
 * package manager, plus a back button that closes it.
 */
package cn.belnonix.medicinehelper.ui.mine;

import android.content.pm.PackageManager;
import android.widget.TextView;

import cn.belnonix.medicinehelper.R;
import cn.belnonix.medicinehelper.base.BaseActivity;

/**
 * 关于：应用名称与版本号
 */
public class AboutActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("关于");
        ((TextView) findViewById(R.id.tv_name)).setText(getString(R.string.app_name));
        try {
            // Flag 0 asks only for basic package info, which already includes versionName; if the
            // lookup fails, the version label keeps its layout text.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.tv_version)).setText("版本 " + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getData() {
    }

    @Override
    public void addListener() {
        findViewById(R.id.back).setOnClickListener(v -> finish());
    }
}
