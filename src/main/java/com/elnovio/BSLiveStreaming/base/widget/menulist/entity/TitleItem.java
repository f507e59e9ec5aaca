/*
 * Title row built on BaseTitle. The one-argument constructor stores an empty second text, and only
 * the three-argument form changes the arrow flag from its default of true.
 */
package com.elnovio.BSLiveStreaming.base.widget.menulist.entity;

public class TitleItem extends BaseTitle {

    public TitleItem(String title, String second, boolean isShowArrow) {
        super(title, second);
        this.isShowArrow = isShowArrow;
    }

    public TitleItem(String title, String second) {
        super(title, second);
    }

    public TitleItem(String title) {
        super(title, "");
    }

    public TitleItem() {

    }
}
