/*
 * Shows the user's messages as a paged list with pull-to-refresh, load-more, and a manage mode for
 * deleting checked messages. `page` is the shared state: refresh sets it to 1, load-more raises
 * it, and `getData` requests that page. Page 1 replaces `list` and any later page is appended.
 * tv_right turns manage mode on or off, which shows or hides `bottonLine` and switches the
 * adapter. tv_delete confirms, sends the checked ids, then reloads from page 1 and leaves manage
 * mode.
 */
package cn.belnonix.medicinehelper.ui.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.belnonix.medicinehelper.R;
import cn.belnonix.medicinehelper.adapter.MessageAdapter;
import cn.belnonix.medicinehelper.base.BaseActivity;
import cn.belnonix.medicinehelper.bean.MessageInfo;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netsubscribe.ApiUtil;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netutils.OnSuccessAndFaultListener;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netutils.OnSuccessAndFaultSub;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.utils.GsonUtils;

import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//消息中心
public class MessageActivity extends BaseActivity {
    public TextView tvTitle;
    public ImageView ivRight;
    public TextView tvRight;
    public View bottonLine;
    public RecyclerView rvList;

    SmartRefreshLayout srfMine;

    private MessageAdapter messageAdapter;
    private List<MessageInfo> list = new ArrayList<>();
    /**
     * The 1-based number of the page last requested. For example, after a refresh and two
     * load-mores it is 3.
     */
    private int page = 1;


    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public void initView() {
        tvTitle.setText("消息");

        srfMine.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {//下拉刷新
                page = 1;
                getData();
            }
        });
        srfMine.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {//上拉加载更多
                // Raised before the request so that `getData` reads the new value. `onFault`
                // lowers it again for pages above 1.
                page = page + 1;
                getData();
            }
        });


        rvList.setLayoutManager(new LinearLayoutManager(this));
        messageAdapter = new MessageAdapter(this, list);
        rvList.setAdapter(messageAdapter);
    }

    @Override
    public void getData() {
        ApiUtil.getMessageList(page + "", new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                //上拉加载更多
                srfMine.finishLoadMore();
                //下拉刷新
                srfMine.finishRefresh();
                // The items sit under "rows" in the reply. A reply without that key throws
                // `JSONException`, which is only printed, so `list` stays as it was.
                try {
                    JSONObject jsonObject = new JSONObject(result);
                   String arrayString = jsonObject.getString("rows");
                    // Only page 1 clears the list, so a refresh replaces everything and later
                    // pages append. For example, page 2 with 10 rows, after 10 already shown,
                    // leaves 20.
                    if (page == 1) {
                        list.clear();
                    }
                    List<MessageInfo> messages = GsonUtils.fromJson(arrayString, new TypeToken<List<MessageInfo>>() {
                    }.getType());
                    list.addAll(messages);
                    messageAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                ToastUtils.show(errorMsg);
                // A page that did not come is asked for again by the next load more.
                if (page > 1) {
                    page = page - 1;
                }
                //上拉加载更多
                srfMine.finishLoadMore();
                //下拉刷新
                srfMine.finishRefresh();
            }
        }));
        tvRight.setText("管理");
    }


    @Override
    public void addListener() {

    }

    public void click(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_right:
                //管理
                if ("管理".equals(tvRight.getText().toString())) {
                    bottonLine.setVisibility(View.VISIBLE);
                    tvRight.setText("删除");
                    messageAdapter.setDelete(true);

                } else {
                    bottonLine.setVisibility(View.GONE);
                    tvRight.setText("管理");
                    messageAdapter.setDelete(false);
                }
                break;
            case R.id.tv_cancel:
                //取消
                bottonLine.setVisibility(View.GONE);
                tvRight.setText("管理");
                messageAdapter.setDelete(false);
                break;
            case R.id.tv_delete:
                //删除
                new XPopup.Builder(MessageActivity.this).asConfirm("提示", "确认要删除这些信息吗？", () -> {
                    deleteData();
                }).show();
                break;
        }
    }

    private int getChoiceNum() {
        int count = 0;
        for (MessageInfo message : list) {
            if (message.isCheck()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Joins the ids of checked messages with commas, in list order; for example, ids 4 and 9 give
     * "4,9".
     */
    private String getChoiceId() {
        List<String> ids = new ArrayList<>();
        for (MessageInfo message : list) {
            if (message.isCheck()) {
                ids.add(message.getId());
            }
        }
        return TextUtils.join(",", ids);
    }

    /**
     * On success it starts again from page 1 and leaves manage mode. On failure manage mode stays
     * on and only the error is shown.
     */
    private void deleteData() {
        ApiUtil.deleteMessage(getChoiceId(), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                page = 1;
                getData();
                bottonLine.setVisibility(View.GONE);
                tvRight.setText("管理");
                messageAdapter.setDelete(false);
            }

            @Override
            public void onFault(String errorMsg) {
                ToastUtils.show(errorMsg);
            }
        }));
    }
}
