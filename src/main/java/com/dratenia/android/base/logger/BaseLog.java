/*
 * Writes a message to the Android log at a level chosen by an integer code, splitting long
 * messages so each log entry holds at most 4000 characters. printDefault does the splitting and
 * printSub maps codes 1 to 6 to verbose, debug, info, warn, error and wtf.
 */
package com.dratenia.android.base.logger;

import android.util.Log;

public class BaseLog {

    // Messages are printed in chunks of 4000 characters.
    public static void printDefault(int type, String tag, String msg) {
        // Example: 9000 characters gives 9000 / 4000 = 2 full chunks, [0,4000) and [4000,8000),
        // then the rest, [8000,9000). An exact multiple such as 8000 ends with an empty chunk. A
        // null msg throws NullPointerException here.
        int printLength = msg.length();
        if (printLength / 4000 > 0) {
            int index = 0;
            String sub = null;
            for (int i = 0; i < printLength / 4000; i++) {
                sub = msg.substring(index, index + 4000);
                printSub(type, tag, sub);
                index = index + 4000;
            }
            sub = msg.substring(index, printLength);
            printSub(type, tag, sub);
        } else {
            printSub(type, tag, msg);
        }
    }

    private static void printSub(int type, String tag, String sub) {
        // A type outside 1 to 6 matches no case, so nothing is logged.
        switch (type) {
            case 1: {
                Log.v(tag, sub);
            }
            break;
            case 2: {
                Log.d(tag, sub);
            }
            break;
            case 3: {
                Log.i(tag, sub);
            }
            break;
            case 4: {
                Log.w(tag, sub);
            }
            break;
            case 5: {
                Log.e(tag, sub);
            }
            break;
            case 6: {
                Log.wtf(tag, sub);
            }
            break;
        }
    }
}
