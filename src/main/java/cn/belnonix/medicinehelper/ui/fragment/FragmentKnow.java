/*
 * Fills the knowledge tab from two independent network requests, started once the view exists: a
 * row of category labels and a list of top articles. Category names and ids sit in two parallel
 * lists whose indexes match label positions, so a label tap opens the category screen with the
 * name and id at that position. An article tap opens the detail screen with the id of the tapped
 * entry. Each successful response replaces its list wholesale. A failure only shows the error
 * message as a toast.
 */
package cn.belnonix.medicinehelper.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.belnonix.medicinehelper.R;
import cn.belnonix.medicinehelper.adapter.KnowAdapter;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.bean.KnowInfo;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netsubscribe.ApiUtil;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netutils.OnSuccessAndFaultListener;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netutils.OnSuccessAndFaultSub;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.utils.GsonUtils;
import cn.belnonix.medicinehelper.ui.know.KnowActivity;
import cn.belnonix.medicinehelper.ui.know.KnowDetailActivity;

import com.donkingliang.labels.LabelsView;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Know tab: article categories as labels and the pinned articles.
 */
public class FragmentKnow extends Fragment {
    private LabelsView labels;
    private KnowAdapter knowAdapter;
    /**
     * Passed to the adapter when it is created, then cleared and refilled in place by getTop
     * before notifyDataSetChanged.
     */
    private final List<KnowInfo> knowInfos = new ArrayList<>();
    /**
     * Entry i here and entry i in cateIds both describe label i, so getCate clears and appends the
     * two lists together.
     */
    private final List<String> cateNames = new ArrayList<>();
    private final List<String> cateIds = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_know, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        labels = view.findViewById(R.id.labels);
        // The position indexes cateNames and cateIds, which gain entries only when getCate
        // succeeds, so until then there are no labels to tap.
        labels.setOnLabelClickListener((label, data, position) ->
                startActivity(new Intent(getActivity(), KnowActivity.class)
                        .putExtra("title", cateNames.get(position))
                        .putExtra("cate", cateIds.get(position))));
        RecyclerView rvList = view.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        knowAdapter = new KnowAdapter(getActivity(), knowInfos);
        rvList.setAdapter(knowAdapter);
        knowAdapter.setOnItemClickListener((v, position) ->
                startActivity(new Intent(getActivity(), KnowDetailActivity.class)
                        .putExtra("id", knowInfos.get(position).getId())));
        // Both requests start after labels and knowAdapter are assigned, because their callbacks
        // write to them; neither waits for the other.
        getCate();
        getTop();
    }

    private void getCate() {
        ApiUtil.getCommonCate(new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    // Expects a JSON array of objects, each with name and id strings; a missing
                    // key throws JSONException.
                    JSONArray array = new JSONArray(result);
                    cateNames.clear();
                    cateIds.clear();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject cate = array.getJSONObject(i);
                        cateNames.add(cate.getString("name"));
                        cateIds.add(cate.getString("id"));
                    }
                    // Labels are replaced only after the whole array has been read; on
                    // JSONException the lists may already be cleared or partly refilled while the
                    // labels keep their old text.
                    labels.setLabels(cateNames);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                ToastUtils.show(errorMsg);
            }
        }));
    }

    private void getTop() {
        ApiUtil.getNewIndexTop(new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                // Clearing before addAll makes each response replace the list rather than extend
                // it.
                knowInfos.clear();
                knowInfos.addAll(GsonUtils.fromJson(result, new TypeToken<List<KnowInfo>>() {
                }.getType()));
                knowAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFault(String errorMsg) {
                ToastUtils.show(errorMsg);
            }
        }));
    }
}
