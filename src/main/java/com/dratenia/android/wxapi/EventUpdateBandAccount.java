/*
 * Plain holder pairing a result string with a message, both public and mutable.
 */
package com.dratenia.android.wxapi;

public class EventUpdateBandAccount {

    public String result;
    public String msg;

    public EventUpdateBandAccount(String result, String msg) {
        this.result = result;
        this.msg = msg;
    }
}
