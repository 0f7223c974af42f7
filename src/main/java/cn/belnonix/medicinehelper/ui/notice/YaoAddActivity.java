/*
 * Form for adding a medicine by hand. The user enters a name, factory and spec, picks a unit from
 * SelectLabelDialogFragment, and the login button sends the first three to the server. On success
 * it builds a MedicineInfo from the server id and the form values, returns it as JSON in the
 * result intent, finishes, and posts it under the "MedicineInfo" LiveEventBus key, which closes
 * SearchActivity as well. Views reach this class through YaoAddActivity$$ViewBinder, and every
 * click arrives through click(View).
 */
package cn.belnonix.medicinehelper.ui.notice;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belnonix.medicinehelper.R;
import cn.belnonix.medicinehelper.base.BaseActivity;
import cn.belnonix.medicinehelper.bean.MedicineInfo;
import cn.belnonix.medicinehelper.bean.event.EventTag;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netsubscribe.ApiUtil;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netutils.OnSuccessAndFaultListener;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netutils.OnSuccessAndFaultSub;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.utils.GsonUtils;
import cn.belnonix.medicinehelper.view.SelectLabelDialogFragment;

import com.hjq.toast.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class YaoAddActivity extends BaseActivity {

    public TextView tvTitle;
    public ImageView ivRight;
    public EditText etName;
    public EditText etFactory;
    public EditText etSpec;
    /**
     * Filled only by the unit dialog; it is not checked for blank and may be empty when the
     * medicine is saved.
     */
    public TextView etUnit;
    private List<MedicineInfo> medicineInfosHis = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_yao_add;
    }

    @Override
    public void getData() {

    }

    @Override
    public void initView() {
        tvTitle.setText("添加药品");
    }

    @Override
    public void addListener() {

    }

    public void click(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.unitLine:
                SelectLabelDialogFragment selectLabelDialogFragment = new SelectLabelDialogFragment();
                // The dialog writes the chosen unit straight into etUnit; a new dialog is built on
                // each tap.
                selectLabelDialogFragment.setOnClickListener(data -> {
                    etUnit.setText(data);
                });
                selectLabelDialogFragment.show(getSupportFragmentManager(), "111");
                break;
            case R.id.login:
                // Each field's hint is passed to checkBlank as its message; the first check that
                // returns false stops the click before any request is sent.
                if (!checkBlank(etName, etName.getHint().toString())) return;
                if (!checkBlank(etFactory, etFactory.getHint().toString())) return;
                if (!checkBlank(etSpec, etSpec.getHint().toString())) return;
                // The unit is not sent to the server; it is only copied into the returned
                // MedicineInfo.
                ApiUtil.medicineAdd(etName.getText().toString(), etFactory.getText().toString(), etSpec.getText().toString(),
                        new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                            @Override
                            public void onSuccess(String result) {
                                try {
                                    // The reply must be a JSON object with an id field. Without
                                    // one, JSONException skips every step below, so the screen
                                    // stays open and nothing is posted.
                                    String medicineid = new JSONObject(result).getString("id");
                                    LiveEventBus.get(EventTag.GUARD_MEDICINE_ADD).post(EventTag.A);
                                    MedicineInfo medicineInfo=new MedicineInfo();
                                    medicineInfo.setId(medicineid);
                                    medicineInfo.setName(etName.getText().toString());
                                    medicineInfo.setFactory(etFactory.getText().toString());
                                    medicineInfo.setSpec(etSpec.getText().toString());
                                    medicineInfo.setUnits(etUnit.getText().toString());
                                    // The form values are read again at reply time, so edits made
                                    // while the request was pending end up in the result.
                                    setResult(RESULT_OK, new Intent().putExtra("data", GsonUtils.toJson(medicineInfo)));
                                    finish();
                                    // Posted after finish, because finish only schedules closing;
                                    // the post still runs, and SearchActivity's observer closes
                                    // that screen too.
                                    LiveEventBus.get("MedicineInfo").post(medicineInfo);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFault(String errorMsg) {
                                ToastUtils.show(errorMsg);
                            }
                        }));
                break;
            default:
                break;
        }
    }


}
