/*
 * Connects ActivityDetailActivity to SubjectModel. Each method subscribes to the model's Flowable
 * through addSubscriber and routes the BaseSubscriber callbacks to the view, passing the failure
 * text to showFails.
 */
package com.dratenia.android.ui.subject.presenter;

import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.ActivityDetailEntity;
import com.dratenia.android.ui.subject.SubjectContract;
import com.dratenia.android.ui.subject.model.SubjectModel;

public class ActivitiyDetailPresenter extends SubjectContract.ActivityDetailPresenter {
    @Override
    protected SubjectContract.Model createModel() {
        return new SubjectModel();
    }

    @Override
    public void getActivityDetail(String user_id, int activity_id) {
        // No loading indicator is shown here, and result.data is forwarded as received; the view
        // ignores null.
        addSubscriber(mModel.getActivityDetail(user_id, activity_id), new BaseSubscriber<HttpResult<ActivityDetailEntity>>() {
            @Override
            protected void onSuccess(HttpResult<ActivityDetailEntity> result, int code) {
                getView().getDetailSuccess(result.data);
            }

            @Override
            protected void onFail(String str, int code, Object object) {
                getView().showFails(str);
            }
        });
    }

    @Override
    public void addActivity(String user_id, int activity_id, String contact, String contact_phone, int number) {
        // The loading indicator is shown before subscribing and hidden in both onSuccess and
        // onFail, so a finished sign-up clears it either way.
        getView().showLoading();
        addSubscriber(mModel.addActivity(user_id, activity_id, contact, contact_phone, number), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult result, int code) {
                // The response body is not read. Success alone triggers addActivitySuccess, which
                // reloads the detail.
                getView().hideLoading();
                getView().addActivitySuccess();
            }

            @Override
            protected void onFail(String str, int code, Object object) {
                getView().hideLoading();
                getView().showFails(str);
            }
        });
    }
}
