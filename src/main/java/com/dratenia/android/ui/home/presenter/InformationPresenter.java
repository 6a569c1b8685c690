/*
 * Loads pages of information items for the information view. createModel supplies a HomeModel, and
 * getAllInformation subscribes to its request through addSubscriber, then passes the result data
 * to getAllSuccess or the error message to showFails.
 */
package com.dratenia.android.ui.home.presenter;

import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.InformationListEntity;
import com.dratenia.android.ui.home.HomeContract;
import com.dratenia.android.ui.home.model.HomeModel;

public class InformationPresenter extends HomeContract.InformationPresenter {
    @Override
    protected HomeContract.Model createModel() {
        return new HomeModel();
    }

    @Override
    public void getAllInformation(String user_id, int offset, int type) {
        // Only user_id and offset reach the model; type stays in this presenter and is returned to
        // the view with the data.
        addSubscriber(mModel.getAllInformation(user_id, offset), new BaseSubscriber<HttpResult<InformationListEntity>>() {
            @Override
            protected void onSuccess(HttpResult<InformationListEntity> baseObj, int flags) {
                getView().getAllSuccess(baseObj.data,type);
            }

            @Override
            protected void onFail(String msg, int flags, Object data) {
                getView().showFails(msg);
            }
        });
    }
}
