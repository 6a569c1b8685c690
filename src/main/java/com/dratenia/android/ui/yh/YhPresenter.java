/*
 * Connects YhActivity to YhModel. yh subscribes to the model's request through addSubscriber, then
 * hands either the response data to getSuccess or the error message to showFails.
 */
package com.dratenia.android.ui.yh;

import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.YhEntity;

public class YhPresenter extends YhContract.Presenter {
    @Override
    protected YhContract.Model createModel() {
        return new YhModel();
    }

    @Override
    void yh(String user_id) {
        addSubscriber(mModel.yh(user_id), new BaseSubscriber<HttpResult<YhEntity>>() {
            @Override
            protected void onSuccess(HttpResult<YhEntity> yhEntityHttpResult, int code) {
                // Only the data part of the HttpResult is passed on; the code argument is not
                // checked here.
                getView().getSuccess(yhEntityHttpResult.data);
            }

            @Override
            protected void onFail(String msg, int errorCode, Object data) {
                // On failure the view gets the message and ends the list's loading state.
                getView().showFails(msg);

            }
        });



    }
}
