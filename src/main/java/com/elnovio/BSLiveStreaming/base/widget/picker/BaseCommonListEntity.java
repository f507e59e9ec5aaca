package com.elnovio.BSLiveStreaming.base.widget.picker;

/**
 * A row of CommonListPicker: an id and the name the wheel shows.
 */
public class BaseCommonListEntity {

    public int id;
    public String name;

    public BaseCommonListEntity(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getPickerViewText() {
        return name;
    }
}
