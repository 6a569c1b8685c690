// Replacement for Android-PickerView's WheelView written for this app: a NumberPicker wheel of
// whole numbers with a label after each value (TimePickerView fills it).
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.NumberPicker;

import java.util.Locale;

public class WheelView extends NumberPicker {
    private String label = "";

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLabel(String label) {
        this.label = label == null ? "" : label;
    }

    public void setTextSizeSp(int sp) {
        setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
    }

    /** Shows min..max and selects value (kept inside the range). */
    public void setRange(int min, int max, int value) {
        setDisplayedValues(null);
        setMinValue(min);
        setMaxValue(max);
        String[] values = new String[max - min + 1];
        for (int i = min; i <= max; i++) {
            values[i - min] = String.format(Locale.getDefault(), "%02d", i) + label;
        }
        setDisplayedValues(values);
        setValue(Math.max(min, Math.min(max, value)));
    }
}
