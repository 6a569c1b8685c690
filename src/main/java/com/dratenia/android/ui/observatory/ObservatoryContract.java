/*
 * One Model serves two screens: a paged, keyword-filtered observatory list, and a single
 * observatory's detail with comments, comment likes and the sc/cancelSc pair. Each presenter
 * method takes the model call's arguments plus, for the list and for likes, one value the model
 * never receives (type, position). The view callbacks getAllObservatorySuccess and likeSuccess
 * carry those same parameters, so a result can be matched to its load kind or row. Every failure
 * reaches a view as a message string through showFails.
 */
package com.dratenia.android.ui.observatory;

import com.dratenia.android.base.BaseModel;
import com.dratenia.android.base.BasePresenter;
import com.dratenia.android.base.BaseView;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.CommentLikeEntity;
import com.dratenia.android.entity.ObservatoryDetailEntity;
import com.dratenia.android.entity.ObservatoryListEntity;

import io.reactivex.Flowable;

public class ObservatoryContract {

    public static abstract class Model extends BaseModel {
        /**
         * offset and keyword go to the server; the presenter's extra type argument does not.
         */
        public abstract Flowable<HttpResult<ObservatoryListEntity>> getAllObservatory(String user_id, int offset, String keyword);

        /**
         * The detail call takes the observatory id as a String, while comment, sc and cancelSc
         * take it as an int.
         */
        public abstract Flowable<HttpResult<ObservatoryDetailEntity>> getObservatoryDetail(String id, String user_id);

        public abstract Flowable<HttpResult> observatoryComment(int observatory_id, String user_id, String observatory_comment_id, String content);

        /**
         * id is the id passed by the caller, and the result arrives as a CommentLikeEntity rather
         * than a bare HttpResult.
         */
        public abstract Flowable<HttpResult<CommentLikeEntity>> like(int id, String user_id);

        public abstract Flowable<HttpResult> sc(int observatory_id, String user_id);

        public abstract Flowable<HttpResult> cancelSc(int observatory_id, String user_id);
    }

    public interface ObservatoryView extends BaseView {
        void getAllObservatorySuccess(ObservatoryListEntity data, int type);

        void showFails(String message);
    }

    public interface ObservatoryDetailView extends BaseView {
        void getDetailSuccess(ObservatoryDetailEntity data);

        void observatoryCommentSuccess();

        /**
         * position is the row the like was sent for, given back with the server's like data.
         */
        void likeSuccess(CommentLikeEntity data, int position);

        void scSuccess();

        void cancelScSuccess();

        void showFails(String message);
    }

    public static abstract class ObservatoryPresenter extends BasePresenter<Model, ObservatoryView> {
        public abstract void getAllObservatory(String user_id, int offset, String keyword, int type);
    }

    /**
     * The detail presenter has one method per model call except the list call, with position added
     * to like.
     */
    public static abstract class ObservatoryDetailPresenter extends BasePresenter<Model, ObservatoryDetailView> {
        public abstract void sc(int observatory_id, String user_id);

        public abstract void cancelSc(int observatory_id, String user_id);

        public abstract void like(int id, String user_id, int position);

        public abstract void getObservatoryDetail(String observatory_id, String user_id);

        public abstract void observatoryComment(int observatory_id, String user_id, String observatory_comment_id, String comment);
    }
}
