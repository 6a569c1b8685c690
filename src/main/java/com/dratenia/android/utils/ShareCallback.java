/*
 * Gets the share type when a share starts, and the type with a result code when it ends; Helper
 * reports 0 for a failure.
 */
package com.dratenia.android.utils;

public interface ShareCallback {
    void onShareType(String shareType);

    void onShareResult(String shareType, int result);
}
