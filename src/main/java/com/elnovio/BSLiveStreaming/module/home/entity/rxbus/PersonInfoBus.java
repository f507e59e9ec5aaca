/*
 * Event object that pairs a PersonUpdateType with a value of any type T and an optional MenuItem.
 */
package com.elnovio.BSLiveStreaming.module.home.entity.rxbus;

import com.elnovio.BSLiveStreaming.base.widget.menulist.entity.MenuItem;
import com.elnovio.BSLiveStreaming.module.home.entity.resp.PersonUpdateType;

public class PersonInfoBus<T> {
    public PersonUpdateType type;
    public T value;
    /**
     * Neither constructor sets menuItem, so it stays null until it is assigned directly.
     */
    public MenuItem menuItem;

    public PersonInfoBus(PersonUpdateType type, T value) {
        this.type = type;
        this.value = value;
    }

    /**
     * Leaves every field null, for callers that fill the fields in afterwards.
     */
    public PersonInfoBus() {

    }
}
