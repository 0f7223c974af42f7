/*
 * Shows the signed-in user's avatar and name and sends taps on the menu rows to other screens or
 * actions. The binder fills the public view fields, and every bound click lands in click(View),
 * which branches on the view id. initView renders the user once and then listens on the event bus.
 * A user-change event re-renders the header, and a logout event closes the screen. The share row
 * opens a panel whose button sends a share message and hides the panel again.
 */
package cn.belnonix.medicinehelper.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import cn.belnonix.medicinehelper.R;
import cn.belnonix.medicinehelper.base.AppHolder;
import cn.belnonix.medicinehelper.base.BaseActivity;
import cn.belnonix.medicinehelper.bean.UserInfo;
import cn.belnonix.medicinehelper.bean.event.EventTag;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netsubscribe.ApiUtil;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netutils.OnSuccessAndFaultListener;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netutils.OnSuccessAndFaultSub;
import cn.belnonix.medicinehelper.ui.base.HelpActivity;
import cn.belnonix.medicinehelper.ui.main.MyGuardListActivity;
import cn.belnonix.medicinehelper.util.GlideUtil;
import cn.belnonix.medicinehelper.view.WXShare;

import com.hjq.toast.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

/**
 * 我的界面
 */
public class MineActivity extends BaseActivity {


    // Bound by MineActivity$$ViewBinder
    public TextView tvTitle;
    /**
     * Public so the binder can assign them. They must be bound before initView runs, because it
     * uses tvTitle, tvName, ivHead and noticeLine.
     */
    public ImageView ivRight;
    public ImageView wxShare;
    public View llShare;
    public TextView tvName;
    public ImageView ivHead;
    public View noticeLine;
    public View mainView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine;
    }

    @Override
    public void initView() {
        tvTitle.setText("我的");
        // Expects AppHolder to already hold a non-null UserInfo, because userInit reads from it
        // right away.
        userInit(AppHolder.getUserInfo());
        // Observing with this activity as lifecycle owner ties the observer to the screen's
        // lifecycle. The payload is ignored: the header is always re-read from AppHolder.
        LiveEventBus.get(EventTag.GUARD_USER_CHANGE).observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                userInit(AppHolder.getUserInfo());
            }
        });
        // MoreActivity posts this event on logout and after account deletion, so this screen
        // closes with it.
        LiveEventBus.get(EventTag.GUARD_USER_LOGOUT).observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                finish();
            }
        });

    }


    /**
     * Loads the avatar into ivHead and shows the username. It hides noticeLine on every call,
     * whatever the user data holds.
     */
    public void userInit(UserInfo userInfo) {
        GlideUtil.loadNetHead(MineActivity.this, userInfo.getAvatar(), ivHead);
        tvName.setText(userInfo.getUsername());
        noticeLine.setVisibility(View.GONE);
    }

    @Override
    public void getData() {
    }

    @Override
    public void addListener() {

    }

    /**
     * The only click target. Each case id matches a view wired by the binder, and any other id
     * falls to the empty default.
     */
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_handle:
                // On success the change is also written into the cached UserInfo and the header is
                // redrawn, without fetching the profile again. On failure the server's message is
                // shown as a toast.
                ApiUtil.updateProfile("", "1", new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String result) {
                        ToastUtils.show("修改成功");
                        AppHolder.getUserInfo().setIs_subscribe_miniappmsg("1");
                        userInit(AppHolder.getUserInfo());
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        ToastUtils.show(errorMsg);
                    }
                }));
                break;
            case R.id.back:
                finish();
                break;
            case R.id.fuLine:
                startActivity(new Intent(getApplicationContext(), MyGuardListActivity.class));
                break;
            case R.id.backLine:
                startActivity(new Intent(getApplicationContext(), FeedBackActivity.class));
                break;
            case R.id.msgLine:
                startActivity(new Intent(getApplicationContext(), MessageActivity.class));
                break;
            case R.id.helpLine:
                startActivity(new Intent(getApplicationContext(), HelpActivity.class));
                break;
            case R.id.moreLine:
                startActivity(new Intent(getApplicationContext(), MoreActivity.class));
                break;
            case R.id.userLine:
                startActivity(new Intent(getApplicationContext(), UserInfoActivity.class));
                break;
            case R.id.shareLine:
                // shareLine only reveals the share panel. The wxShare button inside it does the
                // sending.
                llShare.setVisibility(View.VISIBLE);
                break;
            case R.id.wxShare:
                // The panel is hidden before sharing, so it is closed when the user comes back.
                llShare.setVisibility(View.GONE);
                // Sends the download link, title and description to the chat-session scene of the
                // sharing SDK.
                WXShare.wechatShare(MineActivity.this, SendMessageToWX.Req.WXSceneSession, "https://app.example/jdgw/a/xiazai.html", "简单用药，健康生活", "特色的提醒功能；温馨的守护人模式和专业的药品健康知识分享。");
                break;
            default:
                break;
        }
    }


}
