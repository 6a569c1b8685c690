/*
 * Converts between dp and pixels with the density from the current display metrics, and reads the
 * screen size in pixels.
 */
package com.dratenia.android.base.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

public class DisplayUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float dipToPx(Resources resources, float dip) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, resources.getDisplayMetrics());
    }

    public static int dipToPx(Context context, int dip) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10dp at density 2.75 is 27.5 px,
        // which gives 28.
        return (int) (dipToPx(context.getResources(), dip) + 0.5f);
    }

    public static int px2dip(Context context, int px) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest value as well: 100 px at density 3 is 33.33, plus 0.5 truncates to
        // 33.
        return (int) (px / scale + 0.5f);
    }
}
