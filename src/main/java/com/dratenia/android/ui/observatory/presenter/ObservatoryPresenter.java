/*
 * Loads one page of the observatory list for the list screen. getAllObservatory sends the user id,
 * offset and keyword through the model. type is never sent; the subscriber captures it and returns
 * it with the page to getAllObservatorySuccess, so the view knows whether to replace or append.
 * Failures go to showFails.
 */
package com.dratenia.android.ui.observatory.presenter;

import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.ObservatoryListEntity;
import com.dratenia.android.ui.observatory.ObservatoryContract;
import com.dratenia.android.ui.observatory.model.ObservatoryModel;

public class ObservatoryPresenter extends ObservatoryContract.ObservatoryPresenter {

    @Override
    protected ObservatoryContract.Model createModel() {
        return new ObservatoryModel();
    }

    @Override
    public void getAllObservatory(String user_id, int offset, String keyword,final int type) {
        addSubscriber(mModel.getAllObservatory(user_id,offset,keyword),new BaseSubscriber<HttpResult<ObservatoryListEntity>>(){

            @Override
            protected void onSuccess(HttpResult<ObservatoryListEntity> data, int responseCode) {
                getView().getAllObservatorySuccess(data.data,type);
            }

            @Override
            protected void onFail(String message, int responseCode, Object object) {
                getView().showFails(message);
            }
        });
    }
}
