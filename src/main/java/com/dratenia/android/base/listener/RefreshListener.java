/*
 * Two no-argument callbacks a list owner implements for refresh and for load-more.
 */
package com.dratenia.android.base.listener;

public interface RefreshListener {
    void onRefresh();

    void onLoadMore();
}
