/*
 * Sends the observatory detail screen's server requests: detail fetch, favourite (sc) and its
 * cancel, comment like, and comment posting. Each method hands the model's request and a
 * BaseSubscriber to addSubscriber. The subscriber's onSuccess forwards the result to the matching
 * view callback, and onFail passes the message to showFails. createModel returns a new
 * ObservatoryModel each time it is called.
 */
package com.dratenia.android.ui.observatory.presenter;

import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.CommentLikeEntity;
import com.dratenia.android.entity.ObservatoryDetailEntity;
import com.dratenia.android.ui.observatory.ObservatoryContract;
import com.dratenia.android.ui.observatory.model.ObservatoryModel;

public class ObservatoryDetailPresenter extends ObservatoryContract.ObservatoryDetailPresenter {

    @Override
    protected ObservatoryContract.Model createModel() {
        return new ObservatoryModel();
    }

    @Override
    public void sc(int observatory_id, String user_id) {
        // The success callback uses no response data. The view only gets scSuccess, and cancelSc
        // below does the same with cancelScSuccess.
        addSubscriber(mModel.sc(observatory_id,user_id),new BaseSubscriber<HttpResult>(){

            @Override
            protected void onSuccess(HttpResult data, int responseCode) {
                getView().scSuccess();
            }

            @Override
            protected void onFail(String message, int responseCode, Object object) {
                getView().showFails(message);
            }
        });
    }

    @Override
    public void cancelSc(int observatory_id, String user_id) {
        addSubscriber(mModel.cancelSc(observatory_id,user_id),new BaseSubscriber<HttpResult>(){

            @Override
            protected void onSuccess(HttpResult data, int responseCode) {
                getView().cancelScSuccess();
            }

            @Override
            protected void onFail(String message, int responseCode, Object object) {
                getView().showFails(message);
            }
        });
    }

    @Override
    public void like(int id, String user_id, final int position) {
        // position is final so the anonymous subscriber can capture it. It comes back beside the
        // CommentLikeEntity in likeSuccess, which lets the view update just that comment row.
        addSubscriber(mModel.like(id,user_id),new BaseSubscriber<HttpResult<CommentLikeEntity>>(){

            @Override
            protected void onSuccess(HttpResult<CommentLikeEntity> data, int responseCode) {
                getView().likeSuccess(data.data,position);
            }

            @Override
            protected void onFail(String message, int responseCode, Object object) {
                getView().showFails(message);
            }
        });
    }

    @Override
    public void getObservatoryDetail(String observatory_id, String user_id) {
        // The whole ObservatoryDetailEntity in data.data goes to getDetailSuccess, which reads
        // item from it without a null check.
        addSubscriber(mModel.getObservatoryDetail(observatory_id,user_id),new BaseSubscriber<HttpResult<ObservatoryDetailEntity>>(){

               @Override
               protected void onSuccess(HttpResult<ObservatoryDetailEntity> data, int responseCode) {
                   getView().getDetailSuccess(data.data);
               }

               @Override
               protected void onFail(String message, int responseCode, Object object) {
                   getView().showFails(message);
               }
           });

    }

    @Override
    public void observatoryComment(int observatory_id, String user_id,String observatory_comment_id, String comment) {
        // Only this request shows a loading indicator. Both callbacks hide it before anything
        // else, so it is cleared whether the post succeeds or fails.
        getView().showLoading();
        addSubscriber(mModel.observatoryComment(observatory_id,user_id,observatory_comment_id,comment),new BaseSubscriber<HttpResult>(){
            @Override
            protected void onSuccess(HttpResult data, int responseCode) {
                getView().hideLoading();
                getView().observatoryCommentSuccess();
            }

            @Override
            protected void onFail(String message, int responseCode, Object object) {
                getView().hideLoading();
                getView().showFails(message);
            }
        });
    }


}
