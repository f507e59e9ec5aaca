/*
 * Stand-in for Android-PickerView (not served by any registry): told of the submitted time.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
