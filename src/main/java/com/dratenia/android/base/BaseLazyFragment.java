package com.dratenia.android.base;

import android.os.Bundle;
import android.view.View;

/**
 * For pages of a ViewPager: lazyLoad runs once, when the page is both created and first shown;
 * onUserVisible runs each later time it is shown again.
 */
public abstract class BaseLazyFragment<P extends BasePresenter> extends BaseMvpFragment<P> {
    private boolean isFirstVisible = true;
    private boolean isPrepared;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initPrepare();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isFirstVisible) {
                isFirstVisible = false;
                initPrepare();
            } else {
                onUserVisible();
            }
        }
    }

    private void initPrepare() {
        if (isPrepared) {
            lazyLoad();
        } else {
            isPrepared = true;
        }
    }

    /**
     * 第一次可见时加载数据
     */
    protected abstract void lazyLoad();

    /**
     * 再次可见
     */
    public void onUserVisible() {
    }
}
