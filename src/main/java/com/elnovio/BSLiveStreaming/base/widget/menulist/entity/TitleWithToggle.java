/*
 * Title row that adds an isOpen flag, which is false until set.
 */
package com.elnovio.BSLiveStreaming.base.widget.menulist.entity;

public class TitleWithToggle extends BaseTitle {
    public boolean isOpen;
}
