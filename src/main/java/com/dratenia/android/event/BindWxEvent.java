/*
 * Immutable holder of one code string, fixed by the constructor and read with getCode.
 */
package com.dratenia.android.event;

public class BindWxEvent {
    private final String code;

    public BindWxEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
