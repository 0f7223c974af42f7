/*
 * Screen for picking a medicine by search. The user types a query or taps a saved label, search
 * asks the server for matches and shows them in rvList, and tapping a match returns it as JSON in
 * the result intent. Two pieces of state persist in shared preferences: list holds up to ten
 * recent query strings under "searchlist", shown as labels, and medicineInfosHis holds up to ten
 * picked medicines under "searchMedicine", shown in rvData. initView must run before search,
 * because it creates medicineAdapter and registers every listener. A "MedicineInfo" event on
 * LiveEventBus closes the screen.
 */
package cn.belnonix.medicinehelper.ui.notice;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.belnonix.medicinehelper.R;
import cn.belnonix.medicinehelper.adapter.MedicineAdapter;
import cn.belnonix.medicinehelper.adapter.OnItemClickListener;
import cn.belnonix.medicinehelper.base.BaseActivity;
import cn.belnonix.medicinehelper.bean.MedicineInfo;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netsubscribe.ApiUtil;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netutils.OnSuccessAndFaultListener;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netutils.OnSuccessAndFaultSub;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.utils.GsonUtils;
import cn.belnonix.medicinehelper.util.SharedPreferencesUtils;

import com.donkingliang.labels.LabelsView;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {


    /**
     * These public view fields are filled by SearchActivity$$ViewBinder; they are null before
     * binding and after unbind.
     */
    public TextView tvTitle;
    public ImageView ivRight;
    public TextView tvRight;
    public LabelsView labels;
    public EditText etSearch;
    public View hisLine;
    public RecyclerView rvData;
    /**
     * Recent query strings, newest first, capped at ten by search and passed to labels.setLabels.
     */
    private List<String> list = new ArrayList<>();
    public RecyclerView rvList;
    private MedicineAdapter medicineAdapter;
    private MedicineAdapter medicineAdapterHis;
    /**
     * Current search results backing medicineAdapter; search clears and refills this same list
     * object that the adapter was built over.
     */
    private List<MedicineInfo> medicineInfos = new ArrayList<>();
    /**
     * Picked medicines, oldest first, backing medicineAdapterHis; appended on each pick and
     * trimmed from the front to ten.
     */
    private List<MedicineInfo> medicineInfosHis = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void getData() {
        // Only a failure is acted on: its message is shown as a toast.
        ApiUtil.medicineHistory(new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {


            }

            @Override
            public void onFault(String errorMsg) {
                ToastUtils.show(errorMsg);
            }
        }));
    }

    @Override
    public void initView() {
        tvTitle.setText("添加药品");
        tvRight.setText("手动添加");

        // Both strings are JSON arrays written by this class, searchlist by search and the
        // iv_delete case, searchMedicine by the result click handler. An empty or null value skips
        // parsing.
        String searchliststr = SharedPreferencesUtils.get("searchlist", getApplicationContext());
        String searchMedicine = SharedPreferencesUtils.get("searchMedicine", getApplicationContext());

        if (!TextUtils.isEmpty(searchMedicine)) {
            medicineInfosHis.addAll(GsonUtils.fromJson(searchMedicine,new TypeToken<List<MedicineInfo>>() {}.getType()));
            labels.setLabels(list);
        }
        if (!TextUtils.isEmpty(searchliststr)) {
            list.addAll(GsonUtils.fromJson(searchliststr,new TypeToken<List<String>>() {}.getType()));
            labels.setLabels(list);
        }

        // Tapping a label reruns that query and puts its text in the box. The label keeps its
        // position, because search only adds strings that are not already in list.
        labels.setOnLabelClickListener((v, data, position) -> {
            search(data.toString());
            etSearch.setText(data.toString());
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search IME action starts a search, and an empty box shows a toast
                // instead. Returning false in every branch leaves the event unconsumed, so default
                // editor handling still applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(v.getText().toString())) {
                        ToastUtils.show("请输入搜索内容");
                        return false;
                    }
                    search(etSearch.getText().toString());
                    return false;
                }
                return false;
            }
        });


        rvData.setLayoutManager(new LinearLayoutManager(this));
        medicineAdapterHis = new MedicineAdapter(this, medicineInfosHis);
        rvData.setAdapter(medicineAdapterHis);
        medicineAdapterHis.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Picking from history returns that entry unchanged and neither reorders nor
                // resaves the history.
                setResult(RESULT_OK, new Intent().putExtra("data", GsonUtils.toJson(medicineInfosHis.get(position))));
                finish();
            }
        });

        rvList.setLayoutManager(new LinearLayoutManager(this));
        medicineAdapter = new MedicineAdapter(this, medicineInfos);
        rvList.setAdapter(medicineAdapter);
        medicineAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The picked result is appended to the medicine history, which keeps the 10 latest,
                // and the whole history is saved before the screen closes.
                medicineInfosHis.add(medicineInfos.get(position));
                // Removing index 0 drops the oldest entry: with ten stored and one added, size 11
                // loses one item. Duplicates are not checked, so picking the same medicine twice
                // stores it twice.
                while (medicineInfosHis.size() > 10) {
                    medicineInfosHis.remove(0);
                }

                setResult(RESULT_OK, new Intent().putExtra("data", GsonUtils.toJson(medicineInfos.get(position))));
                // Saved before finish so the next instance reads the updated history in initView.
                SharedPreferencesUtils.put("searchMedicine", GsonUtils.toJson(medicineInfosHis), getApplicationContext());
                finish();
            }
        });

        // YaoAddActivity posts a MedicineInfo under this key after a successful manual add, so the
        // search screen closes along with it. The observer is tied to this activity's lifecycle.
        LiveEventBus.get("MedicineInfo", MedicineInfo.class).observe(this, new Observer<MedicineInfo>() {
            @Override
            public void onChanged(MedicineInfo data) {
                finish();
            }
        });

    }

    /**
     * Old results are dropped first and the adapter is told at once. An empty query sends no
     * request.
     */
    private void search(String s) {
        medicineInfos.clear();
        medicineAdapter.notifyDataSetChanged();
        if (TextUtils.isEmpty(s)) return;
        ApiUtil.searchMedicine(s, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                // The reply is parsed as a JSON array of MedicineInfo into the adapter's list. The
                // history panel is then hidden and the result list shown.
                medicineInfos.addAll(GsonUtils.fromJson(result, new TypeToken<List<MedicineInfo>>() {
                }.getType()));
                hisLine.setVisibility(View.GONE);
                rvList.setVisibility(View.VISIBLE);
                // A new query goes to the front and the oldest falls off the end: with ten saved,
                // adding "x" gives eleven and index 10 is removed. A query already in list keeps
                // its place and nothing is saved. Queries are only recorded on a successful reply.
                if (!list.contains(s)) {
                    list.add(0, s);
                    while (list.size() > 10) {
                        list.remove(list.size() - 1);
                    }
                    SharedPreferencesUtils.put("searchlist", GsonUtils.toJson(list), getApplicationContext());
                    labels.setLabels(list);
                }
                // Notified after the list and labels are updated so the new rows appear.
                medicineAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFault(String errorMsg) {
                ToastUtils.show(errorMsg);
            }
        }));


    }


    @Override
    public void addListener() {

    }

    /**
     * One handler for all bound clicks, dispatched by view id; ids without a case, such as
     * addLine, do nothing.
     */
    public void click(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_right:
                // Opens the manual add screen without waiting for a result; that screen reports
                // back through LiveEventBus instead.
                Intent intent = new Intent(getApplicationContext(), YaoAddActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_cancle:
                // Cancel switches from the results back to the history panel without clearing the
                // results.
                hisLine.setVisibility(View.VISIBLE);
                rvList.setVisibility(View.GONE);
                break;
            case R.id.iv_delete:
                // Saving an empty JSON array means the next start loads no labels; the
                // picked-medicine history is left as it is.
                list.clear();
                SharedPreferencesUtils.put("searchlist", GsonUtils.toJson(list), getApplicationContext());
                labels.setLabels(list);
                break;
            default:
                break;
        }
    }
}
