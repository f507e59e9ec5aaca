/*
 * Stand-in for XPopup (not served by any registry): the options an XPopup.Builder hands a popup.
 */
package com.lxj.xpopup.core;

import android.view.View;

public class PopupInfo {
    public boolean hasShadowBg = true;
    public boolean autoOpenSoftInput;
    public boolean enableDrag = true;
    public View atView;
    public int offsetX;
}
