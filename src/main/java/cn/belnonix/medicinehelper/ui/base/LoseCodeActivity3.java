/*
 * Final step of a password reset. It reads phone and code from the intent extras and lets the user
 * type a new password twice, each field with its own show/hide toggle. Login checks both fields
 * and, if they pass, calls resetPwd. On success it posts GUARD_RESET_PASSWORD, which
 * LoseCodeActivity2 observes to close itself, and then finishes. On failure it shows the server
 * message and stays open.
 */
package cn.belnonix.medicinehelper.ui.base;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belnonix.medicinehelper.R;
import cn.belnonix.medicinehelper.base.BaseActivity;
import cn.belnonix.medicinehelper.bean.event.EventTag;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netsubscribe.ApiUtil;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netutils.OnSuccessAndFaultListener;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netutils.OnSuccessAndFaultSub;

import com.hjq.toast.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class LoseCodeActivity3 extends BaseActivity {


    public TextView tvTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_losecode3;
    }
    public EditText etPassword;
    public EditText etPassword1;
    public ImageView eye;
    public ImageView eye1;
    /**
     * Both flags start false, for the hidden state; each toggle flips its flag first and then
     * picks the icon and input type from the new value.
     */
    private boolean showPassword;
    private boolean showPassword1;
    private String phone;
    private String code;
    @Override
    public void initView() {
        tvTitle.setText("设置新密码");
        phone = getIntent().getStringExtra("phone");
        // code is forwarded unchanged to resetPwd; this screen does not check it again.
        code = getIntent().getStringExtra("code");

    }


    @Override
    public void getData() {

    }

    public void click(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.eye:

                showPassword = !showPassword;
                if (showPassword) {
                    eye.setImageResource(R.drawable.icon_eye_open1);
                    // TYPE_CLASS_TEXT is kept in both branches, so only the password variation
                    // changes when toggling.
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    eye.setImageResource(R.drawable.icon_eye_close);
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                break;
            case R.id.eye1:

                showPassword1 = !showPassword1;
                if (showPassword1) {
                    eye1.setImageResource(R.drawable.icon_eye_open1);
                    etPassword1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    eye1.setImageResource(R.drawable.icon_eye_close);
                    etPassword1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                break;
            case R.id.login:

                // Each field's hint is passed as the message for checkBlank. Because of &&, the
                // second field is checked only if the first passes. Both fields need a hint, or
                // getHint().toString() throws.
                if (checkBlank(etPassword,etPassword.getHint().toString())
                &&checkBlank(etPassword1,etPassword1.getHint().toString())){
                    String password = etPassword.getText().toString();
                    String password1 = etPassword1.getText().toString();
                    // Equality is checked before length, so "abc" and "abd" report the mismatch
                    // rather than the length rule.
                    if (!password.equals(password1)){
                        ToastUtils.show("两次输入密码不一致");
                        return;
                    }

                    // Both bounds are inclusive: 6 or 12 characters pass, while 5 or 13 are
                    // rejected.
                    if (password1.length()<6||password1.length()>12){
                        ToastUtils.show("请输入6-12位密码");
                        return;
                    }

                    // password equals password1 here, so reading etPassword again sends the same
                    // text that was validated.
                    ApiUtil.resetPwd(phone, etPassword.getText().toString(), code, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                        @Override
                        public void onSuccess(String msg) {
                            // LoseCodeActivity2 finishes on this event whatever the payload, so
                            // posting EventTag.A only serves as a signal.
                            LiveEventBus
                                    .get(EventTag.GUARD_RESET_PASSWORD)
                                    .post(EventTag.A);
                            finish();
                        }

                        @Override
                        public void onFault(String errorMsg) {
                            ToastUtils.show(errorMsg);
                        }
                    }));

                }

                break;
        }
    }

    @Override
    public void addListener() {

    }
}
