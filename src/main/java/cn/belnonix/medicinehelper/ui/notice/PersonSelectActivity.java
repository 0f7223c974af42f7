/*
 * Shows two lists of people and returns the tapped person's nickname and id to the calling screen
 * as the activity result. getData asks the server for the list data, parses it into
 * SelectGuardInfo, and refills the two lists that initView handed to two UserSelectAdapter
 * instances. Because each adapter holds the same list object that getData refills, a data-set
 * change notification is enough to update the screen. The right icon opens PersonAddActivity, and
 * the back view closes the screen.
 */
package cn.belnonix.medicinehelper.ui.notice;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.belnonix.medicinehelper.R;
import cn.belnonix.medicinehelper.adapter.OnItemClickListener;
import cn.belnonix.medicinehelper.adapter.UserSelectAdapter;
import cn.belnonix.medicinehelper.base.BaseActivity;
import cn.belnonix.medicinehelper.bean.GuardPerson;
import cn.belnonix.medicinehelper.bean.SelectGuardInfo;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netsubscribe.ApiUtil;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netutils.OnSuccessAndFaultListener;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netutils.OnSuccessAndFaultSub;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.utils.GsonUtils;
import cn.belnonix.medicinehelper.ui.main.PersonAddActivity;

import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class PersonSelectActivity extends BaseActivity {


    public TextView tvTitle;
    public ImageView ivRight;
    public RecyclerView rvList;
    public RecyclerView rvList1;
    /**
     * userAdapter shows list and userAdapter1 shows list1; each adapter is paired with its own
     * list and RecyclerView.
     */
    private UserSelectAdapter userAdapter,userAdapter1;
    /**
     * These lists are never replaced, only cleared and refilled, so each adapter keeps seeing the
     * same instance.
     */
    private List<GuardPerson> list1 = new ArrayList<>();
    private List<GuardPerson> list = new ArrayList<>();
    private SelectGuardInfo selectGuardInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_list;
    }

    @Override
    public void addListener() {

    }

    @Override
    public void getData() {
        // The result arrives through the callback; on failure the error text is shown as a toast
        // and both lists keep their current contents.
        ApiUtil.getGuaddUserListInfo(new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                //接收到数据result为网络调用返回的数据，已经转换为了String
                selectGuardInfo = GsonUtils.fromJson(result,SelectGuardInfo.class);
                // The refill needs initView to have created both adapters first, otherwise
                // notifyDataSetChanged would be called on null.
                list.clear();
                // getAdd fills the first list and getNadd fills the second; with 3 and 2 entries,
                // rvList shows 3 rows and rvList1 shows 2.
                list.addAll(selectGuardInfo.getAdd());
                userAdapter.notifyDataSetChanged();
                list1.clear();
                list1.addAll(selectGuardInfo.getNadd());
                userAdapter1.notifyDataSetChanged();
            }

            @Override
            public void onFault(String errorMsg) {
                //请求失败/错误回调
                ToastUtils.show(errorMsg);
            }

        }));
    }

    @Override
    public void initView() {
        tvTitle.setText("选择服药人");
        ivRight.setImageResource(R.drawable.icon_white_add);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        userAdapter = new UserSelectAdapter(this,list);
        rvList.setAdapter(userAdapter);
        userAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Only taps on the child view with id item select a person; taps on other child
                // views reported by the adapter are ignored.
                if(view.getId() == R.id.item){
                    // The caller receives "name" as the nickname and "gid" as the id of the entry
                    // at the tapped position in list.
                    setResult(RESULT_OK,new Intent().putExtra("name",list.get(position).getNickname()).putExtra("gid",list.get(position).getId()));
                    finish();
                }
            }
        });

        rvList1.setLayoutManager(new LinearLayoutManager(this));
        userAdapter1 = new UserSelectAdapter(this,list1);
        rvList1.setAdapter(userAdapter1);
        userAdapter1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                if(view.getId() == R.id.item){
                    // The result has the same shape as for the first list, but the entry is read
                    // from list1.
                    setResult(RESULT_OK,new Intent().putExtra("name",list1.get(position).getNickname()).putExtra("gid",list1.get(position).getId()));
                    finish();
                }
            }
        });
    }

    public void click(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_right:
                // PersonAddActivity is started without requesting a result, so a new person
                // appears here only if getData runs again.
                startActivity(new Intent(getApplicationContext(), PersonAddActivity.class));
                break;
        }
    }
}
