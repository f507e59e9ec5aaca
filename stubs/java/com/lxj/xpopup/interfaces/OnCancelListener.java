/*
 * Stand-in for XPopup (not served by any registry): called by the cancel button of asConfirm.
 */
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
