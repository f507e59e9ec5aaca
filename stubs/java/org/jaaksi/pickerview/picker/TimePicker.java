/*
 * Stand-in for PickerView by jaaksi (not served by any registry): one wheel per type bit (year 1,
 * month 2, day 4, hour 8, minute 16); minutes step by the minute offset and the picked time is
 * kept inside the range.
 */
package org.jaaksi.pickerview.picker;

import android.content.Context;

import org.jaaksi.pickerview.widget.PickerView;

import java.util.Calendar;
import java.util.Date;

public class TimePicker extends BasePicker {

    public static final int TYPE_YEAR = 1;
    public static final int TYPE_MONTH = 2;
    public static final int TYPE_DAY = 4;
    public static final int TYPE_HOUR = 8;
    public static final int TYPE_MINUTE = 16;

    private static final int[] TYPES = {TYPE_YEAR, TYPE_MONTH, TYPE_DAY, TYPE_HOUR, TYPE_MINUTE};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE};

    public interface OnTimeSelectListener {
        void onTimeSelect(TimePicker picker, Date date);
    }

    private final int type;
    private final OnTimeSelectListener listener;
    private final PickerView[] pickers = new PickerView[TYPES.length];
    private long startMillis;
    private long endMillis = Long.MAX_VALUE;
    private int minuteOffset = 1;
    private final Calendar selected = Calendar.getInstance();

    private TimePicker(Context context, int type, OnTimeSelectListener listener) {
        super(context);
        this.type = type;
        this.listener = listener;
    }

    private void init() {
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(startMillis);
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(endMillis == Long.MAX_VALUE ? startMillis + 100L * 365 * 24 * 3600 * 1000 : endMillis);
        int[] min = {start.get(Calendar.YEAR), 1, 1, 0, 0};
        // The day wheel always runs from 1 to 31, and the month, day, hour and minute wheels are
        // not narrowed to the range. A day past the month's end is only clamped later, in
        // getSelectedDate. The library's TimePicker, by contrast, narrows its wheels to the month
        // and the range as the selection changes.
        int[] max = {end.get(Calendar.YEAR), 12, 31, 23, 59 / minuteOffset};
        for (int i = 0; i < TYPES.length; i++) {
            if ((type & TYPES[i]) != 0) {
                PickerView picker = createPickerView(TYPES[i]);
                picker.setMinValue(min[i]);
                picker.setMaxValue(max[i]);
                if (TYPES[i] == TYPE_MINUTE) {
                    String[] labels = new String[max[i] + 1];
                    for (int m = 0; m < labels.length; m++) {
                        labels[m] = String.valueOf(m * minuteOffset);
                    }
                    picker.setDisplayedValues(labels);
                }
                pickers[i] = picker;
            }
        }
        // the first selectable time: the start, minutes rounded up to the offset
        Calendar first = (Calendar) start.clone();
        first.set(Calendar.SECOND, 0);
        first.set(Calendar.MILLISECOND, 0);
        int minute = first.get(Calendar.MINUTE);
        first.add(Calendar.MINUTE, (minuteOffset - minute % minuteOffset) % minuteOffset);
        setSelectedDate(first.getTimeInMillis());
    }

    /** Selects this time (kept inside the range). */
    public void setSelectedDate(long millis) {
        selected.setTimeInMillis(Math.max(startMillis, Math.min(endMillis, millis)));
        for (int i = 0; i < TYPES.length; i++) {
            if (pickers[i] != null) {
                int value = selected.get(FIELDS[i]);
                pickers[i].setValue(TYPES[i] == TYPE_MONTH ? value + 1 : TYPES[i] == TYPE_MINUTE ? value / minuteOffset : value);
            }
        }
    }

    public Date getSelectedDate() {
        Calendar c = (Calendar) selected.clone();
        int day = pickers[2] != null ? pickers[2].getValue() : c.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < TYPES.length; i++) {
            if (pickers[i] != null && TYPES[i] != TYPE_DAY) {
                int value = pickers[i].getValue();
                c.set(FIELDS[i], TYPES[i] == TYPE_MONTH ? value - 1 : TYPES[i] == TYPE_MINUTE ? value * minuteOffset : value);
            }
        }
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return new Date(Math.max(startMillis, Math.min(endMillis, c.getTimeInMillis())));
    }

    @Override
    public void onConfirm() {
        if (listener != null) {
            listener.onTimeSelect(this, getSelectedDate());
        }
    }

    public static class Builder {
        private final TimePicker picker;

        public Builder(Context context, int type, OnTimeSelectListener listener) {
            picker = new TimePicker(context, type, listener);
        }

        public Builder setRangDate(long startMillis, long endMillis) {
            picker.startMillis = startMillis;
            picker.endMillis = endMillis;
            return this;
        }

        public Builder setTimeMinuteOffset(int offset) {
            picker.minuteOffset = Math.max(1, offset);
            return this;
        }

        public Builder setInterceptor(Interceptor interceptor) {
            picker.mInterceptor = interceptor;
            return this;
        }

        public TimePicker create() {
            picker.init();
            return picker;
        }
    }
}
