/*
 * Interface for screens that can show and then hide a loading indicator.
 */
package com.dratenia.android.base;

public interface BaseView {
    void showLoading();

    void hideLoading();
}
