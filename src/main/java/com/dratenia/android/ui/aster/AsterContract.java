/*
 * Defines the contract for a body list screen and a body detail screen that share one Model.
 * AsterPresenter loads types and lists for AsterView; AsterDetailPresenter loads one body's detail
 * and comments, toggles scAster/unScAster, and posts and likes comments for AsterDetailView. Some
 * presenter calls take an extra client-side argument, a type or a position, that the Model never
 * receives, and the matching view callbacks take one too.
 */
package com.dratenia.android.ui.aster;

import com.dratenia.android.base.BaseModel;
import com.dratenia.android.base.BasePresenter;
import com.dratenia.android.base.BaseView;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.AsterDetailEntity;
import com.dratenia.android.entity.AsterListEntity;
import com.dratenia.android.entity.AsterTypeEntity;
import com.dratenia.android.entity.ComCommentEntity;
import com.dratenia.android.entity.CommentLikeEntity;

import io.reactivex.Flowable;

public class AsterContract {

    public static abstract class Model extends BaseModel {
        public abstract Flowable<HttpResult<AsterTypeEntity>> getAsterTye(String user_id);

        /**
         * Each parameter becomes a request key of the same name in AsterModel.getAster; type_id
         * and keyword are strings, while observatory_id and check are ints.
         */
        public abstract Flowable<HttpResult<AsterListEntity>> getAster(String user_id, int offset, String sort, String type_id, String keyword, int observatory_id, int check);

        public abstract Flowable<HttpResult<AsterDetailEntity>> getAsterDetail(String user_id, int celestial_body_id);

        public abstract Flowable<HttpResult> scAster(String user_id, int celestial_body_id);

        public abstract Flowable<HttpResult> unScAster(String user_id, int celestial_body_id);

        public abstract Flowable<HttpResult<ComCommentEntity>> getAsterComment(String user_id, int celestial_body_id, int offset);

        public abstract Flowable<HttpResult> asterComment(String user_id, int celestial_body_id, int celestial_body_comment_id, String content);

        public abstract Flowable<HttpResult<CommentLikeEntity>> likeAsterComment(String user_id, int celestial_body_comment_id);

        public abstract Flowable<HttpResult<CommentLikeEntity>> unLikeAsterComment(String user_id, int celestial_body_comment_id);
    }

    public interface AsterView extends BaseView {
        void getAsterTypeSuccess(AsterTypeEntity data);

        /**
         * This type is not a field of the Model's getAster request.
         */
        void getAsterSuccess(AsterListEntity data, int type);

        void showFails(String msg);
    }

    public interface AsterDetailView extends BaseView {
        void getDetailSuccess(AsterDetailEntity bean);

        void getCommentDataSuccess(ComCommentEntity bean);

        void commentSuccess();

        void likeCommentSuccess(CommentLikeEntity data, int position);

        void showFails(String msg);
    }

    public static abstract class AsterPresenter extends BasePresenter<Model, AsterView> {
        public abstract void getAsterTye(String userId);

        /**
         * The order differs from Model.getAster: type sits between keyword and observatoryId, and
         * since type, observatoryId and check are all ints, a misordered pass-through still
         * compiles.
         */
        public abstract void getAster(String userId, int offset, String sort, String type_id, String keyword, int type, int observatoryId, int check);
    }

    public static abstract class AsterDetailPresenter extends BasePresenter<Model, AsterDetailView> {
        public abstract void getAsterDetail(String userId, int asterId);

        public abstract void scAster(String userId, int asterId);

        public abstract void unScAster(String userId, int asterId);

        public abstract void getAsterComment(String userId, int asterId, int offset);

        public abstract void asterComment(String userId, int asterId, int commentId, String msg);

        /**
         * position is not sent to the Model's like call; likeCommentSuccess takes a position as
         * well.
         */
        public abstract void likeAsterComment(String userId, int commentId, int position);

        public abstract void unLikeAsterComment(String userId, int commentId, int position);
    }
}
