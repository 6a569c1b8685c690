/*
 * Connects the observatory tab to ScModel. Each public method hands a model Flowable and a
 * BaseSubscriber to addSubscriber. On success it passes the result to the matching view callback,
 * and on failure it passes the message to showFails. It loads the same ScEntity as the
 * celestial-body presenter, and the view reads the observatory list from it.
 */
package com.dratenia.android.ui.sc.presenter;

import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.ScEntity;
import com.dratenia.android.ui.sc.ScContract;
import com.dratenia.android.ui.sc.model.ScModel;

public class ScObservatoryPresenter extends ScContract.ScObservatoryPresenter{
    @Override
    protected ScContract.Model createModel() {
        return new ScModel();
    }

    @Override
    public void sc(String user_id) {
        addSubscriber(mModel.sc(user_id), new BaseSubscriber<HttpResult<ScEntity>>() {
            @Override
            protected void onSuccess(HttpResult<ScEntity> result, int statusCode) {
                // The whole ScEntity is passed on, and the fragment picks out data.observatory.
                getView().getScObservatorySuccess(result.data);

            }

            @Override
            protected void onFail(String message, int statusCode, Object data) {
                getView().showFails(message);
            }
        });
    }

    @Override
    public void unCollectObservatory(String user_id, int observatory_id) {
        addSubscriber(mModel.unCollectObservatory(user_id,observatory_id), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult result, int statusCode) {
                // The row was removed from the adapter when the request was sent, so only the view
                // callback is made here.
                getView().cancelScSuccess();

            }

            @Override
            protected void onFail(String message, int statusCode, Object data) {
                getView().showFails(message);
            }
        });
    }
}
