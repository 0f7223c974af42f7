// Stand-in for XPopup (com.lxj.xpopup), not on any reachable registry: the popup that
// XPopup.Builder returns, here an android.app.AlertDialog for every popup form the app uses.
package com.lxj.xpopup.impl;

import android.app.AlertDialog;

public class ConfirmPopupView {
    private final AlertDialog dialog;

    public ConfirmPopupView(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
