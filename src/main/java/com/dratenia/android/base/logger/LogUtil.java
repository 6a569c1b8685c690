/*
 * Holds the platform line separator, read once from the system properties.
 */
package com.dratenia.android.base.logger;

public class LogUtil {
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");
}
