/*
 * Collects a name, an age and a choice between two options, then calls addGuardUser with them and
 * the phone passed in by the previous screen. click dispatches on the view id. lineNan and lineNv
 * switch which background image shows and set gener, and login checks the fields and sends the
 * request. On success the screen closes, shows a toast and posts GUARD_PERSON_CHANGE, which also
 * closes observers such as PersonAddActivity.
 */
package cn.belnonix.medicinehelper.ui.main;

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

public class PersonAddActivity2 extends BaseActivity {
    public TextView tvTitle;
    public ImageView ivRight;
    public EditText etName;
    public EditText etAge;
    public ImageView ivNuBg;
    public ImageView ivNanBg;
    /**
     * Sent as text: 1 after lineNan is chosen and 2 after lineNv. It starts at 1, so a submit with
     * no choice sends "1".
     */
    private int gener=1;
    private String phone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_add2;
    }

    @Override
    public void initView() {
        tvTitle.setText("添加服药人");
        // Null if the starting intent had no "phone" extra. It is passed to addGuardUser
        // unchanged.
        phone = getIntent().getStringExtra("phone");
    }

    @Override
    public void getData() {

    }

    public void click(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.lineNan:
                ivNuBg.setVisibility(View.GONE);
                ivNanBg.setVisibility(View.VISIBLE);
                gener=1;
                break;
            case R.id.lineNv:
                ivNuBg.setVisibility(View.VISIBLE);
                ivNanBg.setVisibility(View.GONE);
                gener=2;
                break;
            case R.id.login:
                // && short-circuits, so the age field is checked only after the name passes. The
                // request starts only when both pass.
                if (checkBlank(etName,etName.getHint().toString())&&checkBlank(etAge,etAge.getHint().toString())){
                    ApiUtil.addGuardUser(etName.getText().toString(), gener +"",etAge.getText().toString(),phone,
                            new OnSuccessAndFaultSub(
                            new OnSuccessAndFaultListener() {
                                @Override
                                public void onSuccess(String result) {
                                    // finish only schedules the close, so the toast and the event
                                    // post below still run in this callback.
                                    finish();
                                    ToastUtils.show("添加成功");
                                    LiveEventBus.get(EventTag.GUARD_PERSON_CHANGE).post(EventTag.A);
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
