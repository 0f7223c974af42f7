/*
 * Collects written feedback and sends it to the server. A tap on login checks the content field
 * and, if the check passes, submits its text with `ApiUtil.feedback`. On success the screen toasts
 * "反馈成功" and closes. On failure it stays open with the text still entered and shows the error.
 */
package cn.belnonix.medicinehelper.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belnonix.medicinehelper.R;
import cn.belnonix.medicinehelper.base.BaseActivity;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netsubscribe.ApiUtil;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netutils.OnSuccessAndFaultListener;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netutils.OnSuccessAndFaultSub;

import com.hjq.toast.ToastUtils;

//意见反馈
public class FeedBackActivity extends BaseActivity {

    public TextView tvTitle;
    public ImageView ivRight;
    public EditText etContent;
    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initView() {
        tvTitle.setText("反馈意见");
    }

    @Override
    public void addListener() {

    }

    @Override
    public void getData() {

    }

    public void click(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.login:
                // `checkBlank`, from `BaseActivity`, is given the field and its hint text. The
                // request goes out only when it returns true.
                if (checkBlank(etContent, etContent.getHint().toString())) {
                    ApiUtil.feedback(etContent.getText().toString(), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                        @Override
                        public void onSuccess(String result) {
                            ToastUtils.show("反馈成功");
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
}
