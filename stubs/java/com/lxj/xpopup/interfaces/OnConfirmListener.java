/*
 * Stand-in for XPopup (not served by any registry): called by the confirm button of asConfirm.
 */
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
