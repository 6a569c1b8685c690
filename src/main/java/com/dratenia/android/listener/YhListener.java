/*
 * Two callbacks, use and share, each taking an int position.
 */
package com.dratenia.android.listener;

public interface YhListener {
    void onUse(int position);

    void onShare(int position);
}
