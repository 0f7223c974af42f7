/*
 * Builds the home tab: a horizontal row of people loaded by ApiUtil.getGuardUser, with the
 * selected person's reminders listed below as inflated rows. gid holds the selected person's id
 * and decides who is shown after each reload; "0" marks the user's own entry, whose data is also
 * saved to preferences. LiveEventBus events trigger reloads, and so does marking a reminder taken
 * or delayed. Pending guardian applications are fetched separately and answered one at a time
 * through a confirm popup, with applyShowing stopping a second popup from opening while one is
 * shown.
 */
package cn.belnonix.medicinehelper.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.belnonix.medicinehelper.R;
import cn.belnonix.medicinehelper.adapter.NoticeDetailAdapter;
import cn.belnonix.medicinehelper.adapter.PersonsAdapter;
import cn.belnonix.medicinehelper.base.AppHolder;
import cn.belnonix.medicinehelper.bean.GuardInfo;
import cn.belnonix.medicinehelper.bean.GuardUser;
import cn.belnonix.medicinehelper.bean.NoticeInfo;
import cn.belnonix.medicinehelper.bean.UserInfo;
import cn.belnonix.medicinehelper.bean.event.EventTag;
import cn.belnonix.medicinehelper.bean.event.GUARD_NOTICE;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netsubscribe.ApiUtil;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netutils.OnSuccessAndFaultListener;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netutils.OnSuccessAndFaultSub;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.utils.GsonUtils;
import cn.belnonix.medicinehelper.ui.InviteActivity;
import cn.belnonix.medicinehelper.ui.mine.MineActivity;
import cn.belnonix.medicinehelper.ui.notice.NoticeAddActivity;
import cn.belnonix.medicinehelper.ui.notice.NoticeHandleActivity;
import cn.belnonix.medicinehelper.util.SharedPreferencesUtils;

import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Notice tab: the user and their people as labels, the chosen person's reminders below.
 */
public class FragmentHome extends Fragment {
    /**
     * Id of the selected person, where "0" is the user's own entry. It is kept across reloads so
     * getData can select the same person again, and it is passed to NoticeAddActivity.
     */
    private String gid = "0";
    /**
     * The same list object is handed to PersonsAdapter, so it is always cleared and refilled in
     * place, never replaced.
     */
    private final List<GuardInfo> guardInfos = new ArrayList<>();
    private PersonsAdapter personsAdapter;
    private TextView tvPerson;
    private TextView tvEmpty;
    private LinearLayout llNotice;
    /**
     * True from the moment the application popup is shown until one of its buttons is pressed.
     * getApply checks it both before sending the request and after the reply, because two calls
     * can overlap.
     */
    private boolean applyShowing = false;

    /**
     * Stores gid in the arguments so it survives re-creation of the fragment. A null or empty
     * value leaves the default "0" in place.
     */
    public static FragmentHome newIntance(String gid) {
        FragmentHome fragment = new FragmentHome();
        Bundle bundle = new Bundle();
        bundle.putString("gid", gid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("gid"))) {
            gid = getArguments().getString("gid");
        }
        tvPerson = view.findViewById(R.id.tv_person);
        tvEmpty = view.findViewById(R.id.tv_empty);
        llNotice = view.findViewById(R.id.ll_notice);
        RecyclerView rvPerson = view.findViewById(R.id.rv_person);
        rvPerson.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        personsAdapter = new PersonsAdapter(getActivity(), guardInfos);
        rvPerson.setAdapter(personsAdapter);
        // Tapping a label selects that person and redraws their reminders from data already
        // loaded, without a new request.
        personsAdapter.setOnItemClickListener((v, position) -> showPerson(position));

        view.findViewById(R.id.tv_mine).setOnClickListener(v ->
                startActivity(new Intent(getActivity(), MineActivity.class)));
        view.findViewById(R.id.tv_invite).setOnClickListener(v ->
                startActivity(new Intent(getActivity(), InviteActivity.class)));
        // Passes the selected person's id and displayed name, so the add screen targets whoever is
        // currently selected.
        view.findViewById(R.id.tv_add).setOnClickListener(v ->
                startActivity(new Intent(getActivity(), NoticeAddActivity.class)
                        .putExtra("gid", gid)
                        .putExtra("name", tvPerson.getText().toString())));

        // Both change events simply reload the people list. Observing with the view's lifecycle
        // owner stops delivery once the view is destroyed, so callbacks never reach views that are
        // gone.
        Observer<Object> reload = o -> getData();
        LiveEventBus.get(EventTag.GUARD_PERSON_CHANGE).observe(getViewLifecycleOwner(), reload);
        LiveEventBus.get(EventTag.GUARD_PERSON_CHANGE_DATA).observe(getViewLifecycleOwner(), reload);
        // A reminder event may carry a gid to switch to; the reload then selects that person, and
        // pending applications are checked again.
        LiveEventBus.get(EventTag.GUARD_NOTICE_N, GUARD_NOTICE.class).observe(getViewLifecycleOwner(), notice -> {
            if (notice != null && !TextUtils.isEmpty(notice.gid)) {
                gid = notice.gid;
            }
            getData();
            getApply();
        });
        // Refreshes the stored user, then posts GUARD_USER_CHANGE for other listeners.
        LiveEventBus.get(EventTag.GUARD_USER_GET).observe(getViewLifecycleOwner(), o -> getUserInfo());

        getData();
        getApply();
    }

    private void getData() {
        ApiUtil.getGuardUser(new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                guardInfos.clear();
                guardInfos.addAll(GsonUtils.fromJson(result, new TypeToken<List<GuardInfo>>() {
                }.getType()));
                // index stays 0 when gid matches nobody, for example after that person was
                // removed. Example: gid "12" is absent, so showPerson(0) runs and gid becomes the
                // first entry's id.
                int index = 0;
                for (int i = 0; i < guardInfos.size(); i++) {
                    if ("0".equals(guardInfos.get(i).getId())) {
                        // TimeService reads the user's own reminders from here.
                        SharedPreferencesUtils.put("mineData", GsonUtils.toJson(guardInfos.get(i)), getActivity());
                    }
                    // The loop does not stop at a match, so if an id appeared twice, the later
                    // position would win.
                    if (gid.equals(guardInfos.get(i).getId())) {
                        index = i;
                    }
                }
                // showPerson indexes into the list, so with no people it cannot be used; the
                // labels are refreshed, the rows cleared and the empty text shown by hand.
                if (guardInfos.isEmpty()) {
                    personsAdapter.notifyDataSetChanged();
                    llNotice.removeAllViews();
                    tvEmpty.setVisibility(View.VISIBLE);
                } else {
                    showPerson(index);
                }
            }

            @Override
            public void onFault(String errorMsg) {
                ToastUtils.show(errorMsg);
            }
        }));
    }

    /**
     * Marks the label, then sets gid and the shown name, so later reloads and the add button
     * follow this choice. The reminder rows are rebuilt from scratch on every call.
     */
    private void showPerson(int position) {
        personsAdapter.setChoiceItem(position);
        personsAdapter.notifyDataSetChanged();
        GuardInfo info = guardInfos.get(position);
        gid = info.getId();
        tvPerson.setText(info.getNickname());
        llNotice.removeAllViews();
        // A null reminder list is treated as empty, which shows the empty text.
        List<NoticeInfo> notices = info.getNotification() == null ? new ArrayList<>() : info.getNotification();
        tvEmpty.setVisibility(notices.isEmpty() ? View.VISIBLE : View.GONE);
        for (NoticeInfo notice : notices) {
            // Inflating with llNotice as the parent but attach set to false gives the row its
            // layout params; addView below attaches it.
            View row = LayoutInflater.from(getActivity()).inflate(R.layout.item_home_notice, llNotice, false);
            ((TextView) row.findViewById(R.id.tv_time)).setText(notice.getMedicine_time());
            ((TextView) row.findViewById(R.id.tv_status)).setText("1".equals(notice.getStatus()) ? "已服药" : "待服药");
            RecyclerView rvDetail = row.findViewById(R.id.rv_detail);
            rvDetail.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvDetail.setAdapter(new NoticeDetailAdapter(getActivity(), notice.getMedicine() == null ? new ArrayList<>() : notice.getMedicine()));
            // The take and delay buttons show only for status "0". Status "1" reads 已服药; any other
            // value reads 待服药 with the buttons hidden.
            row.findViewById(R.id.handleLine).setVisibility("0".equals(notice.getStatus()) ? View.VISIBLE : View.GONE);
            // Each lambda captures its own row's notice, so a tap acts on that row's reminder.
            row.findViewById(R.id.tv_do).setOnClickListener(v -> medicineDo(notice.getId()));
            row.findViewById(R.id.tv_delay).setOnClickListener(v -> medicineDelay(notice.getId()));
            // The whole reminder is passed as JSON text under the "info" extra.
            row.setOnClickListener(v -> startActivity(new Intent(getActivity(), NoticeHandleActivity.class)
                    .putExtra("info", GsonUtils.toJson(notice))));
            llNotice.addView(row);
        }
    }

    /**
     * Marks a reminder as taken on the server, then reloads every person so the row's status and
     * buttons update. On failure nothing changes locally.
     */
    private void medicineDo(String id) {
        ApiUtil.medicineDo(id, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                ToastUtils.show("已服药");
                getData();
            }

            @Override
            public void onFault(String errorMsg) {
                ToastUtils.show(errorMsg);
            }
        }));
    }

    /**
     * Asks the server to delay the reminder, then reloads. The 30 minutes in the toast is fixed
     * text; no duration is sent.
     */
    private void medicineDelay(String id) {
        ApiUtil.medicineDelay(id, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                ToastUtils.show("将在30分钟后再次提醒");
                getData();
            }

            @Override
            public void onFault(String errorMsg) {
                ToastUtils.show(errorMsg);
            }
        }));
    }

    /**
     * Expects data to be an object with a userinfo key holding the user's JSON. A JSONException is
     * only printed, so a missing key leaves the stored user unchanged and posts no event.
     */
    private void getUserInfo() {
        ApiUtil.getUserInfo(new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    UserInfo userInfo = GsonUtils.fromJson(new JSONObject(result).getString("userinfo"), UserInfo.class);
                    AppHolder.setUserInfo(userInfo);
                    LiveEventBus.get(EventTag.GUARD_USER_CHANGE).post(EventTag.A);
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

    /**
     * Shows the first pending guardian application; once it is answered the next one is fetched.
     */
    private void getApply() {
        // While a popup is open no request is sent; the next check happens once the popup is
        // answered.
        if (applyShowing) {
            return;
        }
        ApiUtil.getApplyGuardUser(new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                List<GuardUser> applies = GsonUtils.fromJson(result, new TypeToken<List<GuardUser>>() {
                }.getType());
                // applyShowing is checked again because another getApply call may have opened a
                // popup while this request was in flight. A null activity means the fragment is
                // detached and cannot show a popup.
                if (applies == null || applies.isEmpty() || applyShowing || getActivity() == null) {
                    return;
                }
                // Only the first application is shown; the rest wait until operate calls getApply
                // again.
                GuardUser apply = applies.get(0);
                applyShowing = true;
                // In XPopup's asConfirm, the first listener belongs to the confirm button (同意) and
                // sends "1", and the second belongs to the cancel button (拒绝) and sends "2". The
                // final false keeps the cancel button visible.
                new XPopup.Builder(getActivity()).asConfirm("守护申请",
                        apply.getNickname() + "(" + apply.getMobile() + ")申请成为您的守护人", "拒绝", "同意",
                        () -> operate(apply.getId(), "1"),
                        () -> operate(apply.getId(), "2"), false).show();
            }

            // Failures are dropped without a toast. applyShowing stays false, so a later event can
            // try again.
            @Override
            public void onFault(String errorMsg) {
            }
        }));
    }

    /**
     * applyShowing is cleared before the request, so a later getApply can run even if this answer
     * fails. On success getApply fetches the next application, and this repeats until none remain.
     */
    private void operate(String applyId, String agree) {
        applyShowing = false;
        ApiUtil.operateGuardUser(applyId, agree, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                ToastUtils.show("1".equals(agree) ? "已同意" : "已拒绝");
                getApply();
            }

            @Override
            public void onFault(String errorMsg) {
                ToastUtils.show(errorMsg);
            }
        }));
    }
}
