/*
 * Declares a one-method callback, ok, that takes no arguments and returns nothing.
 */
package com.dratenia.android.utils;

public interface Windos {
    void ok();
}
