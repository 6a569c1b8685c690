// Replacement for Android-PickerView's TimePickerView written for this app: shows the app's
// custom layout (WheelViews with the ids year, month, day, hour, min, second) in the decor view,
// keeps the chosen date inside the range (by day) and hands it to the listener on returnData().
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.contrarywind.view.WheelView;
import com.dratenia.android.R;

import java.util.Calendar;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final TimePickerBuilder options;
    private final FrameLayout root;
    private final WheelView[] wheels = new WheelView[6];
    private final Calendar current = Calendar.getInstance();
    private boolean keyBackCancelable = true;

    public TimePickerView(TimePickerBuilder builder) {
        options = builder;
        root = new FrameLayout(builder.context);
        root.setBackgroundColor(builder.outSideColor);
        View content = LayoutInflater.from(builder.context).inflate(builder.layoutRes, root, false);
        ((FrameLayout.LayoutParams) content.getLayoutParams()).gravity = builder.gravity;
        content.setClickable(true);
        root.addView(content);
        root.setOnClickListener(v -> {
            if (options.outSideCancelable) dismiss();
        });
        root.setFocusableInTouchMode(true);
        root.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK || !keyBackCancelable || !isShowing()) return false;
            if (event.getAction() == KeyEvent.ACTION_UP) dismiss();
            return true;
        });
        int[] ids = {R.id.year, R.id.month, R.id.day, R.id.hour, R.id.min, R.id.second};
        for (int i = 0; i < 6; i++) {
            wheels[i] = content.findViewById(ids[i]);
            wheels[i].setVisibility(builder.type[i] ? View.VISIBLE : View.GONE);
            wheels[i].setLabel(builder.labels[i]);
            wheels[i].setTextSizeSp(builder.contentTextSize);
            wheels[i].setWrapSelectorWheel(false);
            final int field = FIELDS[i];
            wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> {
                if (field == Calendar.DAY_OF_MONTH) {
                    current.set(field, newVal);
                } else {
                    int day = current.get(Calendar.DAY_OF_MONTH);
                    current.set(Calendar.DAY_OF_MONTH, 1);
                    current.set(field, field == Calendar.MONTH ? newVal - 1 : newVal);
                    current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
                }
                refresh();
            });
        }
        if (builder.customListener != null) builder.customListener.customLayout(content);
        if (builder.date != null) current.setTimeInMillis(builder.date.getTimeInMillis());
        refresh();
    }

    public void setKeyBackCancelable(boolean cancelable) {
        keyBackCancelable = cancelable;
    }

    /**
     * The withAnim argument is ignored in this stub: the picker is added to the decor view at
     * once, with no enter animation, whereas Android-PickerView's TimePickerView animates its
     * content in when withAnim is true.
     */
    public void show(boolean withAnim) {
        if (isShowing()) return;
        ViewGroup decor = options.decorView != null ? options.decorView
                : (ViewGroup) ((Activity) options.context).findViewById(android.R.id.content);
        decor.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.requestFocus();
    }

    public boolean isShowing() {
        return root.getParent() != null;
    }

    public void dismiss() {
        if (isShowing()) ((ViewGroup) root.getParent()).removeView(root);
    }

    /** Hands the date on the wheels to the OnTimeSelectListener. */
    public void returnData() {
        options.timeSelectListener.onTimeSelect(current.getTime(), null);
    }

    private void refresh() {
        Calendar start = options.startDate;
        Calendar end = options.endDate;
        if (start != null && dayOf(current) < dayOf(start)) setDay(start);
        if (end != null && dayOf(current) > dayOf(end)) setDay(end);
        int year = current.get(Calendar.YEAR);
        int month = current.get(Calendar.MONTH) + 1;
        boolean startYear = start != null && year == start.get(Calendar.YEAR);
        boolean endYear = end != null && year == end.get(Calendar.YEAR);
        boolean startMonth = startYear && month == start.get(Calendar.MONTH) + 1;
        boolean endMonth = endYear && month == end.get(Calendar.MONTH) + 1;
        wheels[0].setRange(start != null ? start.get(Calendar.YEAR) : 1900, end != null ? end.get(Calendar.YEAR) : 2100, year);
        wheels[1].setRange(startYear ? start.get(Calendar.MONTH) + 1 : 1, endYear ? end.get(Calendar.MONTH) + 1 : 12, month);
        wheels[2].setRange(startMonth ? start.get(Calendar.DAY_OF_MONTH) : 1,
                endMonth ? end.get(Calendar.DAY_OF_MONTH) : current.getActualMaximum(Calendar.DAY_OF_MONTH),
                current.get(Calendar.DAY_OF_MONTH));
        wheels[3].setRange(0, 23, current.get(Calendar.HOUR_OF_DAY));
        wheels[4].setRange(0, 59, current.get(Calendar.MINUTE));
        wheels[5].setRange(0, 59, current.get(Calendar.SECOND));
    }

    private static long dayOf(Calendar c) {
        return c.get(Calendar.YEAR) * 10000L + c.get(Calendar.MONTH) * 100 + c.get(Calendar.DAY_OF_MONTH);
    }

    private void setDay(Calendar c) {
        current.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }
}
