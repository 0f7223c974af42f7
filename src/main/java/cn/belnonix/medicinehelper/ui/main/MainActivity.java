/*
 * Hosts a two-page ViewPager with a home fragment built for a guard id (gid) and a knowledge
 * fragment, driven by a custom two-tab bar. When launched, and again on each new intent, it reads
 * gid and passes Xiaomi push content and bundle extras to HandleDataUtil. On launch it also clears
 * the badge and notifications and may prompt for notification settings. Tab clicks and page swipes
 * both go through selectTab, so tab styling, title and current page stay in step. gid and
 * exitPopup are the state shared across these paths.
 */
package cn.belnonix.medicinehelper.ui.main;

import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import cn.belnonix.medicinehelper.R;
import cn.belnonix.medicinehelper.base.BaseActivity;
import cn.belnonix.medicinehelper.bean.event.EventTag;
import cn.belnonix.medicinehelper.jpush.HandleDataUtil;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.app.BaseApplication;
import cn.belnonix.medicinehelper.ui.fragment.FragmentHome;
import cn.belnonix.medicinehelper.ui.fragment.FragmentKnow;
import cn.belnonix.medicinehelper.util.SharedPreferencesUtils;

import com.igexin.sdk.PushManager;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    private long firstTime = 0;
    private List<Fragment> mFragments;
    private ViewPager mViewPager;
    private FragmentPagerAdapter mAdapter;
    private LinearLayout mTabNotice;//通知
    private LinearLayout mTabKnow;//了解

    private ImageButton ivNotice;
    private ImageButton ivKnow;

    private TextView tvNotice;
    private TextView tvKnow;
    private TextView tvTitle;//title
    private ConfirmPopupView exitPopup;//退出
    /**
     * Falls back to "0" whenever an intent carries no gid or an empty one; initDatas hands it to
     * FragmentHome.
     */
    private String gid = "0";//守护人id


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
       // Same extraction as in initView: a missing or empty extra becomes "0".
       gid = intent.getStringExtra("gid");
        if (TextUtils.isEmpty(gid)){
            gid = "0";
        }
        Log.i("DemoIntentService","onNewIntent:gid:"+gid);
        // Xiaomi push messages arrive as a serializable extra under "key_message"; only their
        // content string is forwarded.
        MiPushMessage message = (MiPushMessage) intent.getSerializableExtra("key_message");
        if (message != null) { //小米推送消息
            String content = message.getContent();
            HandleDataUtil.handleData(content);
        }
        // Any intent with extras, including one that carried key_message, also has its whole
        // bundle handled, so both calls can run for one intent.
        Bundle bundle = intent.getExtras();
        if (bundle != null) {  //进行个推数据解析
            HandleDataUtil.handleData(bundle);
        }
    }

    @Override
    public void onBackPressed() {
        // Back never finishes directly; the activity ends only through the popup's finish()
        // callback. The popup is kept in exitPopup so changeUi can dismiss it.
        exitPopup = new XPopup.Builder(this)
                .asConfirm("提示", "退出系统，您可能会错失提醒信息。\n（建议保持软件在后台的运行）", "退出", "保留",
                        null, () -> {
                            finish();
                        }, false);
        // Each back press builds a new popup and overwrites exitPopup, so changeUi dismisses only
        // the latest one.
        exitPopup.show();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    public void initView() {
        //清除徽章
        PushManager.getInstance().setHwBadgeNum(BaseApplication.appContext, -1);
        // Cancels posted notifications with id 100 here and with id 1 at the end of initView.
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.cancel(100);
         // Reads gid from the launching intent, defaulting to "0" when it is absent or empty.
         gid = getIntent().getStringExtra("gid");
        if (TextUtils.isEmpty(gid)){
            gid = "0";
        }
        Log.i("DemoIntentService","gid:"+gid);
        MiPushMessage message = (MiPushMessage) getIntent().getSerializableExtra("key_message");
        if (message != null) { //小米推送消息
            String content = message.getContent();
            // Posted before FragmentHome observes, so its gid goes to FragmentHome directly.
            gid = HandleDataUtil.handleData(content);
        }
        // As in onNewIntent, a launch intent with extras is handed to HandleDataUtil as a bundle
        // as well.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {  //进行个推数据解析
            HandleDataUtil.handleData(bundle);
        }
        // Order matters: initEvents and initDatas use the views found by initViews, and initDatas
        // must run after gid is settled because FragmentHome is created with it.
        initViews();
        initEvents();
        initDatas();
        // Observes logout events tied to this activity's lifecycle; any post to GUARD_USER_LOGOUT
        // closes the screen.
        LiveEventBus
                .get(EventTag.GUARD_USER_LOGOUT)
                .observe(this, new Observer<Object>() {
                    @Override
                    public void onChanged(Object o) {
                        finish();
                    }
                });
        checkNotice();
        notificationManager.cancel(1);
    }

    private void checkNotice() {
        // Stores "1" under "noticeDialog" before the checks below read it.
        SharedPreferencesUtils.put("noticeDialog","1",getApplicationContext());
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The check runs only on Android O or later; earlier versions never see a prompt.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //通知未开启时提示去设置
            if (!notificationManager.areNotificationsEnabled()) {
                new XPopup.Builder(this).
                        asConfirm("提示", "需要设置通知功能", "",
                                "去设置", () -> {
                                    Intent intent = new Intent();
                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                                    // A "package:" URI with this app's package name opens this
                                    // app's own details settings page.
                                    intent.setData(Uri.parse("package:" + getPackageName()));
                                    startActivity(intent);

                                }, () -> {
                        }, true).show();

            }else {
                // The second settings prompt is shown only when the stored "noticeDialog" value is
                // not "1".
                if ("1".equals(SharedPreferencesUtils.get("noticeDialog",getApplicationContext()))){
                }else {
                    Log.i("TAGTAG", "ss:" + notificationManager.getImportance());
                    Log.i("TAGTAG", "channel:" + notificationManager.getNotificationChannel("Push").getImportance());
                    new XPopup.Builder(this).
                            asConfirm("提示", "需要设置通知功能", "",
                                    "去设置", () -> {

                                        Intent intent = new Intent();
                                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                                        intent.setData(Uri.parse("package:" + getPackageName()));
                                        startActivity(intent);

                                    }, () -> {
                            }, true).show();
                }
            }

        }
    }



    private void initDatas() {
        // Page order fixes the indices used by selectTab: 0 is the home fragment for gid, 1 is the
        // knowledge fragment.
        mFragments = new ArrayList<Fragment>();
        mFragments.add(FragmentHome.newIntance(gid));
        mFragments.add(new FragmentKnow());

        // The adapter serves the pre-built fragments by position, and getCount is the list size,
        // two here.
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }

        };
        mViewPager.setAdapter(mAdapter);
        /**
         * 切换进行相关操作
         */
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mViewPager.setCurrentItem(position);
                resetImgs();
                selectTab(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initEvents() {
        // Both tabs send clicks to onClick, which maps each tab's view id to a page index.
        mTabNotice.setOnClickListener(this);
        mTabKnow.setOnClickListener(this);
    }

    /**
     * Every view here must exist in activity_main; selectTab and changeUi dereference them without
     * null checks.
     */
    private void initViews() {
        mViewPager = findViewById(R.id.id_viewpager);
        mTabNotice = findViewById(R.id.noticeLine);
        mTabKnow = findViewById(R.id.id_tab_frd);

        ivNotice = findViewById(R.id.iv_notice);
        ivKnow = findViewById(R.id.iv_know);

        tvNotice = findViewById(R.id.tv_notice);
        tvKnow = findViewById(R.id.tv_know);
        tvTitle = findViewById(R.id.tv_title);
    }

    @Override
    public void onClick(View v) {
        // Maps noticeLine to page 0 and id_tab_frd to page 1; any other id only runs resetImgs.
        resetImgs();
        switch (v.getId()) {
            case R.id.noticeLine:
                selectTab(0);
                break;
            case R.id.id_tab_frd:
                selectTab(1);
                break;
        }

    }

    @Override
    public void addListener() {

    }

    /**
     * 切换选中的标签
     *
     * @param i
     */
    private void selectTab(int i) {
        // Highlights the chosen tab's icon and text in the theme color, greys the other, and
        // copies the chosen label into the title. Example: tapping the knowledge tab calls
        // selectTab(1), and setCurrentItem(1) changes the page, which fires onPageSelected(1).
        // That calls selectTab(1) again; this time the page is unchanged, so the cycle stops.
        switch (i) {
            case 0:
                ivNotice.setImageResource(R.drawable.icon_notice_ok);
                ivKnow.setImageResource(R.drawable.icon_know_no);
                tvNotice.setTextColor(getResources().getColor(R.color.theme_color));
                tvKnow.setTextColor(getResources().getColor(R.color.b_999));
                tvTitle.setText(tvNotice.getText().toString());
                break;
            case 1:
                ivNotice.setImageResource(R.drawable.icon_notice_no);
                ivKnow.setImageResource(R.drawable.icon_know_ok);
                tvNotice.setTextColor(getResources().getColor(R.color.b_999));
                tvKnow.setTextColor(getResources().getColor(R.color.theme_color));
                tvTitle.setText(tvKnow.getText().toString());
                break;
        }
        // Runs even for an index other than 0 or 1, which skips the styling above.
        mViewPager.setCurrentItem(i);
    }


    /**
     * Runs before every selectTab call; selectTab itself sets the styles of both tabs.
     */
    private void resetImgs() {

    }
    @Override
    protected void changeUi() {
        super.changeUi();
        // Dismisses any open exit popup, then returns to the notice tab by simulating a click on
        // it; mTabNotice must already be set by initViews.
        if (exitPopup!=null){
            exitPopup.dismiss();
        }
        mTabNotice.callOnClick();
    }

    @Override
    public void getData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }
}
