/*
 * Fetches the home page data for a user and reports it to the home view. createModel supplies a
 * HomeModel as mModel; getHomeData subscribes through addSubscriber and passes either the
 * response's data to getHomeDataSuccess or the error message to showFails.
 */
package com.dratenia.android.ui.home.presenter;

import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.HomeEntity;
import com.dratenia.android.ui.home.HomeContract;
import com.dratenia.android.ui.home.model.HomeModel;

public class HomePresenter extends HomeContract.HomePresenter {
    @Override
    protected HomeContract.Model createModel() {
        return new HomeModel();
    }

    @Override
    public void getHomeData(String user_id) {
        addSubscriber(mModel.getHomeData(user_id), new BaseSubscriber<HttpResult<HomeEntity>>() {
            @Override
            protected void onSuccess(HttpResult<HomeEntity> baseObj, int flags) {
                // Only baseObj.data is passed on, so the view receives the HomeEntity without the
                // HttpResult that wraps it.
                getView().getHomeDataSuccess(baseObj.data);
            }

            @Override
            protected void onFail(String msg, int flags, Object data) {
                getView().showFails(msg);
            }
        });
    }
}
