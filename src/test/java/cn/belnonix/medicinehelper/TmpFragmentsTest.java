package cn.belnonix.medicinehelper;

// TEMPORARY (fragments helper): exercises FragmentHome/FragmentKnow; deleted after use.
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.belnonix.medicinehelper.bean.UserInfo;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netsubscribe.ApiUtil;
import cn.belnonix.medicinehelper.ui.main.MainActivity;
import cn.belnonix.medicinehelper.ui.notice.NoticeHandleActivity;
import cn.belnonix.medicinehelper.ui.know.KnowActivity;
import cn.belnonix.medicinehelper.ui.know.KnowDetailActivity;
import cn.belnonix.medicinehelper.util.SharedPreferencesUtils;

import com.donkingliang.labels.LabelsView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class TmpFragmentsTest extends AppTestSupport {
    @Test
    public void home() throws Exception {
        UserInfo other = login("13800000002", "123456");
        UserInfo me = login("13800000001", "123456");
        call(sub -> ApiUtil.addGuardUser("老王", "1", "70", "", sub));
        String mt = "[{\"time\":\"08:00\",\"cycle_type\":\"1\",\"cycle_data\":\"0\",\"medicine\":[{\"uuid\":\"\",\"id\":\"1\",\"number\":\"2\",\"name\":\"阿司匹林\",\"factory\":\"f\",\"spec\":\"s\",\"units\":\"片\"}]}]";
        System.out.println(call(sub -> ApiUtil.userNoticeAdd("0", mt, sub)));
        // other applies to guard me
        login("13800000002", "123456");
        System.out.println(call(sub -> ApiUtil.applyGuardUser("", me.getId(), sub)));
        login("13800000001", "123456");

        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_person);
        await(() -> rv.getAdapter().getItemCount() == 2);
        LinearLayout ll = a.findViewById(R.id.ll_notice);
        await(() -> ll.getChildCount() == 1);
        System.out.println("mineData=" + SharedPreferencesUtils.get("mineData", a));
        assertTrue(SharedPreferencesUtils.get("mineData", a).contains("08:00"));
        View row = ll.getChildAt(0);
        assertEquals("待服药", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        RecyclerView det = row.findViewById(R.id.rv_detail);
        det.measure(1000, 1000); det.layout(0,0,1000,1000);
        System.out.println("detail items=" + det.getAdapter().getItemCount());
        // apply popup
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("dialog shown=" + d.isShowing());
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> "已同意".equals(toast()));
        // open details
        row.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(NoticeHandleActivity.class.getName(), next.getComponent().getClassName());
        System.out.println("info=" + next.getStringExtra("info"));
        // taken
        row.findViewById(R.id.tv_do).performClick();
        await(() -> ll.getChildCount() == 1 && "已服药".equals(((TextView) ll.getChildAt(0).findViewById(R.id.tv_status)).getText().toString()));
        // switch person
        rv.measure(1000, 200); rv.layout(0, 0, 1000, 200);
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.text).performClick();
        assertEquals("老王", ((TextView) a.findViewById(R.id.tv_person)).getText().toString());
        assertEquals(0, ll.getChildCount());
        a.findViewById(R.id.tv_add).performClick();
        next = shadowOf(a).getNextStartedActivity();
        System.out.println("add gid=" + next.getStringExtra("gid") + " name=" + next.getStringExtra("name"));

        // know tab
        LabelsView labels = a.findViewById(R.id.labels);
        await(() -> labels.getChildCount() > 0);
        RecyclerView rvList = a.findViewById(R.id.rv_list);
        await(() -> rvList.getAdapter().getItemCount() > 0);
        labels.getChildAt(0).performClick();
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(KnowActivity.class.getName(), next.getComponent().getClassName());
        System.out.println("title=" + next.getStringExtra("title") + " cate=" + next.getStringExtra("cate"));
        rvList.measure(1000, 1000); rvList.layout(0, 0, 1000, 1000);
        rvList.findViewHolderForAdapterPosition(0).itemView.performClick();
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(KnowDetailActivity.class.getName(), next.getComponent().getClassName());
        System.out.println("id=" + next.getStringExtra("id"));
    }
}
