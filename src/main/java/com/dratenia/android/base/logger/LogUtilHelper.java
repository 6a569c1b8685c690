package com.dratenia.android.base.logger;

import android.util.Log;

public class LogUtilHelper {
    private static final String LINE = new String(new char[80]).replace('\0', '\u2550');

    /**
     * Top or bottom border of a framed log block.
     */
    public static void printLine(String tag, boolean isTop) {
        Log.d(tag, (isTop ? "\u2554" : "\u255a") + LINE);
    }
}
