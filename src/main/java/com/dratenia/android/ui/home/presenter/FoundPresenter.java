/*
 * Loads pages of found posts and sends like or unlike requests, reporting results to the found
 * view. Each method subscribes to a HomeModel request through addSubscriber. Extra arguments that
 * the server never receives, type and position, are captured by the callbacks and passed back to
 * the view unchanged together with the response data. Every failure path calls showFails with only
 * the message.
 */
package com.dratenia.android.ui.home.presenter;

import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.CommentLikeEntity;
import com.dratenia.android.entity.FoundListEntity;
import com.dratenia.android.ui.home.HomeContract;
import com.dratenia.android.ui.home.model.HomeModel;

public class FoundPresenter extends HomeContract.FoundPresenter {
    @Override
    protected HomeContract.Model createModel() {
        return new HomeModel();
    }

    @Override
    public void getFound(String user_id,int offset, int type) {
        // type goes to the model, which leaves it out of the request body, so its only effect is
        // as the value echoed to getFoundSuccess.
        addSubscriber(mModel.getFound(user_id, offset,type), new BaseSubscriber<HttpResult<FoundListEntity>>() {
            @Override
            protected void onSuccess(HttpResult<FoundListEntity> baseObj, int flags) {
                getView().getFoundSuccess(baseObj.data,type);
            }

            @Override
            protected void onFail(String msg, int flags, Object data) {
                getView().showFails(msg);
            }
        });
    }

    @Override
    public void likePublish(String user_id, int live_id, int position) {
        // position is not given to the model; it is captured here and reported back with the
        // response data.
        addSubscriber(mModel.likePublish(user_id, live_id), new BaseSubscriber<HttpResult<CommentLikeEntity>>() {
            @Override
            protected void onSuccess(HttpResult<CommentLikeEntity> baseObj, int flags) {
                getView().likeSuccess(baseObj.data,position);
            }

            @Override
            protected void onFail(String msg, int flags, Object data) {
                getView().showFails(msg);
            }
        });
    }

    @Override
    public void unLikePublish(String user_id, int live_id, int position) {
        addSubscriber(mModel.unLikePublish(user_id, live_id), new BaseSubscriber<HttpResult<CommentLikeEntity>>() {
            @Override
            protected void onSuccess(HttpResult<CommentLikeEntity> baseObj, int flags) {
                // Unlike reports through the same likeSuccess callback as like, so the view
                // receives both results in the same form.
                getView().likeSuccess(baseObj.data,position);
            }

            @Override
            protected void onFail(String msg, int flags, Object data) {
                // The flags and data supplied on failure are ignored; the view gets the message
                // alone.
                getView().showFails(msg);
            }
        });
    }
}
