/*
 * Stand-in for XPopup (not served by any registry): called when a row of asCenterList is tapped.
 */
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
