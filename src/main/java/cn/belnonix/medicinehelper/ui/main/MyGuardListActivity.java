/*
 * Shows the user's guarded persons in a RecyclerView backed by the list field, which is loaded
 * from the server. An item can be released or opened for editing, and the login view toggles a
 * batch-delete mode that removes every checked entry. Changes are announced on
 * GUARD_PERSON_CHANGE, and this activity also observes that tag to reload. Because of that, its
 * own posts trigger a further refresh through getData.
 */
package cn.belnonix.medicinehelper.ui.main;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.belnonix.medicinehelper.R;
import cn.belnonix.medicinehelper.adapter.GuardAdapter;
import cn.belnonix.medicinehelper.adapter.OnItemClickListener;
import cn.belnonix.medicinehelper.base.BaseActivity;
import cn.belnonix.medicinehelper.bean.GuardUser;
import cn.belnonix.medicinehelper.bean.event.EventTag;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netsubscribe.ApiUtil;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netutils.OnSuccessAndFaultListener;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netutils.OnSuccessAndFaultSub;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.utils.GsonUtils;

import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.util.ArrayList;
import java.util.List;

public class MyGuardListActivity extends BaseActivity {
    public TextView tvTitle;
    public ImageView ivRight;
    public RecyclerView rvList;
    public TextView login;
    /**
     * The same list object is handed to GuardAdapter and is only cleared, refilled or trimmed,
     * never reassigned.
     */
    private List<GuardUser> list = new ArrayList<>();
    private GuardAdapter userAdapter;

    @Override
    public void getData() {
        freshData();
    }

    private void freshData() {
        ApiUtil.getGuardUserMyList(new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                // Replaces the contents in place: clear, then add the parsed JSON array. On fault,
                // the old rows stay and the error is toasted. userAdapter must already exist, so
                // initView has to run before a success arrives.
                list.clear();
                list.addAll(GsonUtils.fromJson(result,new TypeToken<List<GuardUser>>(){}.getType()));
                userAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFault(String errorMsg) {
                ToastUtils.show(errorMsg);
            }
        }));
    }

    @Override
    public void initView() {
        tvTitle.setText("我的守护人");
        rvList.setLayoutManager(new LinearLayoutManager(this));
        userAdapter = new GuardAdapter(this, list);
        rvList.setAdapter(userAdapter);
        // The clicked view's id picks the action: del asks to release that guard, and item opens
        // the editor.
        userAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                switch (view.getId()){
                    case R.id.del:
                        new XPopup.Builder(MyGuardListActivity.this).asConfirm("提醒", "确定要解除该守护人吗？", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // position is the one captured when the row was clicked; on
                                // success that same index is removed locally.
                                ApiUtil.releaseGuardUser(list.get(position).getId(),new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                                    @Override
                                    public void onSuccess(String result) {
                                        ToastUtils.show("解除成功");
                                        list.remove(position);
                                        userAdapter.notifyDataSetChanged();
                                        // Tells other screens the guard set changed; this
                                        // activity's own observer then also reloads the list.
                                        LiveEventBus.get(EventTag.GUARD_PERSON_CHANGE).post(EventTag.A);
                                    }

                                    @Override
                                    public void onFault(String errorMsg) {
                                        ToastUtils.show(errorMsg);
                                    }
                                }));
                            }
                        })
                                .show();
                        break;
                    case R.id.item:
                        String userId = list.get(position).getId();
                        // Entries whose id is "0" get a toast and never open the editor.
                        if ("0".equals(userId)){
                            ToastUtils.show("不能编辑自己哦！");
                            return;
                        }
                        startActivity(new Intent(getApplicationContext(), PersonEditActivity.class)
                                .putExtra("id",userId)
                        );
                        break;
                }
            }
        });
        // The observer is tied to this activity's lifecycle; every post to GUARD_PERSON_CHANGE
        // reloads through getData.
        LiveEventBus
                .get(EventTag.GUARD_PERSON_CHANGE)
                .observe(this, new Observer<Object>() {
                    @Override
                    public void onChanged(Object o) {
                        getData();
                    }
                });
    }

    public void click(View view){
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.add:
                startActivity(new Intent(getApplicationContext(), PersonAddActivity.class));
                break;
            case R.id.login:
                // Toggles delete mode. Outside the mode, the tap enters it and the label becomes
                // "删除(n)", where n is the checked count. Inside the mode with ids checked, it asks
                // for confirmation, and confirming leaves the mode and deletes them. With nothing
                // checked, it just leaves the mode. The label resets to "删除" right away in both
                // cases.
                if (userAdapter.isDelete()){
                    List<String> ids = getDeleteFirst();
                    if (ids.size()!=0){
                        new XPopup.Builder(this)
                                .asConfirm("提示", "确定要删除选中的服药人吗？", () -> {
                                    login.setText("删除");
                                    userAdapter.setDelete(!userAdapter.isDelete());
                                    // Sends every checked id in one request, joined by commas, for
                                    // example "3,7".
                                    deletePerson(TextUtils.join(",",ids));
                                })
                                .show();

                    }else {
                        userAdapter.setDelete(!userAdapter.isDelete());
                    }
                    login.setText("删除");

                }else {
                    userAdapter.setDelete(!userAdapter.isDelete());
                    login.setText("删除("+getChoiceNum()+")");
                }
                break;
        }
    }

    /**
     * Counts the checked entries. Example: two of five rows checked gives 2, shown as "删除(2)".
     */
    private int getChoiceNum() {
        int count = 0 ;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isCheck()){
                count++;
            }
        }
        return count;
    }

    private void deletePerson(String id) {
        // On success the list reloads and a change event is posted, and the event makes this
        // activity's observer reload once more.
        ApiUtil.deleteGuardUser(id,new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                getData();
                LiveEventBus.get(EventTag.GUARD_PERSON_CHANGE).post(EventTag.A);
            }

            @Override
            public void onFault(String errorMsg) {
                ToastUtils.show(errorMsg);

            }
        }));

    }

    /**
     * Collects the ids of checked entries in list order; returns an empty list when none are
     * checked.
     */
    public List<String> getDeleteFirst() {
        List<String> ids = new ArrayList<>();
        for (GuardUser guardUser : list) {
            if (guardUser.isCheck()){
                ids.add(guardUser.getId());
            }
        }
        return ids;
    }

    @Override
    public void addListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guard_list;
    }
}
