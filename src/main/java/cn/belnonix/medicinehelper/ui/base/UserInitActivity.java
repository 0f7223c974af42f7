/*
 * Asks a user with an incomplete profile for name, gender and age, and requires that name and age
 * are not blank. It sends them with ApiUtil.completeProfile. On success it opens MainActivity and
 * closes itself; on failure it shows the server or network message as a toast and stays open.
 */
package cn.belnonix.medicinehelper.ui.base;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.belnonix.medicinehelper.R;
import cn.belnonix.medicinehelper.base.BaseActivity;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netsubscribe.ApiUtil;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netutils.OnSuccessAndFaultListener;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netutils.OnSuccessAndFaultSub;
import cn.belnonix.medicinehelper.ui.main.MainActivity;

import com.hjq.toast.ToastUtils;

/**
 * 完善资料：登录后资料不完整时打开，填写姓名、性别、年龄后进入主页。
 */
public class UserInitActivity extends BaseActivity {

    private EditText etName;
    private EditText etAge;
    private RadioButton rbMan;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_init;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("完善资料");
        etName = findViewById(R.id.et_name);
        etAge = findViewById(R.id.et_age);
        rbMan = findViewById(R.id.rb_man);
    }

    @Override
    public void getData() {
    }

    @Override
    public void addListener() {
        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.login).setOnClickListener(v -> {
            // checkBlank, inherited from BaseActivity, receives the field's hint text. A false
            // return stops the submit before any request is sent.
            if (!checkBlank(etName, etName.getHint().toString())) return;
            if (!checkBlank(etAge, etAge.getHint().toString())) return;
            // Gender goes as "1" when the man button is checked and "2" otherwise, the same codes
            // UserInfo.getSexStr reads. Age goes as raw text with no numeric check here. Each tap
            // that passes the checks sends a new request.
            ApiUtil.completeProfile(etName.getText().toString(), rbMan.isChecked() ? "1" : "2", etAge.getText().toString(),
                    new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                        @Override
                        public void onSuccess(String result) {
                            startActivity(new Intent(getApplicationContext(), MainActivity.class));
                            // Finishing after starting MainActivity takes this form off the back
                            // stack, so pressing back on the main screen does not return to it.
                            finish();
                        }

                        @Override
                        public void onFault(String errorMsg) {
                            ToastUtils.show(errorMsg);
                        }
                    }));
        });
    }
}
