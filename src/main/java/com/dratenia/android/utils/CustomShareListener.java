/*
 * Forwards the start and outcome of a share to an optional ShareCallback.
 */
package com.dratenia.android.utils;

/**
 * Reports a share opened by Helper to the caller's ShareCallback.
 */
public class CustomShareListener {
    private final ShareCallback callback;

    public CustomShareListener(ShareCallback callback) {
        this.callback = callback;
    }

    public void onStart(String shareType) {
        // A null callback is allowed; both methods then do nothing.
        if (callback != null) {
            callback.onShareType(shareType);
        }
    }

    public void onResult(String shareType, int result) {
        if (callback != null) {
            callback.onShareResult(shareType, result);
        }
    }
}
