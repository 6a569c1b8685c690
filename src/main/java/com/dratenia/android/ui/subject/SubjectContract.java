/*
 * Declares one model that serves two detail screens, an information article and an activity, and
 * gives each screen its own view and presenter. The information presenter loads the article, likes
 * or unlikes the article or one of its comments, and posts comments. The activity presenter loads
 * the activity and signs the user up for it. Both presenters are BasePresenters over the same
 * Model, so a Model implementation must supply every call even though each screen uses only part
 * of them.
 */
package com.dratenia.android.ui.subject;

import com.dratenia.android.base.BaseModel;
import com.dratenia.android.base.BasePresenter;
import com.dratenia.android.base.BaseView;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.ActivityDetailEntity;
import com.dratenia.android.entity.CommentLikeEntity;
import com.dratenia.android.entity.InformationDetailEntity;

import io.reactivex.Flowable;

public class SubjectContract {

    public static abstract class Model extends BaseModel {
        public abstract Flowable<HttpResult<InformationDetailEntity>> getInformationDetail(String user_id, int id);

        /**
         * Takes the article id, a comment id and the text. It returns a raw HttpResult, so only
         * success matters, and the view hears of it through commentSuccess.
         */
        public abstract Flowable<HttpResult> commentInformation(String user_id, int information_id, int information_comment_id, String content);

        /**
         * Liking and unliking, for articles and for comments alike, return a CommentLikeEntity.
         */
        public abstract Flowable<HttpResult<CommentLikeEntity>> likeInformation(String user_id, int information_id);

        public abstract Flowable<HttpResult<CommentLikeEntity>> unlikeInformation(String user_id, int information_id);

        public abstract Flowable<HttpResult<CommentLikeEntity>> likeInformationComment(String user_id, int information_comment_id);

        public abstract Flowable<HttpResult<CommentLikeEntity>> unlikeInformationComment(String user_id, int information_comment_id);

        public abstract Flowable<HttpResult<ActivityDetailEntity>> getActivityDetail(String user_id, int activity_id);

        /**
         * contact, contact_phone and number are passed through as given. A success reaches
         * ActivityDetailView only as addActivitySuccess, with no payload.
         */
        public abstract Flowable<HttpResult> addActivity(String user_id, int activity_id, String contact, String contact_phone, int number);
    }

    public interface ActivityDetailView extends BaseView {
        void getDetailSuccess(ActivityDetailEntity data);

        void addActivitySuccess();

        void showFails(String str);
    }

    public interface InForDetailView extends BaseView {
        void getDetailSuccess(InformationDetailEntity data);

        void commentSuccess();

        /**
         * position is the value the presenter received with the like call, handed back so the view
         * can tell which comment the result belongs to.
         */
        void likeCommentResult(CommentLikeEntity commentLikeEntity, int position);

        void unLikeCommentResult(CommentLikeEntity commentLikeEntity, int position);

        void showFails(String str);
    }

    public static abstract class ActivityDetailPresenter extends BasePresenter<Model, ActivityDetailView> {
        public abstract void getActivityDetail(String user_id, int activity_id);

        public abstract void addActivity(String user_id, int activity_id, String contact, String contact_phone, int number);
    }

    public static abstract class InForDetailPresenter extends BasePresenter<Model, InForDetailView> {
        public abstract void getInformationDetail(String user_id, int id);

        public abstract void likeInformation(String user_id, int information_id);

        public abstract void unlikeInformation(String user_id, int information_id);

        /**
         * The model call takes no position. The extra argument exists only to be returned in
         * likeCommentResult or unLikeCommentResult.
         */
        public abstract void likeInformationComment(String user_id, int information_comment_id, int position);

        public abstract void unlikeInformationComment(String user_id, int information_comment_id, int position);

        public abstract void commentInformation(String user_id, int information_id, int information_comment_id, String content);
    }
}
