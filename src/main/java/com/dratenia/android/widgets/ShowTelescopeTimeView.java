/*
 * Renders one text view that lists booked time ranges, each in its own colour. setData and
 * setUserData each replace one of two lists, copying the items and treating null as empty, then
 * call show. show rebuilds the whole text from both lists. The constructor calls show once, so a
 * fresh view already reads as free.
 */
package com.dratenia.android.widgets;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Occupancy of one time slot of a telescope: the booked ranges ("HH:mm~HH:mm") in grey, the
 * ranges this user booked in blue, or "空闲" in green when nothing is booked.
 */
public class ShowTelescopeTimeView extends AppCompatTextView {
    private static final int COLOR_FREE = Color.parseColor("#43A047");
    private static final int COLOR_USED = Color.parseColor("#9E9E9E");
    private static final int COLOR_MINE = Color.parseColor("#1E88E5");

    /**
     * Ranges booked by anyone, shown in the used colour unless checked also holds them.
     */
    private final List<String> used = new ArrayList<>();
    /**
     * The user's own ranges. They are both merged into the text and used to pick the mine colour.
     */
    private final List<String> checked = new ArrayList<>();

    public ShowTelescopeTimeView(Context context) {
        this(context, null);
    }

    public ShowTelescopeTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        show();
    }

    public void setData(List<String> used) {
        this.used.clear();
        if (used != null) {
            this.used.addAll(used);
        }
        show();
    }

    public void setUserData(List<String> checked) {
        this.checked.clear();
        if (checked != null) {
            this.checked.addAll(checked);
        }
        show();
    }

    private void show() {
        // The text lists used first, then the checked ranges not already in it. For example, used
        // [A, B] and checked [B, C] show "已约 A  B  C", with A grey and B and C blue.
        List<String> ranges = new ArrayList<>(used);
        for (String range : checked) {
            if (!ranges.contains(range)) {
                ranges.add(range);
            }
        }
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (ranges.isEmpty()) {
            append(text, "空闲", COLOR_FREE);
        } else {
            append(text, "已约 ", COLOR_USED);
            for (int i = 0; i < ranges.size(); i++) {
                String range = ranges.get(i);
                append(text, (i > 0 ? "  " : "") + range, checked.contains(range) ? COLOR_MINE : COLOR_USED);
            }
        }
        setText(text);
    }

    private static void append(SpannableStringBuilder text, String part, int color) {
        // The span covers only the part just appended, so each range keeps its own colour.
        int start = text.length();
        text.append(part);
        text.setSpan(new ForegroundColorSpan(color), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
