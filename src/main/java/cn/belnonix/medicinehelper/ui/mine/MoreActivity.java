/*
 * A settings screen: "about", agreement and policy pages, the system settings for this app,
 * logout, and account deletion. The binder sets the title views, and every bound tap goes through
 * click(View), which branches on the view id. Logout and successful deletion both post
 * GUARD_USER_LOGOUT, so listening screens close. Both then clear the token, the cached user and
 * the stored phone and password, and open the login screen. Deletion first needs confirmation in a
 * dialog and a successful server call.
 */
package cn.belnonix.medicinehelper.ui.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belnonix.medicinehelper.R;
import cn.belnonix.medicinehelper.base.AppHolder;
import cn.belnonix.medicinehelper.base.BaseActivity;
import cn.belnonix.medicinehelper.bean.event.EventTag;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netsubscribe.ApiUtil;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netutils.OnSuccessAndFaultListener;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netutils.OnSuccessAndFaultSub;
import cn.belnonix.medicinehelper.ui.base.LoginActivity;
import cn.belnonix.medicinehelper.ui.base.UserYinActivity;
import cn.belnonix.medicinehelper.ui.base.YinActivity;
import cn.belnonix.medicinehelper.util.SharedPreferencesUtils;
import cn.belnonix.medicinehelper.view.CancleDialogFragment;

import com.jeremyliao.liveeventbus.LiveEventBus;

public class MoreActivity extends BaseActivity {


    // Bound by MoreActivity$$ViewBinder
    public TextView tvTitle;
    /**
     * Bound but not used by the code here. The binder nulls it on unbind.
     */
    public ImageView ivRight;


    @Override
    public int getLayoutId() {
        return R.layout.activity_more;
    }

    @Override
    public void initView() {
        tvTitle.setText("更多");

    }

    @Override
    public void getData() {
    }

    @Override
    public void addListener() {

    }

    /**
     * Every bound row routes here. Unknown ids reach the empty default.
     */
    public void click(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.aboutLine:
                startActivity(new Intent(getApplicationContext(), AboutActivity.class));
                break;
            case R.id.xieyiLine:
                startActivity(new Intent(getApplicationContext(), UserYinActivity.class));
                break;
            case R.id.ruleLine:
                startActivity(new Intent(getApplicationContext(), YinActivity.class));
                break;
            case R.id.canleLine:
                // Deletion waits for confirmation. The dialog's listener ignores its argument and
                // calls cancel(), and "111" is the fragment's tag.
                CancleDialogFragment fragment = new CancleDialogFragment();
                fragment.setOnClickListener(s -> cancel());
                fragment.show(getSupportFragmentManager(), "111");
                break;
            case R.id.noticeLine:
                // Open this app's system settings page
                Intent intent = new Intent();
                // The new-task flag lets the settings page start as its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                    // From API 9 onward, the standard app-details action with a package: URI opens
                    // this app's page in system settings.
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getApplicationContext().getPackageName(), null));
                } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                    intent.putExtra("com.android.settings.ApplicationPkgName", getApplicationContext().getPackageName());
                }
                startActivity(intent);
                break;
            case R.id.logout:

                // Clears registration and tag state before announcing logout. The event closes
                // MineActivity too.
                AppHolder.clearRegistration();
                AppHolder.initTag("");
                LiveEventBus.get(EventTag.GUARD_USER_LOGOUT).post(EventTag.A);
                // finish() only schedules the close, so the clearing and the login launch below
                // still run in this call.
                MoreActivity.this.finish();
                AppHolder.setTOKEN("");
                AppHolder.setUserInfo(null);
                SharedPreferencesUtils.put("password", "", getApplicationContext());
                SharedPreferencesUtils.put("phone", "", getApplicationContext());
                startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                break;
            default:
                break;
        }
    }


    /**
     * Asks the server to delete the account. On success it runs the same local sign-out as logout,
     * except that registration and tag are left as they are. On failure nothing changes locally.
     */
    private void cancel() {
        ApiUtil.userDelete(new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                LiveEventBus.get(EventTag.GUARD_USER_LOGOUT).post(EventTag.A);
                MoreActivity.this.finish();
                AppHolder.setTOKEN("");
                AppHolder.setUserInfo(null);
                SharedPreferencesUtils.put("phone", "", getApplicationContext());
                SharedPreferencesUtils.put("password", "", getApplicationContext());
                startActivity(new Intent(getApplicationContext(), LoginActivity.class));
            }

            @Override
            public void onFault(String errorMsg) {

            }
        }));
    }

}
