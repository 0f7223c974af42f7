/*
 * Lists the user's guard persons (服药人) in a RecyclerView and lets the user open one to edit, add
 * one, or delete several that are checked. `list` is shared with `UserAdapter`, so `freshData`
 * changes it in place and then notifies the adapter. Deleting takes two taps on the login view:
 * the first turns on delete mode, and the second collects the checked ids, asks for confirmation
 * and sends them comma-joined. Each `GUARD_PERSON_CHANGE` event reloads the list through
 * `getData`.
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
import cn.belnonix.medicinehelper.adapter.OnItemClickListener;
import cn.belnonix.medicinehelper.adapter.UserAdapter;
import cn.belnonix.medicinehelper.base.BaseActivity;
import cn.belnonix.medicinehelper.bean.GuardPerson;
import cn.belnonix.medicinehelper.bean.event.EventTag;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netsubscribe.ApiUtil;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netutils.OnSuccessAndFaultListener;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netutils.OnSuccessAndFaultSub;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.utils.GsonUtils;

import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

//我的服药人
public class PersonListActivity extends BaseActivity {
    public TextView tvTitle;
    public RecyclerView rvList;
    public ImageView ivRight;
    public TextView login;
    private UserAdapter userAdapter;
    /**
     * Passed to `UserAdapter` in `initView`. Every later update is a clear plus `addAll` on this
     * same list, followed by a notify.
     */
    private List<GuardPerson> list = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_persons;
    }

    @Override
    public void initView() {
        tvTitle.setText("我的服药人");
        rvList.setLayoutManager(new LinearLayoutManager(this));
        userAdapter = new UserAdapter(this, list);
        rvList.setAdapter(userAdapter);

        userAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Taps on the row and taps on its checkbox both arrive here; they are told apart
                // by the id of the clicked view.
                switch (view.getId()) {
                    case R.id.item:
                        //修改详情
                    String id = list.get(position).getId();
                    // An id of "0" marks the user's own entry, which opens no edit screen and only
                    // shows a toast.
                    if ("0".equals(id)) {
                        ToastUtils.show("不能编辑自己哦！");
                        return;
                    }
                    startActivity(new Intent(getApplicationContext(), PersonEditActivity.class)
                            .putExtra("id", id));
                        break;
                    case R.id.checkbox:
                        // The button label carries the checked count; for example, two checked
                        // persons give "删除(2)".
                        login.setText("删除(" + getChoiceNum() + ")");
                        break;
                }
            }
        });

        LiveEventBus.get(EventTag.GUARD_PERSON_CHANGE).observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                getData();
            }
        });

    }

    @Override
    public void getData() {
        freshData();
    }

    public void click(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.add:
                //添加
                startActivity(new Intent(getApplicationContext(), PersonAddActivity.class));
                break;
            case R.id.login:
                //删除
                if (userAdapter.isDelete()) {
                    List<String> ids = getDeleteFirst();
                    if (ids.size() != 0) {
                        new XPopup.Builder(PersonListActivity.this).asConfirm("提示", "确定要删除选中的服药人吗？", () -> {
                            login.setText("删除");
                            userAdapter.setDelete(!userAdapter.isDelete());
                            deletePerson(TextUtils.join(",", ids));
                        }).show();
                    } else {
                        userAdapter.setDelete(!userAdapter.isDelete());
                    }
                    // The label resets to "删除" straight away, before the popup is answered.
                    login.setText("删除");
                } else {
                    // This branch is the first tap: it turns delete mode on and shows the current
                    // checked count in the label.
                    userAdapter.setDelete(!userAdapter.isDelete());
                    login.setText("删除(" + getChoiceNum() + ")");
                }

                break;
        }
    }

    private int getChoiceNum() {
        int count = 0;
        for (GuardPerson person : list) {
            if (person.isCheck()) {
                count++;
            }
        }
        return count;
    }

    @Override
    public void addListener() {

    }

    /**
     * Sends every id in a single request. On success it reloads this list and posts
     * `GUARD_PERSON_CHANGE`; on failure it only shows the error message.
     */
    private void deletePerson(String ids) {
        ApiUtil.deleteGuardUser(ids, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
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

    private void freshData() {
        ApiUtil.getGuardPerson(new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                // The reply holds the whole list with no paging, so the old contents are replaced
                // rather than appended to.
                list.clear();
                List<GuardPerson> persons = GsonUtils.fromJson(result, new TypeToken<List<GuardPerson>>() {
                }.getType());
                list.addAll(persons);
                userAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFault(String errorMsg) {
                ToastUtils.show(errorMsg);
            }
        }));
    }

    /**
     * Returns the ids of checked persons in list order. An empty result makes `click` leave delete
     * mode without sending anything.
     */
    public List<String> getDeleteFirst() {
        List<String> ids = new ArrayList<>();
        for (GuardPerson person : list) {
            if (person.isCheck()) {
                ids.add(person.getId());
            }
        }
        return ids;
    }
}
