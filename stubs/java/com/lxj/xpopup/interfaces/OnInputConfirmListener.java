// Stand-in for XPopup (com.lxj.xpopup), not on any reachable registry: the input confirm callback.
package com.lxj.xpopup.interfaces;

public interface OnInputConfirmListener {
    void onConfirm(String text);
}
