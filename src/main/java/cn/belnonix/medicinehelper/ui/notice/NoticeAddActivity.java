/*
 * Edits one person's list of medicine reminders. Each row has a zero-padded "HH:mm" time, a repeat
 * rule (cycle_type, cycle_data) and a list of medicines. initView reads gid and name, wires an
 * adapter over noticeList and fetches the saved rows. Rows are then changed in place by the time
 * picker, by RepeatActivity (102), by SearchActivity (103) or by the "MedicineInfo" event, and
 * each change re-sorts or refreshes the adapter. On submit the list is turned into a JSON string
 * and sent as an add when no saved record was loaded, or as an edit otherwise; on success a change
 * event is posted and the screen closes.
 */
package cn.belnonix.medicinehelper.ui.notice;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.belnonix.medicinehelper.R;
import cn.belnonix.medicinehelper.adapter.NoticeAddAdapter;
import cn.belnonix.medicinehelper.adapter.OnItemClickListener;
import cn.belnonix.medicinehelper.base.BaseActivity;
import cn.belnonix.medicinehelper.base.BaseData;
import cn.belnonix.medicinehelper.bean.GuardInfoV2;
import cn.belnonix.medicinehelper.bean.MedicineInfo;
import cn.belnonix.medicinehelper.bean.NoticeInfoV2;
import cn.belnonix.medicinehelper.bean.event.EventTag;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netsubscribe.ApiUtil;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netutils.OnSuccessAndFaultListener;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netutils.OnSuccessAndFaultSub;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.utils.GsonUtils;

import com.hjq.toast.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoticeAddActivity extends BaseActivity {

    /**
     * Filled by NoticeAddActivity$$ViewBinder and set back to null by its unbind, so these fields
     * must stay public and non-final.
     */
    public TextView tvTitle;
    public ImageView ivRight;
    public RecyclerView rvData;
    public TextView tvPerson;
    public TextView tvRepeat;
    /**
     * Null when no saved record exists for gid. addData reads it to choose between add and edit.
     */
    private GuardInfoV2 guardInfoV2;
    private String gid;
    private String name;
    private NoticeAddAdapter noticeAddAdapter;
    /**
     * The adapter is built on this very list instance, so it is only ever changed in place (clear,
     * addAll, add, sort) and never reassigned. Each change is followed by notifyDataSetChanged.
     */
    private List<NoticeInfoV2> noticeList = new ArrayList<>();
    /**
     * Index of the row tapped last. The repeat result (102), the search result (103) and the
     * "MedicineInfo" event all write into this row. It is -1 for the repeatLine header.
     */
    private int clickPos = -1;


    @Override
    public int getLayoutId() {
        return R.layout.activity_notice_add;
    }

    @Override
    public void initView() {
        tvTitle.setText("编辑提醒");
        // gid identifies the person both for the fetch and for the save. A person picked through
        // request 101 replaces it.
        gid = getIntent().getStringExtra("gid");
        name = getIntent().getStringExtra("name");
        tvPerson.setText(name);
        rvData.setLayoutManager(new LinearLayoutManager(this));
        noticeAddAdapter = new NoticeAddAdapter(this, noticeList);
        rvData.setAdapter(noticeAddAdapter);
        noticeAddAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Set before any branch runs, so that whichever result or event comes back knows
                // which row it belongs to.
                clickPos = position;
                if(view.getId()==R.id.tv_time){
                    // Expects the stored time as "HH:mm". The two parts seed the picker, so a time
                    // without ":" or with a non-number part throws here.
                    String[] time = noticeList.get(position).getTime().split(":");
                    new TimePickerDialog(NoticeAddActivity.this, TimePickerDialog.THEME_HOLO_LIGHT, new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                            // Pads both parts to two digits; for example 9 and 5 give "09:05".
                            // sortList relies on this padding to order by string.
                            String times = (hourOfDay <= 9 ? "0" : "") + hourOfDay + ":" + (minute > 9 ? "" : "0") + minute;
                            noticeList.get(position).setTime(times);
                            // Re-sorting can move the edited row, so position and clickPos may no
                            // longer point at it afterwards.
                            sortList(noticeList);
                            noticeAddAdapter.notifyDataSetChanged();
                        }
                    }, Integer.valueOf(time[0]), Integer.valueOf(time[1]), true).show();
                }else if(view.getId()==R.id.tv_repeat){
                    clickPos=position;
                    // The repeatLine header uses the same request code; clickPos tells the two apart.
                    startActivityForResult(new Intent(getApplicationContext(), RepeatActivity.class),102);
                }else{
                    // A tap on any other child view of a row opens the medicine search. Its result
                    // is appended to the row at clickPos.
                    startActivityForResult(new Intent(getApplicationContext(), SearchActivity.class),103);
                }
            }
        });
        // Runs after the adapter is in place, because both fetch callbacks refresh the adapter.
        getDataById();
        // The observer is tied to this activity's lifecycle, so events arrive only while it is
        // active. Each one appends to the row at clickPos.
        LiveEventBus
                .get("MedicineInfo", MedicineInfo.class)
                .observe(this, new Observer<MedicineInfo>() {
                    @Override
                    public void onChanged(MedicineInfo medicineInfo) {
                        if (medicineInfo != null) {
                            // A newly added medicine starts with number "1", the same as in the
                            // search result path.
                            medicineInfo.setNumber("1");
                            noticeList.get(clickPos).getMedicine().add(medicineInfo);
                            noticeAddAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void getData() {

    }

    @Override
    public void addListener() {

    }

    /**
     * Sorts in place by comparing the time strings. Because times are zero-padded "HH:mm", string
     * order matches clock order: "08:05" < "10:00" < "23:30". Collections.sort is stable, so rows
     * with equal times keep their relative order.
     */
    private void sortList(List<NoticeInfoV2> list) {
        Collections.sort(list, new Comparator<NoticeInfoV2>() {
            public int compare(NoticeInfoV2 o1, NoticeInfoV2 o2) {
                return o1.getTime().compareTo(o2.getTime());
            }
        });
    }

    /**
     * Fetches the saved reminders for the current gid. A failure, such as a person with none yet,
     * leaves no saved record and an empty list, so saving adds for this gid.
     */
    private void getDataById() {
        // On success the reply is parsed into guardInfoV2 and shown through setInfo.
        ApiUtil.getNotificationInfo(gid, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                guardInfoV2 = GsonUtils.fromJson(result, GuardInfoV2.class);
                setInfo();
            }

            @Override
            public void onFault(String errorMsg) {
                // Clearing the saved record here makes the next submit take the add path.
                guardInfoV2 = null;
                noticeList.clear();
                noticeAddAdapter.notifyDataSetChanged();
            }
        }));
    }

    /**
     * Replaces the list contents with the loaded rows, sorted by time. It does nothing if the
     * parse produced no object.
     */
    private void setInfo() {
        if (guardInfoV2 == null) {
            return;
        }
        noticeList.clear();
        noticeList.addAll(guardInfoV2.getMedicine_time());
        sortList(noticeList);
        noticeAddAdapter.notifyDataSetChanged();
    }

    /**
     * Receives every tap bound by NoticeAddActivity$$ViewBinder and tells them apart by view id.
     */
    public void click(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.personLine:
                // Request 101 returns a new gid and name in onActivityResult.
                startActivityForResult(new Intent(getApplicationContext(), PersonSelectActivity.class), 101);
                break;
            case R.id.repeatLine:
                // -1 marks the repeat request as coming from the header rather than from a row.
                clickPos = -1;
                startActivityForResult(new Intent(getApplicationContext(), RepeatActivity.class), 102);
                break;
            case R.id.addLine:
                // The row count is capped at BaseData.maxNoticeNumber. At or above the cap, a
                // toast is shown instead of the picker.
                if (noticeList.size() >= BaseData.maxNoticeNumber) {
                    ToastUtils.show("最多可以添加48条提醒");
                } else {
                    // The picker opens at 00:00. The new row gets cycle_type "1" and cycle_data
                    // "0" as its starting rule and an empty medicine list from NoticeInfoV2.
                    new TimePickerDialog(this, TimePickerDialog.THEME_HOLO_LIGHT, new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                            String times = (hourOfDay <= 9 ? "0" : "") + hourOfDay + ":" + (minute <= 9 ? "0" : "") + minute;
                            NoticeInfoV2 noticeInfo = new NoticeInfoV2();
                            noticeInfo.setTime(times);
                            noticeInfo.setCycle_type("1");
                            noticeInfo.setCycle_data("0");
                            // Adding first and then sorting places the new row in time order; for
                            // example "07:30" goes in ahead of an existing "08:00".
                            noticeList.add(noticeInfo);
                            sortList(noticeList);
                            noticeAddAdapter.notifyDataSetChanged();
                        }
                    }, 0, 0, true).show();
                }
                break;
            case R.id.login:
                addData();
                break;
        }
    }

    /**
     * The empty-list check runs only when guardInfoV2 is null. Both requests send gid with the
     * JSON from getNoticeList, and both failure paths show the server's message and keep the
     * screen open.
     */
    private void addData() {
        if (guardInfoV2 == null) {
            if(noticeList.size()==0){
                ToastUtils.show("请添加至少一条服药记录");
                return;
            }
            ApiUtil.userNoticeAdd(gid, getNoticeList(noticeList), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                @Override
                public void onSuccess(String result) {
                    ToastUtils.show("添加成功");
                    // Posts EventTag.A on GUARD_PERSON_CHANGE_DATA so that observers of that key
                    // can reload, and then closes the screen.
                    LiveEventBus
                            .get(EventTag.GUARD_PERSON_CHANGE_DATA)
                            .post(EventTag.A);
                    finish();
                }

                @Override
                public void onFault(String errorMsg) {
                    ToastUtils.show(errorMsg);
                }
            }));
        } else {
            ApiUtil.userNoticeEdit(gid, getNoticeList(noticeList), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                @Override
                public void onSuccess(String result) {
                    ToastUtils.show("编辑成功");
                    LiveEventBus
                            .get(EventTag.GUARD_PERSON_CHANGE_DATA)
                            .post(EventTag.A);
                    finish();
                }

                @Override
                public void onFault(String errorMsg) {
                    ToastUtils.show(errorMsg);
                }
            }));
        }
    }

    /**
     * Builds a JSON array with one object per row, holding time, cycle_type, cycle_data and a
     * medicine array with seven fields for each medicine. Android's JSONObject.put drops a key
     * whose value is null, so null fields are left out. For example, one row at "08:00" with one
     * medicine gives [{"time":"08:00",…,"medicine":[{…}]}]. If a JSONException occurs, the stack
     * trace is printed and an empty string is returned.
     */
    private String getNoticeList(List<NoticeInfoV2> list) {
        try {
            JSONArray jsonArray = new JSONArray();
            for (NoticeInfoV2 noticeInfoV2 : list) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("time", noticeInfoV2.getTime());
                jsonObject.put("cycle_type", noticeInfoV2.getCycle_type());
                jsonObject.put("cycle_data", noticeInfoV2.getCycle_data());
                JSONArray arrMedicine = new JSONArray();
                for (MedicineInfo medicineInfo : noticeInfoV2.getMedicine()) {
                    JSONObject medicine = new JSONObject();
                    medicine.put("uuid", medicineInfo.getUuid());
                    medicine.put("id", medicineInfo.getId());
                    medicine.put("number", medicineInfo.getNumber());
                    medicine.put("name", medicineInfo.getName());
                    medicine.put("factory", medicineInfo.getFactory());
                    medicine.put("spec", medicineInfo.getSpec());
                    medicine.put("units", medicineInfo.getUnits());
                    arrMedicine.put(medicine);
                }
                jsonObject.put("medicine", arrMedicine);
                jsonArray.put(jsonObject);
            }

            return jsonArray.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. A cancelled child screen leaves the list, gid and clickPos as
        // they are.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101:
                    if (data == null) {
                        return;
                    }
                    // Picking another person reloads the reminders; the list and guardInfoV2 are
                    // replaced when that fetch answers.
                    gid = data.getStringExtra("gid");
                    // The new name is shown at once, while the rows change only when getDataById
                    // answers.
                    name = data.getStringExtra("name");
                    tvPerson.setText(name);
                    getDataById();
                    break;
                case 102:
                    if (data == null) {
                        return;
                    }
                    if (clickPos == -1) {
                        // The header's rule goes to every row and shows in the header.
                        NoticeInfoV2 rule = new NoticeInfoV2();
                        rule.setCycle_data(data.getStringExtra("data"));
                        rule.setCycle_type(data.getStringExtra("type"));
                        for (NoticeInfoV2 info : noticeList) {
                            info.setCycle_data(rule.getCycle_data());
                            info.setCycle_type(rule.getCycle_type());
                        }
                        tvRepeat.setText(rule.getRepeatTime());
                    } else {
                        // A rule picked from a row's own repeat view changes only that row.
                        noticeList.get(clickPos).setCycle_data(data.getStringExtra("data"));
                        noticeList.get(clickPos).setCycle_type(data.getStringExtra("type"));
                    }
                    noticeAddAdapter.notifyDataSetChanged();
                    break;
                case 103:
                    if (data == null) {
                        return;
                    }
                    // The "data" extra holds a MedicineInfo as JSON. An empty or missing string
                    // adds nothing.
                    String str=data.getStringExtra("data");
                    if(!TextUtils.isEmpty(str)){
                        MedicineInfo info=GsonUtils.fromJson(str,MedicineInfo.class);
                        info.setNumber("1");
                        // Appended to the row last tapped, with its number set to "1" just before.
                        noticeList.get(clickPos).getMedicine().add(info);
                        noticeAddAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }

}
