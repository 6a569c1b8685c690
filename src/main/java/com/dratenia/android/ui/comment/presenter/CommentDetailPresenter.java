/*
 * Drives a comment detail screen: loading one comment, liking or unliking it by kind, and posting
 * a new comment or reply. Each public method asks the model for a single Flowable and passes it to
 * addSubscriber with an anonymous BaseSubscriber. On success the subscriber forwards the payload
 * to a view callback; on failure it shows the message through showFails. mModel comes from
 * createModel, and the view is reached through getView only when a result arrives. The presenter
 * declares no fields of its own, so its calls do not depend on each other.
 */
package com.dratenia.android.ui.comment.presenter;

import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.CommentDetailEntity;
import com.dratenia.android.entity.CommentLikeEntity;
import com.dratenia.android.ui.comment.CommentContract;
import com.dratenia.android.ui.comment.model.CommentModel;

public class CommentDetailPresenter extends CommentContract.CommentDetailPresenter {
    @Override
    public void informationCommentDetail(String user_id, int information_comment_id) {
        // All three detail lookups report through getCommentDetailSuccess. The view gets the same
        // callback whether the comment came from information, an observatory or an aster.
        addSubscriber(mModel.informationCommentDetail(user_id, information_comment_id), new BaseSubscriber<HttpResult<CommentDetailEntity>>() {
            @Override
            protected void onSuccess(HttpResult<CommentDetailEntity> data, int code) {
                getView().getCommentDetailSuccess(data.data);
            }

            @Override
            protected void onFail(String message, int errorCode, Object data) {
                // Only the message reaches the view. errorCode and the failure data are dropped,
                // so the view cannot react differently to different server errors.
                getView().showFails(message);
            }
        });
    }

    @Override
    public void observatoryCommentDetail(String user_id, int observatory_comment_id) {
        addSubscriber(mModel.observatoryCommentDetail(user_id, observatory_comment_id), new BaseSubscriber<HttpResult<CommentDetailEntity>>() {
            @Override
            protected void onSuccess(HttpResult<CommentDetailEntity> data, int code) {
                getView().getCommentDetailSuccess(data.data);
            }

            @Override
            protected void onFail(String message, int errorCode, Object data) {
                getView().showFails(message);
            }
        });
    }

    @Override
    public void asterCommentDetail(String user_id, int celestial_body_comment_id) {
        addSubscriber(mModel.asterCommentDetail(user_id, celestial_body_comment_id), new BaseSubscriber<HttpResult<CommentDetailEntity>>() {
            @Override
            protected void onSuccess(HttpResult<CommentDetailEntity> data, int code) {
                getView().getCommentDetailSuccess(data.data);
            }

            @Override
            protected void onFail(String message, int errorCode, Object data) {
                getView().showFails(message);
            }
        });
    }

    /**
     * position is never sent to the server. The anonymous subscriber captures it and hands it back
     * with the result, so the view knows which item the answer belongs to even if other requests
     * finish first.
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

    /**
     * Like and unlike both end in likeInformationSuccess with the same arguments. The view can
     * tell them apart only from the returned CommentLikeEntity, not from which callback fired.
     */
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

    /**
     * Like and unlike of an aster comment share likeAsterSuccess in the same way, so the returned
     * entity is what tells the view the new state.
     */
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

    /**
     * Pass -1 as celestial_body_comment_id to leave it out of the request, as
     * CommentModel.asterComment does. replaySuccess receives no data because the response is a
     * bare HttpResult.
     */
    @Override
    public void asterComment(String user_id, int celestial_body_id, int celestial_body_comment_id, String content) {
        addSubscriber(mModel.asterComment(user_id, celestial_body_id, celestial_body_comment_id, content), new BaseSubscriber<HttpResult>() {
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
     * Posting to an observatory and to an information item both report through the same
     * argument-less replaySuccess as asterComment. The view therefore cannot tell from the
     * callback which of the three posts finished.
     */
    @Override
    public void observatoryComment(String user_id, int observatory_id, int observatory_comment_id, String content) {
        addSubscriber(mModel.observatoryComment(user_id, observatory_id, observatory_comment_id, content), new BaseSubscriber<HttpResult>() {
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

    @Override
    public void commentInformation(String user_id, int information_id, int information_comment_id, String content) {
        addSubscriber(mModel.commentInformation(user_id, information_id, information_comment_id, content), new BaseSubscriber<HttpResult>() {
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
     * Each presenter instance builds its own CommentModel, which is the mModel the methods above
     * call.
     */
    @Override
    protected CommentContract.Model createModel() {
        return new CommentModel();
    }
}
