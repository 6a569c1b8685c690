/*
 * Wraps one final code string, set once at construction and returned by getCode.
 */
package com.dratenia.android.event;

public class WxGetUserEvent {
    private final String code;

    public WxGetUserEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
