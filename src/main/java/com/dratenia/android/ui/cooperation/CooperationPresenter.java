/*
 * Connects CooperationActivity to CooperationModel. Each call takes a Flowable from the model and
 * subscribes to it through addSubscriber, using a BaseSubscriber that forwards the outcome to the
 * view. Loading the type list shows no loading indicator. The apply request shows one, and hides
 * it on success and on failure before reporting.
 */
package com.dratenia.android.ui.cooperation;

import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.CooperateEntity;

public class CooperationPresenter extends CooperationContract.Presenter {

    @Override
    protected CooperationContract.Model createModel() {
        // The mModel used below comes from this factory.
        return new CooperationModel();
    }

    @Override
    void getCooperateType(String user_id) {
        addSubscriber(mModel.getCooperateType(user_id), new BaseSubscriber<HttpResult<CooperateEntity>>() {
            @Override
            protected void onSuccess(HttpResult<CooperateEntity> data, int code) {
                // Only the payload data.data reaches the view; the code is not used.
                getView().getCooperateTypeSuccess(data.data);
            }

            @Override
            protected void onFail(String e, int code, Object data) {
                getView().showFails(e);
            }
        });
    }

    @Override
    void applyCooperate(String user_id, String email, String phone, String cooperate_type) {
        // Shown before subscribing, so the indicator covers the whole request.
        getView().showLoading();
        addSubscriber(mModel.applyCooperate(user_id, email, phone, cooperate_type), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult data, int code) {
                getView().hideLoading();
                getView().commitSuccess();
            }

            @Override
            protected void onFail(String e, int code, Object data) {
                // hideLoading runs before the report in both branches, so the indicator is taken
                // down whichever way the request ends.
                getView().hideLoading();
                getView().showFails(e);
            }
        });
    }
}
