/*
 * Shows a title-less dialog whose labels are the medicine units returned by the server. Tapping
 * one closes the dialog and hands the label's text to the listener. The request starts when the
 * view is built, so the labels appear only once the reply arrives.
 */
package cn.belnonix.medicinehelper.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.belnonix.medicinehelper.R;
import cn.belnonix.medicinehelper.adapter.OnClickListener;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netsubscribe.ApiUtil;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netutils.OnSuccessAndFaultListener;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netutils.OnSuccessAndFaultSub;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.utils.GsonUtils;

import com.donkingliang.labels.LabelsView;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.util.List;

/**
 * 选择药品单位：单位列表来自服务器，点选后回调 onClick(单位)。
 */
public class SelectLabelDialogFragment extends DialogFragment {

    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar, default dialog theme.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_label, container, false);
        LabelsView labelsView = view.findViewById(R.id.labels);
        // The tap listener is attached before any label exists; it can fire only after the reply
        // below has filled the view.
        labelsView.setOnLabelClickListener((label, data, position) -> {
            dismiss();
            // Calls the listener without a null check, so setOnClickListener must come first.
            onClickListener.onClick(label.getText().toString());
        });
        // A new request is sent each time the view is created; if it fails, the dialog stays empty
        // and only a toast shows the message.
        ApiUtil.getMedicineUnits(new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                // The reply is expected to be a JSON array of unit strings, shown in server order.
                List<String> units = GsonUtils.fromJson(result, new TypeToken<List<String>>() {
                }.getType());
                labelsView.setLabels(units);
            }

            @Override
            public void onFault(String errorMsg) {
                ToastUtils.show(errorMsg);
            }
        }));
        return view;
    }
}
