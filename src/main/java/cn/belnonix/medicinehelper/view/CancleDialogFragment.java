/*
 * Asks for confirmation in a dialog with no title. Cancel just dismisses it; OK dismisses it, then
 * passes an empty string to the listener set through setOnClickListener.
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

/**
 * 注销账号确认，确定时回调 onClick。
 */
public class CancleDialogFragment extends DialogFragment {

    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE drops the title bar, while theme 0 leaves the default dialog theme in
        // place.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_cancle, container, false);
        view.findViewById(R.id.tv_cancle).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            dismiss();
            // There is no null check here, so a listener has to be set before the user can press
            // OK.
            onClickListener.onClick("");
        });
        return view;
    }
}
