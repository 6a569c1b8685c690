/*
 * Handles one published live entry: loading its detail, posting a comment or reply to it, and
 * liking or unliking it. Each method builds one request through the CommentModel from createModel
 * and registers it with addSubscriber. Success goes to a view callback and failure messages go to
 * showFails. The list position is captured by the subscriber rather than sent to the server.
 */
package com.dratenia.android.ui.comment.presenter;

import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.CommentLikeEntity;
import com.dratenia.android.entity.PublishDetailEntity;
import com.dratenia.android.ui.comment.CommentContract;
import com.dratenia.android.ui.comment.model.CommentModel;

public class PublishDetailPresenter extends CommentContract.PublishDetailPresenter {

    @Override
    protected CommentContract.Model createModel() {
        return new CommentModel();
    }

    /**
     * The loaded detail reaches the view through getReplaySuccess, not through a detail-named
     * callback.
     */
    @Override
    public void getPublishDetail(String user_id, int user_live_id) {
        addSubscriber(mModel.getPublishDetail(user_id, user_live_id), new BaseSubscriber<HttpResult<PublishDetailEntity>>() {
            @Override
            protected void onSuccess(HttpResult<PublishDetailEntity> data, int code) {
                getView().getReplaySuccess(data.data);
            }

            @Override
            protected void onFail(String message, int errorCode, Object data) {
                getView().showFails(message);
            }
        });
    }

    /**
     * Pass -1 as live_comment_id to omit that key, as CommentModel.replayPublish does. Success
     * carries no data, only the replaySuccess signal.
     */
    @Override
    public void replayPublish(String user_id, int live_id, String content, int live_comment_id) {
        addSubscriber(mModel.replayPublish(user_id, live_id, content, live_comment_id), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult data, int code) {
                getView().replaySuccess();
            }

            @Override
            protected void onFail(String message, int errorCode, Object data) {
                getView().showFails(message);
            }
        });
    }

    /**
     * likeSuccess here takes data before position, the reverse of the order CommentPresenter uses
     * with its view.
     */
    @Override
    public void likePublish(String user_id, int live_id, int position) {
        addSubscriber(mModel.likePublish(user_id, live_id), new BaseSubscriber<HttpResult<CommentLikeEntity>>() {
            @Override
            protected void onSuccess(HttpResult<CommentLikeEntity> data, int code) {
                getView().likeSuccess(data.data, position);
            }

            @Override
            protected void onFail(String message, int errorCode, Object data) {
                getView().showFails(message);
            }
        });
    }

    /**
     * Unlike reports through the same likeSuccess callback as like, so the view learns the new
     * state only from the returned CommentLikeEntity.
     */
    @Override
    public void unLikePublish(String user_id, int live_id, int position) {
        addSubscriber(mModel.unLikePublish(user_id, live_id), new BaseSubscriber<HttpResult<CommentLikeEntity>>() {
            @Override
            protected void onSuccess(HttpResult<CommentLikeEntity> data, int code) {
                getView().likeSuccess(data.data, position);
            }

            @Override
            protected void onFail(String message, int errorCode, Object data) {
                getView().showFails(message);
            }
        });
    }
}
