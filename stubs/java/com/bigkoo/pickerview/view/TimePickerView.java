/*
 * Stand-in for Android-PickerView (not served by any registry): one NumberPicker per shown
 * column (year, month, day, hours, minutes, seconds); the date is kept inside the range.
 */
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/**
 * Each shown column is a plain NumberPicker in this stub, not the wheel view the real library
 * draws.
 */
public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final NumberPicker[] pickers = new NumberPicker[FIELDS.length];
    private Calendar selected = Calendar.getInstance();

    public TimePickerView(PickerOptions options) {
        super(options);
        // Only the year column follows the range; month and day always span 1-12 and 1-31, and a
        // pick outside the range or past the month's end is clamped after the change, whereas the
        // real picker narrows each wheel to the values that are valid.
        int[] min = {options.startDate != null ? options.startDate.get(Calendar.YEAR) : 1900, 1, 1, 0, 0, 0};
        int[] max = {options.endDate != null ? options.endDate.get(Calendar.YEAR) : 2100, 12, 31, 23, 59, 59};
        for (int i = 0; i < FIELDS.length; i++) {
            if (i < options.type.length && options.type[i]) {
                NumberPicker picker = new NumberPicker(context);
                picker.setMinValue(min[i]);
                picker.setMaxValue(max[i]);
                picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        readPickers();
                        if (mPickerOptions.timeSelectChangeListener != null) {
                            mPickerOptions.timeSelectChangeListener.onTimeSelectChanged(selected.getTime());
                        }
                    }
                });
                wheels.addView(picker);
                pickers[i] = picker;
            }
        }
        setDate(options.date != null ? options.date : Calendar.getInstance());
    }

    /** Selects date (kept inside the range). */
    public void setDate(Calendar date) {
        selected = (Calendar) date.clone();
        if (mPickerOptions.startDate != null && selected.before(mPickerOptions.startDate)) {
            selected = (Calendar) mPickerOptions.startDate.clone();
        }
        if (mPickerOptions.endDate != null && selected.after(mPickerOptions.endDate)) {
            selected = (Calendar) mPickerOptions.endDate.clone();
        }
        for (int i = 0; i < FIELDS.length; i++) {
            if (pickers[i] != null) {
                pickers[i].setValue(selected.get(FIELDS[i]) + (FIELDS[i] == Calendar.MONTH ? 1 : 0));
            }
        }
    }

    private void readPickers() {
        Calendar c = (Calendar) selected.clone();
        int day = pickers[2] != null ? pickers[2].getValue() : c.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < FIELDS.length; i++) {
            if (pickers[i] != null && i != 2) {
                c.set(FIELDS[i], pickers[i].getValue() - (FIELDS[i] == Calendar.MONTH ? 1 : 0));
            }
        }
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        setDate(c);
    }

    /** Submits the selected date to the OnTimeSelectListener. */
    @Override
    public void returnData() {
        readPickers();
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(selected.getTime(), btnSubmit);
        }
    }
}
