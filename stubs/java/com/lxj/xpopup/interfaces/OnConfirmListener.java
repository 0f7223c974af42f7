// Stand-in for XPopup (com.lxj.xpopup), not on any reachable registry: the confirm callback.
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
