/*
 * Title row that holds an int type and exposes the static URL, RES and FILE values. Its isArrow
 * flag is separate from the inherited isShowArrow, which stays true.
 */
package com.elnovio.BSLiveStreaming.base.widget.menulist.entity;

public class TitleWithImage extends BaseTitle {

    public int type;
    public boolean isArrow;

    public static int URL = 34;
    public static int RES = 51;
    public static int FILE = 17;

    public TitleWithImage(String title, int type, String second, boolean isArrow) {
        this.title = title;
        this.type = type;
        this.isArrow = isArrow;
        this.second = second;
    }

    public TitleWithImage() {

    }
}
