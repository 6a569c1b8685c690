/*
 * Sends each aster-detail request to the model and passes the reply to the view. Every public
 * method passes its arguments to the matching mModel call and hands the returned request to
 * addSubscriber with a BaseSubscriber. On success the payload in bean.data goes to a view
 * callback, and on failure every method shows the message through showFails. createModel supplies
 * an AsterModel as the model.
 */
package com.dratenia.android.ui.aster.presenter;

import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.AsterDetailEntity;
import com.dratenia.android.entity.ComCommentEntity;
import com.dratenia.android.entity.CommentLikeEntity;
import com.dratenia.android.ui.aster.AsterContract;
import com.dratenia.android.ui.aster.model.AsterModel;

public class AsterDetailPresenter extends AsterContract.AsterDetailPresenter {
    @Override
    protected AsterContract.Model createModel() {
        return new AsterModel();
    }


    /**
     * position is final so the anonymous subscriber can capture it. It tells the view which list
     * row the returned CommentLikeEntity belongs to.
     */
    @Override
    public void likeAsterComment(String userId, int commentId,final int position) {
        addSubscriber(mModel.likeAsterComment(userId, commentId), new BaseSubscriber<HttpResult<CommentLikeEntity>>() {
            @Override
            protected void onSuccess(HttpResult<CommentLikeEntity> bean, int code) {
                getView().likeCommentSuccess(bean.data,position);
            }

            @Override
            protected void onFail(String msg, int code, Object data) {
                getView().showFails(msg);
            }
        });
    }

    /**
     * Works like likeAsterComment but uses the model's unlike request. It reports through the same
     * likeCommentSuccess callback, with the returned entity and the row position.
     */
    @Override
    public void unLikeAsterComment(String userId, int commentId,final int position) {
        addSubscriber(mModel.unLikeAsterComment(userId, commentId), new BaseSubscriber<HttpResult<CommentLikeEntity>>() {
            @Override
            protected void onSuccess(HttpResult<CommentLikeEntity> bean, int code) {
                getView().likeCommentSuccess(bean.data,position);
            }

            @Override
            protected void onFail(String msg, int code, Object data) {
                getView().showFails(msg);
            }
        });
    }

    @Override
    public void getAsterDetail(String userID, int asterId) {
        addSubscriber(mModel.getAsterDetail(userID, asterId), new BaseSubscriber<HttpResult<AsterDetailEntity>>() {
            @Override
            protected void onSuccess(HttpResult<AsterDetailEntity> bean, int code) {
                getView().getDetailSuccess(bean.data);
            }

            @Override
            protected void onFail(String msg, int code, Object data) {
                getView().showFails(msg);
            }
        });
    }

    /**
     * The success callback is empty, so no view method runs when this request succeeds and only a
     * failure reaches the view; unScAster below behaves the same way.
     */
    @Override
    public void scAster(String userId, int asterId) {
        addSubscriber(mModel.scAster(userId, asterId ), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult bean, int code) {
            }


            @Override
            protected void onFail(String msg, int code, Object data) {
                getView().showFails(msg);
            }
        });
    }

    @Override
    public void unScAster(String userId, int asterId) {
        addSubscriber(mModel.unScAster(userId, asterId ), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult bean, int code) {
            }


            @Override
            protected void onFail(String msg, int code, Object data) {
                getView().showFails(msg);
            }
        });
    }


    /**
     * offset is passed to the model unchanged. The presenter keeps no paging state, so the caller
     * must track how many comments it already holds. The whole ComCommentEntity goes to
     * getCommentDataSuccess.
     */
    @Override
    public void getAsterComment(String userId, int asterId, int offset) {
        addSubscriber(mModel.getAsterComment(userId, asterId, offset), new BaseSubscriber<HttpResult<ComCommentEntity>>() {
            @Override
            protected void onSuccess(HttpResult<ComCommentEntity> bean, int code) {
                getView().getCommentDataSuccess(bean.data);
            }

            @Override
            protected void onFail(String msg, int code, Object data) {
                getView().showFails(msg);
            }
        });
    }

    /**
     * commentId and msg go to the model together with asterId. On success the reply body is not
     * passed on, and the view only receives commentSuccess with no data.
     */
    @Override
    public void asterComment(String userId, int asterId, int commentId, String msg) {
        addSubscriber(mModel.asterComment(userId, asterId, commentId, msg), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult bean, int code) {
                getView().commentSuccess();
            }

            @Override
            protected void onFail(String msg, int code, Object data) {
                getView().showFails(msg);
            }
        });
    }

}
