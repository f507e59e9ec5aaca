/*
 * Generic menu list entry that pairs an int type and tag with a payload of any type; none of these
 * constructors sets id.
 */
package com.elnovio.BSLiveStreaming.base.widget.menulist.entity;

public class MenuItem<T> {

    public int type;
    public int id;
    public T t;
    public int tag;

    public MenuItem(int type, T t, int tag) {
        this.type = type;
        this.t = t;
        this.tag = tag;
    }

    public MenuItem() {

    }

    public MenuItem(int type) {
        this.type = type;
    }
}
