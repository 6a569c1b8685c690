/*
 * Groups the home-area MVP contracts: one abstract Model holding every network call, each
 * returning a Flowable of HttpResult, and pairs of view interfaces and presenter bases for the
 * home, found, activity, information, me and subject screens. Each presenter base is typed on that
 * same Model and its own view. A concrete presenter therefore supplies the Model and implements
 * the requests, then reports back through the view's success callbacks or through showFails with a
 * message.
 */
package com.dratenia.android.ui.home;

import com.dratenia.android.base.BaseModel;
import com.dratenia.android.base.BasePresenter;
import com.dratenia.android.base.BaseView;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.ActivityListEntity;
import com.dratenia.android.entity.CommentLikeEntity;
import com.dratenia.android.entity.FoundListEntity;
import com.dratenia.android.entity.HomeEntity;
import com.dratenia.android.entity.InformationListEntity;

import io.reactivex.Flowable;

public class HomeContract {

    public static abstract class Model extends BaseModel {
        public abstract Flowable<HttpResult<HomeEntity>> getHomeData(String user_id);

        public abstract Flowable<HttpResult> bindEmail(String user_id, String email);

        public abstract Flowable<HttpResult<InformationListEntity>> getAllInformation(String user_id, int offset);

        public abstract Flowable<HttpResult<ActivityListEntity>> getAllActivity(String user_id);

        public abstract Flowable<HttpResult<FoundListEntity>> getFound(String user_id, int offset, int type);

        public abstract Flowable<HttpResult<CommentLikeEntity>> likePublish(String user_id, int live_id);

        public abstract Flowable<HttpResult<CommentLikeEntity>> unLikePublish(String user_id, int live_id);

        /**
         * Unlike the other requests, the user id here is an int, so the stored string id has to be
         * converted before calling.
         */
        public abstract Flowable<HttpResult> changeModel(int user_id, int mode);
    }

    public interface HomeView extends BaseView {
        void getHomeDataSuccess(HomeEntity homeEntity);

        void showFails(String msg);
    }

    public interface FoundView extends BaseView {
        /**
         * type echoes the type given to FoundPresenter.getFound, so the view can tell which
         * request the list answers.
         */
        void getFoundSuccess(FoundListEntity entity, int type);

        /**
         * position is never sent to the Model; the presenter's likePublish and unLikePublish carry
         * it through to this callback so the view knows which item the result belongs to.
         */
        void likeSuccess(CommentLikeEntity entity, int position);

        void showFails(String msg);
    }

    public interface ActivityView extends BaseView {
        void getAllSuccess(ActivityListEntity activityListEntity);

        void showFails(String msg);
    }

    public interface InformationView extends BaseView {
        /**
         * The Model's getAllInformation takes no type, so the presenter has to keep the type from
         * its own call and pass it here.
         */
        void getAllSuccess(InformationListEntity informationListEntity, int type);

        void showFails(String msg);
    }

    public interface MeView extends BaseView {
        void bindEmailSuccess(String email);

        void changeModelSuccess(int mode);

        void showFails(String msg);
    }

    /**
     * SubjectView and SubjectPresenter add nothing beyond their base types.
     */
    public interface SubjectView extends BaseView {
    }

    public static abstract class HomePresenter extends BasePresenter<Model, HomeView> {
        public abstract void getHomeData(String user_id);
    }

    public static abstract class FoundPresenter extends BasePresenter<Model, FoundView> {
        public abstract void getFound(String user_id, int offset, int type);

        public abstract void likePublish(String user_id, int live_id, int position);

        public abstract void unLikePublish(String user_id, int live_id, int position);
    }

    public static abstract class ActivityPresenter extends BasePresenter<Model, ActivityView> {
        public abstract void getAllActivity(String user_id);
    }

    public static abstract class InformationPresenter extends BasePresenter<Model, InformationView> {
        public abstract void getAllInformation(String user_id, int offset, int type);
    }

    public static abstract class MePresenter extends BasePresenter<Model, MeView> {
        public abstract void bindEmail(String user_id, String email);

        public abstract void changeModel(int user_id, int mode);
    }

    public static abstract class SubjectPresenter extends BasePresenter<Model, SubjectView> {
    }
}
