/*
 * Connects the celestial-body tab to ScModel. Each public method hands a model Flowable and a
 * BaseSubscriber to addSubscriber. On success it passes the result to the matching view callback,
 * and on failure it passes the message to showFails. mModel and getView come from the base
 * presenter, and createModel supplies the model it uses.
 */
package com.dratenia.android.ui.sc.presenter;

import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.ScEntity;
import com.dratenia.android.ui.sc.ScContract;
import com.dratenia.android.ui.sc.model.ScModel;

public class ScAsterPresenter extends ScContract.ScAsterPresenter {
    @Override
    protected ScContract.Model createModel() {
        return new ScModel();
    }

    @Override
    public void sc(String user_id) {
        addSubscriber(mModel.sc(user_id), new BaseSubscriber<HttpResult<ScEntity>>() {
            @Override
            protected void onSuccess(HttpResult<ScEntity> result, int statusCode) {
                // Only result.data reaches the view. The fragment reads its celestial_body list
                // and ignores the observatory list in the same entity.
                getView().getScAsterSuccess(result.data);

            }

            @Override
            protected void onFail(String message, int statusCode, Object data) {
                getView().showFails(message);
            }
        });
    }

    @Override
    public void unCollectCelestialBody(String user_id, int celestial_body_id) {
        addSubscriber(mModel.unCollectCelestialBody(user_id,celestial_body_id), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult result, int statusCode) {
                // The fragment has already removed the row when it sent this request, so only the
                // view callback is made here.
                getView().cancelScSuccess();

            }

            @Override
            protected void onFail(String message, int statusCode, Object data) {
                getView().showFails(message);
            }
        });
    }


}
