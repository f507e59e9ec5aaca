/*
 * Plain data holder for a menu row's title and secondary text, with an arrow flag that starts as
 * true.
 */
package com.elnovio.BSLiveStreaming.base.widget.menulist.entity;

public class BaseTitle {

    public String title;
    public String second;
    public boolean isShowArrow = true;


    public BaseTitle(String title, String second) {
        this.title = title;
        this.second = second;
    }

    public BaseTitle(){

    }
}
