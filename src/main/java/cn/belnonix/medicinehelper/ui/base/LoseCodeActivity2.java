/*
 * Second step of a password reset. It shows the number from the "phone" extra and requests a
 * "resetpwd" code for it as soon as the view is set up. It then collects the code typed into a
 * PasswordView. A successful request starts a 60-second countdown on tv_time, during which the
 * view cannot be clicked; after that a click requests a new code. Login forwards the phone and the
 * completed code to LoseCodeActivity3. This screen closes itself when GUARD_RESET_PASSWORD is
 * posted, which LoseCodeActivity3 does after a successful reset.
 */
package cn.belnonix.medicinehelper.ui.base;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.belnonix.medicinehelper.R;
import cn.belnonix.medicinehelper.base.BaseActivity;
import cn.belnonix.medicinehelper.bean.event.EventTag;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netsubscribe.ApiUtil;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netutils.OnSuccessAndFaultListener;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netutils.OnSuccessAndFaultSub;
import cn.belnonix.medicinehelper.wxapi.PasswordView;

import com.hjq.toast.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class LoseCodeActivity2 extends BaseActivity {


    public TextView tvTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_losecode2;
    }
    public TextView tvPhone;
    public TextView tvTime;
    public PasswordView passwordView;
    private String phone;

    @Override
    public void initView() {
        tvTitle.setText("获取验证码");
        // If the extra is absent, phone is null: the concatenation below shows "null", and that
        // null is passed on to getCode.
        phone = getIntent().getStringExtra("phone");
        tvPhone.setText("已发送4位验证码至  +86 "+phone);
        // initView calls this directly, so every time the screen is opened one code request is
        // sent without any tap.
        getCode();

        passwordView.setPasswordListener(new PasswordView.PasswordListener() {
            @Override
            public void passwordChange(String changeText) {
                Log.i("TAGTAG", "passwordChange:"+changeText );
                code = null;
            }

            @Override
            public void passwordComplete() {
                // code is set only when the input reports completion and cleared on every change, so
                // it is null unless every digit has been entered.
                code = passwordView.getPassword();
                Log.i("TAGTAG", "passwordComplete:"+code );

            }

            @Override
            public void keyEnterPress(String password, boolean isComplete) {
                // Pressing enter only logs; it neither sets code nor moves to the next step.
                Log.i("TAGTAG", "keyEnterPress:"+password );
            }
        });

        // observe ties the subscription to this activity's lifecycle, so the observer goes away
        // with the activity. The posted value is ignored.
        LiveEventBus
                .get(EventTag.GUARD_RESET_PASSWORD)
                .observe(this, o -> {
                    finish();
                });
    }

    /**
     * Holds the completed verification code, or null while the entry is partial.
     */
    private String code;

    private void getCode() {
        // Result callbacks arrive through OnSuccessAndFaultSub; only onSuccess touches tvTime and
        // the timer.
        ApiUtil.getCode(phone, "resetpwd", new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String msg) {

                tvTime.setVisibility(View.VISIBLE);
                // Blocking clicks stops a new request while counting down; onFinish makes the view
                // clickable again.
                tvTime.setClickable(false);

                // Counts 60 000 ms in 1 000 ms steps. onTick gets the remaining milliseconds, and
                // integer division shows, for example, 59 400 as 59.
                timer = new CountDownTimer(60 * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        tvTime.setText("重新获取（" + millisUntilFinished / 1000 + ") ");
                    }

                    @Override
                    public void onFinish() {
                        tvTime.setClickable(true);
                        tvTime.setText("重新获取");
                    }
                };
                timer.start();

            }

            @Override
            public void onFault(String errorMsg) {
                // On failure no countdown starts, and tvTime keeps whatever visibility and
                // clickability it had.
                ToastUtils.show(errorMsg);
            }
        }));
    }

    private CountDownTimer timer;

    @Override
    protected void onDestroy() {
        // A running countdown would keep updating this closed screen.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void getData() {

    }

    /**
     * One handler serves back, tv_time and login, and picks the branch by view id.
     */
    public void click(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_time:
                getCode();
                break;
            case R.id.login:
                // TextUtils.isEmpty treats both null and "" as missing, so login stays blocked
                // until the PasswordView has reported completion.
                if (TextUtils.isEmpty(code)){
                    ToastUtils.show("请输入验证码");
                    return;
                }

                // This screen stays open under LoseCodeActivity3 until the reset-success event
                // closes it.
                startActivity(new Intent(getApplicationContext(), LoseCodeActivity3.class)
                        .putExtra("phone", phone)
                        .putExtra("code", code));
                break;
        }
    }

    @Override
    public void addListener() {

    }
}
