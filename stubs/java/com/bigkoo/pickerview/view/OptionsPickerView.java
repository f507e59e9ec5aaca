/*
 * Stand-in for Android-PickerView (not served by any registry): one NumberPicker for the first
 * list and, when given, one for the second list of the chosen first item.
 */
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final NumberPicker picker1;
    private final NumberPicker picker2;
    private List<List<T>> options2Items;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        // Platform NumberPickers take the place of the library's WheelView columns.
        picker1 = new NumberPicker(context);
        picker2 = new NumberPicker(context);
        wheels.addView(picker1);
        wheels.addView(picker2);
        picker2.setVisibility(NumberPicker.GONE);
        picker1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillSecond();
            }
        });
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        this.options2Items = options2Items;
        fill(picker1, options1Items);
        picker2.setVisibility(options2Items == null ? NumberPicker.GONE : NumberPicker.VISIBLE);
        fillSecond();
    }

    private void fillSecond() {
        if (options2Items != null) {
            int i = picker1.getValue();
            fill(picker2, i < options2Items.size() ? options2Items.get(i) : null);
        }
    }

    /** Submits the selected positions to the OnOptionsSelectListener. */
    @Override
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(picker1.getValue(),
                    options2Items == null ? 0 : picker2.getValue(), 0, btnSubmit);
        }
    }

    /** Items show getPickerViewText() when they have it, else toString(). */
    private static void fill(NumberPicker picker, List<?> items) {
        int size = items == null ? 0 : items.size();
        String[] labels = new String[Math.max(1, size)];
        labels[0] = "";
        for (int i = 0; i < size; i++) {
            Object item = items.get(i);
            try {
                // Calls getPickerViewText by reflection on any item that has the method;
                // Android-PickerView uses it only for items implementing IPickerViewData.
                labels[i] = String.valueOf(item.getClass().getMethod("getPickerViewText").invoke(item));
            } catch (Exception e) {
                labels[i] = String.valueOf(item);
            }
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
    }
}
