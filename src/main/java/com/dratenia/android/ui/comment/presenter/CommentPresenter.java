/*
 * Loads the comment list for an observatory, an information item or an aster, and likes or unlikes
 * entries in that list. Each method builds one request through the CommentModel returned by
 * createModel and registers it with addSubscriber. The BaseSubscriber sends success data to a view
 * callback and failure messages to showFails. Arguments such as type and position are not sent to
 * the server. The subscriber captures them and returns them with the result, which lets the view
 * match each answer to the call that asked for it.
 */
package com.dratenia.android.ui.comment.presenter;

import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.ComCommentEntity;
import com.dratenia.android.entity.CommentLikeEntity;
import com.dratenia.android.ui.comment.CommentContract;
import com.dratenia.android.ui.comment.model.CommentModel;

public class CommentPresenter extends CommentContract.CommentPresenter {

    @Override
    protected CommentContract.Model createModel() {
        return new CommentModel();
    }

    /**
     * offset goes to the model unchanged. type is only echoed into getCommentSuccess. All three
     * list loads share that callback, so type is the only thing that tells the view which call a
     * given list answers.
     */
    @Override
    public void getObservatoryComment(String user_id, int id, int offset, int type) {
        addSubscriber(mModel.getObservatoryComment(user_id, id, offset), new BaseSubscriber<HttpResult<ComCommentEntity>>() {
            @Override
            protected void onSuccess(HttpResult<ComCommentEntity> data, int code) {
                getView().getCommentSuccess(data.data, type);
            }

            @Override
            protected void onFail(String message, int errorCode, Object data) {
                // Only the message is shown. errorCode and data are ignored here, as in every
                // failure branch of this class.
                getView().showFails(message);
            }
        });
    }

    @Override
    public void getInformationComment(String user_id, int id, int offset, int type) {
        addSubscriber(mModel.getInformationComment(user_id, id, offset), new BaseSubscriber<HttpResult<ComCommentEntity>>() {
            @Override
            protected void onSuccess(HttpResult<ComCommentEntity> data, int code) {
                getView().getCommentSuccess(data.data, type);
            }

            @Override
            protected void onFail(String message, int errorCode, Object data) {
                getView().showFails(message);
            }
        });
    }

    @Override
    public void getAsterComment(String user_id, int id, int offset, int type) {
        addSubscriber(mModel.getAsterComment(user_id, id, offset), new BaseSubscriber<HttpResult<ComCommentEntity>>() {
            @Override
            protected void onSuccess(HttpResult<ComCommentEntity> data, int code) {
                getView().getCommentSuccess(data.data, type);
            }

            @Override
            protected void onFail(String message, int errorCode, Object data) {
                getView().showFails(message);
            }
        });
    }

    /**
     * The view receives likeSuccess with position first and data second. PublishDetailPresenter's
     * view callback of the same name takes them in the opposite order.
     */
    @Override
    public void like(int id, String user_id, int position) {
        addSubscriber(mModel.like(id, user_id), new BaseSubscriber<HttpResult<CommentLikeEntity>>() {
            @Override
            protected void onSuccess(HttpResult<CommentLikeEntity> data, int code) {
                getView().likeSuccess(position, data.data);
            }

            @Override
            protected void onFail(String message, int errorCode, Object data) {
                getView().showFails(message);
            }
        });
    }

    @Override
    public void likeInformationComment(String user_id, int information_comment_id, int position) {
        addSubscriber(mModel.likeInformationComment(user_id, information_comment_id), new BaseSubscriber<HttpResult<CommentLikeEntity>>() {
            @Override
            protected void onSuccess(HttpResult<CommentLikeEntity> data, int code) {
                getView().likeInformationSuccess(position, data.data);
            }

            @Override
            protected void onFail(String message, int errorCode, Object data) {
                getView().showFails(message);
            }
        });
    }

    /**
     * Unlike reports through likeInformationSuccess, the same callback as like. The returned
     * CommentLikeEntity has to carry the resulting state.
     */
    @Override
    public void unlikeInformationComment(String user_id, int information_comment_id, int position) {
        addSubscriber(mModel.unlikeInformationComment(user_id, information_comment_id), new BaseSubscriber<HttpResult<CommentLikeEntity>>() {
            @Override
            protected void onSuccess(HttpResult<CommentLikeEntity> data, int code) {
                getView().likeInformationSuccess(position, data.data);
            }

            @Override
            protected void onFail(String message, int errorCode, Object data) {
                getView().showFails(message);
            }
        });
    }

    @Override
    public void likeAsterComment(String user_id, int celestial_body_comment_id, int position) {
        addSubscriber(mModel.likeAsterComment(user_id, celestial_body_comment_id), new BaseSubscriber<HttpResult<CommentLikeEntity>>() {
            @Override
            protected void onSuccess(HttpResult<CommentLikeEntity> data, int code) {
                getView().likeAsterSuccess(position, data.data);
            }

            @Override
            protected void onFail(String message, int errorCode, Object data) {
                getView().showFails(message);
            }
        });
    }

    /**
     * Unlike of an aster comment likewise reports through likeAsterSuccess, the callback used by
     * likeAsterComment.
     */
    @Override
    public void unLikeAsterComment(String user_id, int celestial_body_comment_id, int position) {
        addSubscriber(mModel.unLikeAsterComment(user_id, celestial_body_comment_id), new BaseSubscriber<HttpResult<CommentLikeEntity>>() {
            @Override
            protected void onSuccess(HttpResult<CommentLikeEntity> data, int code) {
                getView().likeAsterSuccess(position, data.data);
            }

            @Override
            protected void onFail(String message, int errorCode, Object data) {
                getView().showFails(message);
            }
        });
    }
}
