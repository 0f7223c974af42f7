/*
 * First screen of password recovery. It sets its title, takes a phone number and, when checkBlank
 * accepts it, starts LoseCodeActivity2 with that number in the "phone" extra; back simply
 * finishes. It also observes EventTag.GUARD_RESET_PASSWORD for its own lifecycle and finishes
 * whenever that event is delivered, which removes it from the back stack.
 */
package cn.belnonix.medicinehelper.ui.base;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.belnonix.medicinehelper.R;
import cn.belnonix.medicinehelper.base.BaseActivity;
import cn.belnonix.medicinehelper.bean.event.EventTag;

import com.jeremyliao.liveeventbus.LiveEventBus;

public class LoseCodeActivity1 extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.et_phone)
    public EditText etPhone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_losecode;
    }

    @Override
    public void initView() {
        tvTitle.setText("忘记密码");

        // Observing with this as the lifecycle owner stops delivery when the activity is
        // destroyed, so no listener outlives the screen.
        LiveEventBus.get(EventTag.GUARD_RESET_PASSWORD).observe(this,o->{

            finish();

        });
    }

    @Override
    public void addListener() {

    }

    @Override
    public void getData() {

    }

    @OnClick({R.id.back,R.id.login})
    public void click(View v){
        switch (v.getId()){
            case R.id.back:

                finish();
                break;
            case R.id.login:
                if (checkBlank(etPhone,etPhone.getHint().toString())){

                    // Does not finish, so going back from LoseCodeActivity2 returns to this
                    // screen.
                    startActivity(new Intent(getApplicationContext(),LoseCodeActivity2.class).putExtra("phone",etPhone.getText().toString()));
                }
                break;


        }
    }

}
