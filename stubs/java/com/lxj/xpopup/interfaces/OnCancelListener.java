// Stand-in for XPopup (com.lxj.xpopup), not on any reachable registry: the cancel callback.
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
