/*
 * Stand-in for PickerView by jaaksi (not served by any registry): one wheel; the pickers tag it
 * with the Integer type of its column, as the real one does.
 */
package org.jaaksi.pickerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

public class PickerView extends NumberPicker {

    public PickerView(Context context) {
        super(context);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVisibleItemCount(int visibleItemCount) {
    }
}
