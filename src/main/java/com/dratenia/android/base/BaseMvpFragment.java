/*
 * Fragment counterpart of BaseMvpActivity: the presenter is created and attached in onCreate and
 * detached in onDestroy, and loading calls go to BaseFragment's helpers.
 */
package com.dratenia.android.base;

import android.os.Bundle;

public abstract class BaseMvpFragment<P extends BasePresenter> extends BaseFragment implements BaseView {
    protected P mPresenter;

    protected abstract P createPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @Override
    public void onDestroy() {
        // Detaching clears the presenter's subscriptions before the fragment is torn down.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        showBaseLoading();
    }

    @Override
    public void hideLoading() {
        hideBaseLoading();
    }
}
