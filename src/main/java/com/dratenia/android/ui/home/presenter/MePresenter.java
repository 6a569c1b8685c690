/*
 * Sends account requests for the "me" view: binding an email and switching mode. Both subscribe to
 * HomeModel requests through addSubscriber and hide the loading indicator in both success and
 * failure callbacks. bindEmail shows the indicator before subscribing; changeModel never calls
 * showLoading itself, yet hides the indicator in both callbacks. Neither method reads the response
 * body; success reports the caller's own argument back to the view.
 */
package com.dratenia.android.ui.home.presenter;

import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.ui.home.HomeContract;
import com.dratenia.android.ui.home.model.HomeModel;

public class MePresenter extends HomeContract.MePresenter {
    @Override
    protected HomeContract.Model createModel() {
        return new HomeModel();
    }

    @Override
    public void bindEmail(String user_id, final String email) {
        // The indicator is shown before the request is subscribed, and each callback hides it, so
        // it covers the whole request.
        getView().showLoading();
        addSubscriber(mModel.bindEmail(user_id, email), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult baseObj, int flags) {
                getView().hideLoading();
                // The email reported is the one the caller passed in, captured as a final
                // parameter, not a value read from the response.
                getView().bindEmailSuccess(email);
            }

            @Override
            protected void onFail(String msg, int flags, Object data) {
                getView().hideLoading();
                getView().showFails(msg);
            }
        });
    }

    @Override
    public void changeModel(int user_id, final int mode) {
        addSubscriber(mModel.changeModel(user_id, mode), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult baseObj, int flags) {
                getView().hideLoading();
                // The mode reported is the requested one, taken from the argument because the raw
                // HttpResult is not inspected.
                getView().changeModelSuccess(mode);
            }

            @Override
            protected void onFail(String msg, int flags, Object data) {
                getView().hideLoading();
                getView().showFails(msg);
            }
        });
    }
}
