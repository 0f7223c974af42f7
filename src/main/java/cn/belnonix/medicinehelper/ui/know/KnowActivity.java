/*
 * Shows a paged list of KnowInfo items for the category passed in the intent extras, with a title
 * from the extras. Pull to refresh sets page back to 1, and load more adds one to page; both then
 * call getData. getData requests that page for cate. On success, page 1 replaces the list and any
 * later page is appended, then the adapter is told to redraw. Tapping a row opens
 * KnowDetailActivity with that item's id. getData uses cate and knowAdapter, which are set in
 * initView, so it must run after initView.
 */
package cn.belnonix.medicinehelper.ui.know;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.belnonix.medicinehelper.R;
import cn.belnonix.medicinehelper.adapter.KnowAdapter;
import cn.belnonix.medicinehelper.adapter.OnItemClickListener;
import cn.belnonix.medicinehelper.base.BaseActivity;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.bean.KnowInfo;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netsubscribe.ApiUtil;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netutils.OnSuccessAndFaultListener;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netutils.OnSuccessAndFaultSub;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.utils.GsonUtils;

import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class KnowActivity extends BaseActivity {
    public TextView tvTitle;
    public ImageView ivRight;
    public RecyclerView rvList;
    public SmartRefreshLayout srf_mine;

    /**
     * 1-based number of the page last requested. It is raised before a load-more request and
     * lowered again if that request fails.
     */
    private int page = 1;
    private KnowAdapter knowAdapter;
    /**
     * The same list is handed to KnowAdapter in initView. getData changes it in place and then
     * calls notifyDataSetChanged instead of giving the adapter a new list.
     */
    private List<KnowInfo> knowInfos = new ArrayList<>();
    private String cate;
    @Override
    public void getData() {
        // The page goes out as a string: page 3 is sent as "3". A null cate is passed as it is.
        ApiUtil.getNewsAll(page + "", cate,
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String result) {
                        // Both finish calls run on every reply, because either gesture may have
                        // started this request.
                        srf_mine.finishRefresh();
                        srf_mine.finishLoadMore();
                        try {
                            // The list is cleared inside the try block before parsing. If page 1
                            // comes back unparsable, the list is left empty.
                            if (page == 1) {
                                knowInfos.clear();
                            }
                            // Reads the "rows" field of the JSON reply as text, then turns it into
                            // a KnowInfo list with Gson and appends it. For example, a reply for
                            // page 2 holding 10 rows adds 10 items after the ones already shown.
                            knowInfos.addAll(GsonUtils.fromJson
                                    (new JSONObject(result).getString("rows"), new TypeToken<List<KnowInfo>>() {
                            }.getType()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // This runs even after a JSONException, so the view always matches the
                        // list.
                        knowAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        // A page that did not come is asked for again by the next load more.
                        if (page > 1) {
                            // The page > 1 guard keeps page at 1 or more. For example, a failed
                            // request for page 4 sets it back to 3, and a failed refresh stays at
                            // 1.
                            page--;
                        }
                        srf_mine.finishRefresh();
                        srf_mine.finishLoadMore();
                        ToastUtils.show(errorMsg);
                    }
                }));
    }

    @Override
    public void initView() {
        tvTitle.setText(getIntent().getStringExtra("title"));
        cate = getIntent().getStringExtra("cate");
        rvList.setLayoutManager(new LinearLayoutManager(this));
        knowAdapter = new KnowAdapter(this, knowInfos);
        rvList.setAdapter(knowAdapter);
        rvList.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 40, getResources().getColor(R.color.trans)));

        knowAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The position is read against knowInfos, the same list the adapter draws.
                startActivity(new Intent(getApplicationContext(),KnowDetailActivity.class)
                        .putExtra("id",knowInfos.get(position).getId()));
            }
        });
        srf_mine.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes getData replace the list instead of appending to it.
                page = 1;
                getData();
            }


        });
        srf_mine.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getData();
            }
        });
    }

    @Override
    public void addListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_know;
    }
    /**
     * Called by the view binder for the back view, which is the only id handled here.
     */
    public void click(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

        }
    }
}
