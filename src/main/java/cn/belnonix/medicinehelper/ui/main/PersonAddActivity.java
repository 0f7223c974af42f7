/*
 * Lets the user type a phone number and asks checkMobileExist, with "1" as its first argument,
 * about it. On success it shows ApplyDialogFragment, and the dialog's callback passes the same
 * result to toApply, which reads a uid and opens ApplyActivity. A fault of any kind opens
 * PersonAddActivity2 with the typed number in the "phone" extra. The activity also finishes
 * whenever GUARD_PERSON_CHANGE is posted, so it closes once a person is added or changed
 * elsewhere.
 */
package cn.belnonix.medicinehelper.ui.main;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import cn.belnonix.medicinehelper.R;
import cn.belnonix.medicinehelper.base.BaseActivity;
import cn.belnonix.medicinehelper.bean.event.EventTag;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netsubscribe.ApiUtil;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netutils.OnSuccessAndFaultListener;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netutils.OnSuccessAndFaultSub;
import cn.belnonix.medicinehelper.ui.ApplyActivity;
import cn.belnonix.medicinehelper.view.ApplyDialogFragment;

import com.jeremyliao.liveeventbus.LiveEventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonAddActivity extends BaseActivity {
    public TextView tvTitle;
    public ImageView ivRight;
    public EditText etPhone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_add;
    }

    @Override
    public void initView() {
        tvTitle.setText("添加服药人");

        // The activity is the lifecycle owner, so the subscription follows its lifecycle and needs
        // no manual removal.
        LiveEventBus.get(EventTag.GUARD_PERSON_CHANGE).observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                finish();
            }
        });
    }

    @Override
    public void getData() {

    }

    public void click(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.login:
                // The request starts only when checkBlank accepts the phone field. The field's
                // hint text is passed as the second argument.
                if (checkBlank(etPhone,etPhone.getHint().toString())){
                    ApiUtil.checkMobileExist("1",etPhone.getText().toString(),new OnSuccessAndFaultSub(
                            new OnSuccessAndFaultListener() {
                                @Override
                                public void onSuccess(String result) {
                                    ApplyDialogFragment applyDialogFragment = new ApplyDialogFragment();
                                    applyDialogFragment.setOnClickListener(s -> toApply(result));
                                    // The lambda captures the server result and ignores its own
                                    // argument s, so confirming always applies with that response.
                                    applyDialogFragment.show(getSupportFragmentManager(),"111");
                                }

                                @Override
                                public void onFault(String errorMsg) {
                                    startActivity(new Intent(getApplicationContext(),PersonAddActivity2.class).putExtra("phone",etPhone.getText().toString()));
                                }
                            }));
                }
                break;
        }
    }

    private void toApply(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // For example, a result of {"uid":"42"} opens ApplyActivity with id "42" and the fixed
            // name "TA". A missing uid or a non-JSON result throws JSONException, which is only
            // printed, so nothing opens.
            startActivity(new Intent(getApplicationContext(), ApplyActivity.class).putExtra("name", "TA").putExtra("id",jsonObject.getString("uid")));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addListener() {

    }
}
