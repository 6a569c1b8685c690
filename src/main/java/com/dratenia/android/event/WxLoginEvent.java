/*
 * Carries a single immutable code, given to the constructor and exposed by getCode.
 */
package com.dratenia.android.event;

public class WxLoginEvent {
    private final String code;

    public WxLoginEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
