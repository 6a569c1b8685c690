/*
 * Loads the activity list for the home screen's activity view. createModel supplies a HomeModel as
 * mModel, getAllActivity subscribes to its request through addSubscriber, and the callbacks pass
 * the result's data to getAllSuccess or the error message to showFails.
 */
package com.dratenia.android.ui.home.presenter;

import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.ActivityListEntity;
import com.dratenia.android.ui.home.HomeContract;
import com.dratenia.android.ui.home.model.HomeModel;

public class ActivityPresenter extends HomeContract.ActivityPresenter {
    @Override
    protected HomeContract.Model createModel() {
        return new HomeModel();
    }

    @Override
    public void getAllActivity(String user_id) {
        addSubscriber(mModel.getAllActivity(user_id), new BaseSubscriber<HttpResult<ActivityListEntity>>() {
            @Override
            protected void onSuccess(HttpResult<ActivityListEntity> baseObj, int flags) {
                // Only the data payload reaches the view; the rest of the HttpResult and the flags
                // are not used.
                getView().getAllSuccess(baseObj.data);
            }

            @Override
            protected void onFail(String msg, int flags, Object data) {
                getView().showFails(msg);
            }
        });
    }
}
