/*
 * Stand-in for Android-PickerView (not served by any registry): told of each change of the time.
 */
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
