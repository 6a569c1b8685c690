// Replacement for the (app-modified) SuperCalendar library's Utils written for this app.
package com.ldf.calendar;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class Utils {
    private static final Map<String, String> markData = new HashMap<>();

    public static int dpi2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Marked dates (CalendarDate.toString() -> mark); this app marks none. */
    public static Map<String, String> loadMarkData() {
        return markData;
    }
}
