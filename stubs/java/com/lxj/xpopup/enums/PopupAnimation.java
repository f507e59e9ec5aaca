/*
 * Stand-in for XPopup (not served by any registry): the popup animations the app names.
 */
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    ScaleAlphaFromCenter
}
