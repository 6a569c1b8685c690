/*
 * Two setup hooks, one for views and one for data.
 */
package com.dratenia.android.base;

public interface BaseFunImp {
    void initViews();

    void initData();
}
