/*
 * Defines the comment feature's contract: one Model for comment lists, likes, comment details,
 * replies and posts across observatories, information items, celestial bodies and published items,
 * plus three views and three presenters sharing that Model. CommentPresenter feeds list and like
 * results to CommentView, CommentDetailPresenter serves one comment's detail for
 * CommentDetailView, and PublishDetailPresenter covers one published item and its replies for
 * PublishDetailView. Several presenter methods add a type or a position that the Model never
 * receives, and the matching success callbacks take one as well.
 */
package com.dratenia.android.ui.comment;

import com.dratenia.android.base.BaseModel;
import com.dratenia.android.base.BasePresenter;
import com.dratenia.android.base.BaseView;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.ComCommentEntity;
import com.dratenia.android.entity.CommentDetailEntity;
import com.dratenia.android.entity.CommentLikeEntity;
import com.dratenia.android.entity.PublishDetailEntity;

import io.reactivex.Flowable;

public class CommentContract {

    public static abstract class Model extends BaseModel {
        /**
         * The three list calls share one shape: user id, the parent's id and an offset.
         */
        public abstract Flowable<HttpResult<ComCommentEntity>> getObservatoryComment(String user_id, int id, int offset);

        public abstract Flowable<HttpResult<ComCommentEntity>> getInformationComment(String user_id, int id, int offset);

        public abstract Flowable<HttpResult<ComCommentEntity>> getAsterComment(String user_id, int id, int offset);

        /**
         * Unlike the other calls, like puts the id before user_id, and this Model has no unlike
         * call to pair with it.
         */
        public abstract Flowable<HttpResult<CommentLikeEntity>> like(int id, String user_id);

        public abstract Flowable<HttpResult<CommentLikeEntity>> likeInformationComment(String user_id, int information_comment_id);

        public abstract Flowable<HttpResult<CommentLikeEntity>> unlikeInformationComment(String user_id, int information_comment_id);

        public abstract Flowable<HttpResult<CommentLikeEntity>> likeAsterComment(String user_id, int celestial_body_comment_id);

        public abstract Flowable<HttpResult<CommentLikeEntity>> unLikeAsterComment(String user_id, int celestial_body_comment_id);

        /**
         * Returns a PublishDetailEntity, which carries comment_list alongside the item's own
         * fields in the same response.
         */
        public abstract Flowable<HttpResult<PublishDetailEntity>> getPublishDetail(String user_id, int user_live_id);

        /**
         * The argument order is content then live_comment_id, unlike asterComment and its
         * siblings, which end with content.
         */
        public abstract Flowable<HttpResult> replayPublish(String user_id, int live_id, String content, int live_comment_id);

        public abstract Flowable<HttpResult<CommentDetailEntity>> informationCommentDetail(String user_id, int information_comment_id);

        public abstract Flowable<HttpResult<CommentDetailEntity>> observatoryCommentDetail(String user_id, int observatory_comment_id);

        public abstract Flowable<HttpResult<CommentDetailEntity>> asterCommentDetail(String user_id, int celestial_body_comment_id);

        /**
         * The three post calls take the user id, the parent id, a comment id and the content, in
         * that order, and return an untyped HttpResult.
         */
        public abstract Flowable<HttpResult> asterComment(String user_id, int celestial_body_id, int celestial_body_comment_id, String content);

        public abstract Flowable<HttpResult> observatoryComment(String user_id, int observatory_id, int observatory_comment_id, String content);

        public abstract Flowable<HttpResult> commentInformation(String user_id, int information_id, int information_comment_id, String content);

        public abstract Flowable<HttpResult<CommentLikeEntity>> likePublish(String user_id, int live_id);

        public abstract Flowable<HttpResult<CommentLikeEntity>> unLikePublish(String user_id, int live_id);
    }

    public interface CommentView extends BaseView {
        /**
         * type has no counterpart among the Model's list-call parameters.
         */
        void getCommentSuccess(ComCommentEntity data, int type);

        /**
         * Position comes first here, but PublishDetailView.likeSuccess takes data first.
         */
        void likeSuccess(int position, CommentLikeEntity data);

        void likeInformationSuccess(int position, CommentLikeEntity data);

        void likeAsterSuccess(int position, CommentLikeEntity data);

        void showFails(String s);
    }

    public interface CommentDetailView extends BaseView {
        void getCommentDetailSuccess(CommentDetailEntity entity);

        /**
         * CommentDetailView repeats CommentView's three like callbacks, with the same
         * position-first order.
         */
        void likeSuccess(int position, CommentLikeEntity data);

        void likeInformationSuccess(int position, CommentLikeEntity data);

        void likeAsterSuccess(int position, CommentLikeEntity data);

        /**
         * This is the view's only post-related success callback, so the three post calls of
         * CommentDetailPresenter all report success through this one place.
         */
        void replaySuccess();

        void showFails(String s);
    }

    public interface PublishDetailView extends BaseView {
        void getReplaySuccess(PublishDetailEntity entity);

        void replaySuccess();

        void likeSuccess(CommentLikeEntity data, int position);

        void showFails(String s);
    }

    public static abstract class CommentPresenter extends BasePresenter<Model, CommentView> {
        /**
         * Takes one more int than the Model call: type, last, which the Model never receives.
         */
        public abstract void getObservatoryComment(String user_id, int id, int offset, int type);

        public abstract void getInformationComment(String user_id, int id, int offset, int type);

        public abstract void getAsterComment(String user_id, int id, int offset, int type);

        /**
         * Same id-first order as Model.like, plus a position matching the position argument of
         * CommentView.likeSuccess.
         */
        public abstract void like(int id, String user_id, int position);

        public abstract void likeInformationComment(String user_id, int information_comment_id, int position);

        public abstract void unlikeInformationComment(String user_id, int information_comment_id, int position);

        public abstract void likeAsterComment(String user_id, int celestial_body_comment_id, int position);

        public abstract void unLikeAsterComment(String user_id, int celestial_body_comment_id, int position);
    }

    public static abstract class CommentDetailPresenter extends BasePresenter<Model, CommentDetailView> {
        public abstract void informationCommentDetail(String user_id, int information_comment_id);

        public abstract void observatoryCommentDetail(String user_id, int observatory_comment_id);

        public abstract void asterCommentDetail(String user_id, int celestial_body_comment_id);

        public abstract void like(int id, String user_id, int position);

        public abstract void likeInformationComment(String user_id, int information_comment_id, int position);

        public abstract void unlikeInformationComment(String user_id, int information_comment_id, int position);

        public abstract void likeAsterComment(String user_id, int celestial_body_comment_id, int position);

        public abstract void unLikeAsterComment(String user_id, int celestial_body_comment_id, int position);

        /**
         * Same argument order as the Model's post calls; no position is taken, and replaySuccess
         * has no parameters.
         */
        public abstract void asterComment(String user_id, int celestial_body_id, int celestial_body_comment_id, String content);

        public abstract void observatoryComment(String user_id, int observatory_id, int observatory_comment_id, String content);

        public abstract void commentInformation(String user_id, int information_id, int information_comment_id, String content);
    }

    /**
     * Covers one published item: loading it, replying to it, and toggling its like with a position
     * that likeSuccess also takes.
     */
    public static abstract class PublishDetailPresenter extends BasePresenter<Model, PublishDetailView> {
        public abstract void getPublishDetail(String user_id, int user_live_id);

        public abstract void replayPublish(String user_id, int live_id, String content, int live_comment_id);

        public abstract void likePublish(String user_id, int live_id, int position);

        public abstract void unLikePublish(String user_id, int live_id, int position);
    }
}
