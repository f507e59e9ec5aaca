/*
 * Title row with int icon and mark values; the three-argument constructor leaves second null and
 * isShowArrow true.
 */
package com.elnovio.BSLiveStreaming.base.widget.menulist.entity;

public class TitleWithMark extends BaseTitle {
    public int mark;
    public int icon;

    public TitleWithMark(String title, int icon, int mark) {
        this.title = title;
        this.icon = icon;
        this.mark = mark;
    }

    public TitleWithMark() {

    }
}
