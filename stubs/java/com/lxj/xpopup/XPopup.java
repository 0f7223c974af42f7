// Stand-in for XPopup (com.lxj.xpopup), not on any reachable registry: XPopup.Builder builds
// confirm, input and list popups as android.app.AlertDialogs that call the given listeners.
package com.lxj.xpopup;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.EditText;

import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class XPopup {

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content, OnConfirmListener confirmListener) {
            return asConfirm(title, content, "取消", "确定", confirmListener, null, false);
        }

        /**
         * An empty cancel text, or isHideCancel, leaves out the cancel button.
         */
        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content, CharSequence cancelText,
                                          CharSequence confirmText, OnConfirmListener confirmListener,
                                          OnCancelListener cancelListener, boolean isHideCancel) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(content)
                    .setPositiveButton(confirmText, (d, which) -> {
                        if (confirmListener != null) {
                            confirmListener.onConfirm();
                        }
                    });
            if (!isHideCancel && !TextUtils.isEmpty(cancelText)) {
                builder.setNegativeButton(cancelText, (d, which) -> {
                    if (cancelListener != null) {
                        cancelListener.onCancel();
                    }
                });
            }
            return new ConfirmPopupView(builder.create());
        }

        public ConfirmPopupView asInputConfirm(CharSequence title, CharSequence content, CharSequence inputText,
                                               CharSequence hint, OnInputConfirmListener confirmListener) {
            EditText editText = new EditText(context);
            editText.setText(inputText);
            editText.setHint(hint);
            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setView(editText)
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", (d, which) -> confirmListener.onConfirm(editText.getText().toString()));
            if (!TextUtils.isEmpty(content)) {
                builder.setMessage(content);
            }
            return new ConfirmPopupView(builder.create());
        }

        public ConfirmPopupView asBottomList(CharSequence title, String[] data, OnSelectListener selectListener) {
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setItems(data, (d, which) -> selectListener.onSelect(which, data[which]))
                    .create();
            // The list is a plain AlertDialog pinned to the bottom of the window, not XPopup's own
            // bottom list view.
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            return new ConfirmPopupView(dialog);
        }
    }
}
