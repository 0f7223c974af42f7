/*
 * Registration screen where the user types a phone number and password, may reveal the password,
 * and can open one of two activities from links. Login requires the checkbox to be ticked and both
 * fields to be non-blank before calling register. Success shows a toast and closes the screen;
 * failure shows the server message and leaves the input in place.
 */
package cn.belnonix.medicinehelper.ui.base;

import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belnonix.medicinehelper.R;
import cn.belnonix.medicinehelper.base.BaseActivity;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netsubscribe.ApiUtil;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netutils.OnSuccessAndFaultListener;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netutils.OnSuccessAndFaultSub;

import com.hjq.toast.ToastUtils;

public class RegisterActivity extends BaseActivity {


    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initView() {

    }

    @Override
    public void getData() {

    }

    public EditText etPhone;
    public EditText etPassword;
    public CheckBox checkbox;
    /**
     * Starts false for the hidden state; each eye click flips it and then sets the icon and input
     * type from the new value.
     */
    private boolean showPassword = false;
    public TextView tvRight;
    public ImageView eye;
    @Override
    public void addListener() {

    }

    /**
     * 返回、显示密码、注册、用户协议与隐私政策
     */
    public void click(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            // tv_right1 opens YinActivity and tv_right opens UserYinActivity; neither affects the
            // form.
            case R.id.tv_right1:
                startActivity(new Intent(getApplicationContext(), YinActivity.class));

                break;

            case R.id.eye:

                showPassword = !showPassword;
                if (showPassword) {
                    eye.setImageResource(R.drawable.icon_eye_open1);
                    // showPassword tracks which input type is active.
                    etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    eye.setImageResource(R.drawable.icon_eye_close);
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                break;
            case R.id.tv_right:
                startActivity(new Intent(getApplicationContext(), UserYinActivity.class));

                break;
            case R.id.login:

                // The checkbox is checked first, so an unticked box is reported even when both
                // fields are empty.
                if (!checkbox.isChecked()) {
                    ToastUtils.show("请阅读用户协议和隐私政策");
                    return;
                }
                // checkBlank returns false for a blank field and uses the field's hint as its
                // message, so each field needs a hint or getHint().toString() throws.
                if (!checkBlank(etPhone,etPhone.getHint().toString()))return;
                if (!checkBlank(etPassword,etPassword.getHint().toString()))return;

                // Phone and password are sent as typed, with no length or format check here,
                // unlike the 6-12 rule on the reset screen.
                ApiUtil.register(etPhone.getText().toString(), etPassword.getText().toString(), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String msg) {
                        ToastUtils.show("注册成功");
                        finish();
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        ToastUtils.show(errorMsg);
                    }
                }));

                break;
        }
    }
}
