/*
 * Static helpers for the soft keyboard and for highlighting text. Two methods hide or show the
 * input method for a given view. The third wraps text in a SpannableString and adds a coloured
 * span on each literal match of a keyword.
 */
package com.dratenia.android.base.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtil {

    public static void hideInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            // The view takes focus before showSoftInput so that the input method has a focused
            // target.
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Colours every occurrence of keyword in text.
     */
    public static SpannableString matcherSearchTextColor(int color, String text, String keyword) {
        // Null text becomes an empty string that is returned without spans; a null or empty
        // keyword also returns the text unchanged.
        SpannableString s = new SpannableString(text == null ? "" : text);
        if (text == null || keyword == null || keyword.isEmpty()) {
            return s;
        }
        // Pattern.quote makes the keyword literal, so "a.b" matches only that text and not "axb".
        // Matches do not overlap, so in "aaa" the keyword "aa" colours only the first two
        // characters.
        Matcher m = Pattern.compile(Pattern.quote(keyword)).matcher(s);
        while (m.find()) {
            s.setSpan(new ForegroundColorSpan(color), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }
}
