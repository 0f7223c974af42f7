/*
 * Shows one reminder read-only. The "info" intent extra is parsed as a NoticeInfo, and its time
 * and medicines fill a text view and a list. Only the back view reacts to taps, and it closes the
 * screen.
 */
package cn.belnonix.medicinehelper.ui.notice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.belnonix.medicinehelper.R;
import cn.belnonix.medicinehelper.adapter.NoticeDetailAdapter;
import cn.belnonix.medicinehelper.base.BaseActivity;
import cn.belnonix.medicinehelper.bean.MedicineInfo;
import cn.belnonix.medicinehelper.bean.NoticeInfo;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class NoticeHandleActivity extends BaseActivity {

    public TextView tvTitle;
    public ImageView ivRight;
    public TextView tvTime;
    public RecyclerView rvList;

    /**
     * Handed to the adapter in setData. It is filled once from the parsed reminder.
     */
    private final List<MedicineInfo> medicines = new ArrayList<>();

    private NoticeInfo noticeInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice_detail;
    }

    @Override
    public void initView() {
        tvTitle.setText("服药提醒");
        String noticeStr = getIntent().getStringExtra("info");
        // setData runs only when parsing yields an object. Otherwise the screen shows just its
        // title and an empty list area.
        noticeInfo = GsonUtils.fromJson(noticeStr, NoticeInfo.class);
        if (noticeInfo != null) {
            setData();
        }
    }

    @Override
    public void getData() {

    }

    @Override
    public void addListener() {

    }

    private void setData() {
        tvTime.setText(noticeInfo.getMedicine_time());
        // Copies the reminder's medicines into the list that the adapter displays. The layout
        // manager and adapter are set only on this path.
        medicines.addAll(noticeInfo.getMedicine());
        rvList.setLayoutManager(new LinearLayoutManager(this));
        NoticeDetailAdapter adapter = new NoticeDetailAdapter(this, medicines);
        rvList.setAdapter(adapter);
    }

    /**
     * Called through the ViewBinder's back listener; no other id is handled.
     */
    public void click(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

}
