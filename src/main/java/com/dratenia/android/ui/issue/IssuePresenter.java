/*
 * Creates an IssueModel and subscribes to its publish Flowable, hiding the loading state and then
 * calling publishSuccess or showFails on the view.
 */
package com.dratenia.android.ui.issue;

import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.retrofit.HttpResult;

import java.io.File;

public class IssuePresenter extends IssueContract.Presenter {
    @Override
    protected IssueContract.Model createModel() {
        return new IssueModel();
    }

    @Override
    void publish(String user_id, String content, File[] images, File video) {
        // Loading is shown here only when images are sent; the video path already shows loading in
        // the activity before compression, and text-only posts show none.
        if (images!=null){
            getView().showLoading();
        }
        addSubscriber(mModel.publish(user_id, content, images,video), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult result, int code) {
                getView().hideLoading();
                getView().publishSuccess();
            }
            @Override
            protected void onFail(String msg, int code, Object data) {
                getView().hideLoading();
                getView().showFails(msg);

            }
        });
    }

}
