package com.dratenia.android.base.retrofit;

/**
 * Envelope of every answer: code 1 is success; msg is the server's message; data the payload.
 */
public class HttpResult<T> {
    public int code;
    public String msg;
    public T data;
}
