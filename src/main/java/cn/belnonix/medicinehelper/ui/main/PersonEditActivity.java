/*
 * Shows one guard person, loaded by getGuardUserInit using the "id" extra, and lets the user edit
 * it, delete it or only view it. initView reads the id, getData fetches the record, and setPerson
 * fills the form, picks the lineNan or lineNv state and locks the form when editing is not
 * allowed. click handles the option toggles, submits through editGuardUser and shows a confirm
 * popup before deleteGuardUser. Each successful change closes the screen, shows a toast and posts
 * GUARD_PERSON_CHANGE for observers.
 */
package cn.belnonix.medicinehelper.ui.main;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belnonix.medicinehelper.R;
import cn.belnonix.medicinehelper.base.BaseActivity;
import cn.belnonix.medicinehelper.bean.GuardPerson;
import cn.belnonix.medicinehelper.bean.event.EventTag;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netsubscribe.ApiUtil;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netutils.OnSuccessAndFaultListener;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netutils.OnSuccessAndFaultSub;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.utils.GsonUtils;

import com.hjq.toast.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.XPopup;

public class PersonEditActivity extends BaseActivity {
    public TextView tvTitle;
    public TextView tvRight;
    public TextView tvChange;
    public ImageView ivRight;
    public ImageView ivNuBg;
    public ImageView ivNanBg;
    public EditText etPhone;
    public EditText etName;
    public EditText etAge;
    public View lineNan;
    public View lineNv;
    public View login;
    /**
     * 1 for the lineNan choice and 2 for lineNv. setPerson replaces this default from the loaded
     * gender, and click updates it when the user toggles.
     */
    private int gener=1;
    /**
     * Read from the intent in initView. Every request here uses it, so it must be set before
     * getData runs.
     */
    private String id;
    private GuardPerson guardPerson;

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_edit;
    }

    @Override
    public void getData() {
        // Needs id to have been read by initView. The callback parses the JSON into guardPerson
        // and only then fills the form.
        ApiUtil.getGuardUserInit(id, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                guardPerson = GsonUtils.fromJson(result, GuardPerson.class);
                setPerson();
            }

            @Override
            public void onFault(String errorMsg) {
                ToastUtils.show(errorMsg);
            }
        }));
    }

    private void setPerson() {
        // If the result parses to null, the form stays untouched.
        if (guardPerson==null) return;

        etAge.setText(guardPerson.getAge());
        etPhone.setText(guardPerson.getMobile());
        etName.setText(guardPerson.getNickname());

        // Gender "1" selects the lineNan state. Any other value, including null, falls through to
        // lineNv and gener 2, because "1".equals accepts null.
        if ("1".equals(guardPerson.getGender())){
            ivNanBg.setVisibility(View.VISIBLE);
            ivNuBg.setVisibility(View.GONE);
            gener=1;
        }else {
            ivNuBg.setVisibility(View.VISIBLE);
            ivNanBg.setVisibility(View.GONE);
            gener=2;
        }
        // Hidden by default, so the notice appears only in the locked branch below.
        tvChange.setVisibility(View.GONE);
        // A registered person can only be edited by themselves: lock the form
        if (!"1".equals(guardPerson.getIs_edit())||id.equals("0")){
            etName.setEnabled(false);
            etAge.setEnabled(false);
            etPhone.setEnabled(false);
            lineNan.setClickable(false);
            lineNv.setClickable(false);
            // Hiding login removes the only path to editGuardUser. The delete action on the right
            // text stays available.
            login.setVisibility(View.GONE);
            tvChange.setVisibility(View.VISIBLE);
            // The notice puts the person's nickname in front of a fixed message.
            tvChange.setText(guardPerson.getNickname() + "已完成注册，以下信息需TA本人修改");
        }

    }

    @Override
    public void addListener() {

    }

    @Override
    public void initView() {
        tvTitle.setText("编辑服药人");
        tvRight.setText("删除");
        id = getIntent().getStringExtra("id");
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
                // The fields must pass checkBlank in the order name, age, phone. The first failure
                // stops the chain and no request is sent.
                if (checkBlank(etName,etName.getHint().toString())&&checkBlank(etAge,etAge.getHint().toString())&&checkBlank(etPhone,etPhone.getHint().toString())){
                    // gener is sent as text, "1" or "2", together with the same id used to load
                    // the record.
                    ApiUtil.editGuardUser(id,etName.getText().toString(), gener +"",etAge.getText().toString(),
                            etPhone.getText().toString(),
                            new OnSuccessAndFaultSub(
                            new OnSuccessAndFaultListener() {
                                @Override
                                public void onSuccess(String result) {
                                    finish();
                                    ToastUtils.show("修改成功");
                                    // Posted after finish, because finish only schedules the close
                                    // and this callback keeps running.
                                    LiveEventBus.get(EventTag.GUARD_PERSON_CHANGE).post(EventTag.A);

                                }

                                @Override
                                public void onFault(String errorMsg) {
                                    ToastUtils.show(errorMsg);
                                }
                            }));
                }
                break;
            case R.id.tv_right:
                // The popup's confirm action calls deletePerson. Cancelling sends no request.
                new XPopup.Builder(this).asConfirm("提示", "确定要删除该服药人吗？", this::deletePerson).show();
                break;
        }
    }

    /**
     * Reached only from the confirm popup. It uses the same id as the load and edit requests.
     */
    private void deletePerson() {
        ApiUtil.deleteGuardUser(id, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                                @Override
                                public void onSuccess(String result) {
                                    finish();
                                    ToastUtils.show("删除成功");
                                    // Same order as the edit path: close, toast, then the event,
                                    // so observers learn of the removal.
                                    LiveEventBus.get(EventTag.GUARD_PERSON_CHANGE).post(EventTag.A);
                                }

                                @Override
                                public void onFault(String errorMsg) {
                                    ToastUtils.show(errorMsg);
                                }
                            }));

    }
}
