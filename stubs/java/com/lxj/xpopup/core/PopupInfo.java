/*
 * Stand-in for XPopup (not served by any registry): the options an XPopup.Builder hands a popup.
 */
package com.lxj.xpopup.core;

public class PopupInfo {
    public boolean hasShadowBg = true;
}
