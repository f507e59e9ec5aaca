/*
 * Base for the picker helpers. It holds the Context and the item list, and declares fluent
 * addLists and init methods plus a show that may throw.
 */
package com.elnovio.BSLiveStreaming.base.widget.picker;

import android.content.Context;
import android.support.annotation.NonNull;

import java.util.List;

public abstract class BaseCommon<T> {

    public Context context;
    public List<T> lists;

    public BaseCommon(@NonNull Context context) {
        this.context = context;
    }

    public abstract BaseCommon addLists(List listsArg);

    public abstract BaseCommon init();

    public abstract void show() throws Exception;
}
