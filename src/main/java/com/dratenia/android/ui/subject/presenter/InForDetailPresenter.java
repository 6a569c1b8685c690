/*
 * Connects InForDetailActivity to SubjectModel for loading an information item, liking or unliking
 * it, liking or unliking its comments, and posting comments. Each method subscribes to the model's
 * Flowable with addSubscriber. Failures go to the view's showFails, while successes call a view
 * method with the result's data. The position argument of the comment-like calls is not sent to
 * the server. The subscriber holds it and hands it back so the view can update that row of the
 * comment list.
 */
package com.dratenia.android.ui.subject.presenter;

import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.CommentLikeEntity;
import com.dratenia.android.entity.InformationDetailEntity;
import com.dratenia.android.ui.subject.SubjectContract;
import com.dratenia.android.ui.subject.model.SubjectModel;

public class InForDetailPresenter extends SubjectContract.InForDetailPresenter {
    @Override
    protected SubjectContract.Model createModel() {
        return new SubjectModel();
    }

    @Override
    public void getInformationDetail(String user_id, int id) {
        addSubscriber(mModel.getInformationDetail(user_id, id), new BaseSubscriber<HttpResult<InformationDetailEntity>>() {
            @Override
            protected void onSuccess(HttpResult<InformationDetailEntity> result, int code) {
                // Each successful load reaches getDetailSuccess, which also posts a list-refresh
                // event.
                getView().getDetailSuccess(result.data);
            }

            @Override
            protected void onFail(String str, int code, Object object) {
                getView().showFails(str);
            }
        });
    }

    @Override
    public void likeInformation(String user_id, int information_id) {
        addSubscriber(mModel.likeInformation(user_id,information_id), new BaseSubscriber<HttpResult<CommentLikeEntity>>() {
            @Override
            protected void onFail(String str, int code, Object object) {
                getView().showFails(str);
            }

            // Success is ignored because the checkbox already shows the new state from the tap
            // that triggered the request. The returned CommentLikeEntity is not used.
            @Override
            protected void onSuccess(HttpResult<CommentLikeEntity> result, int code) {

            }
        });
    }

    @Override
    public void unlikeInformation(String user_id, int information_id) {
        addSubscriber(mModel.unlikeInformation(user_id, information_id), new BaseSubscriber<HttpResult<CommentLikeEntity>>() {
            @Override
            protected void onFail(String str, int code, Object object) {
                getView().showFails(str);
            }

            @Override
            protected void onSuccess(HttpResult<CommentLikeEntity> result, int code) {

            }
        });
    }

    @Override
    public void likeInformationComment(String user_id, int information_comment_id, int position) {
        addSubscriber(mModel.likeInformationComment(user_id, information_comment_id), new BaseSubscriber<HttpResult<CommentLikeEntity>>() {
            @Override
            protected void onSuccess(HttpResult<CommentLikeEntity> result, int code) {
                // position is captured from the enclosing call, so a late response updates the row
                // index that was tapped even if other rows were liked meanwhile.
                getView().likeCommentResult(result.data, position);
            }

            @Override
            protected void onFail(String str, int code, Object object) {
                getView().showFails(str);
            }
        });
    }

    @Override
    public void unlikeInformationComment(String user_id, int information_comment_id, int position) {
        addSubscriber(mModel.unlikeInformationComment(user_id, information_comment_id), new BaseSubscriber<HttpResult<CommentLikeEntity>>() {
            @Override
            protected void onSuccess(HttpResult<CommentLikeEntity> result, int code) {
                getView().unLikeCommentResult(result.data, position);
            }

            @Override
            protected void onFail(String str, int code, Object object) {
                getView().showFails(str);
            }
        });
    }

    @Override
    public void commentInformation(String user_id, int information_id, int information_comment_id, String content) {
        // information_comment_id passes through unchanged, and -1 makes the model omit the
        // parent-comment key.
        addSubscriber(mModel.commentInformation(user_id, information_id, information_comment_id, content), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult result, int code) {
                // The view responds by reloading the detail, which brings back the new comment and
                // total.
                getView().commentSuccess();
            }

            @Override
            protected void onFail(String str, int code, Object object) {
                getView().showFails(str);
            }
        });
    }
}
