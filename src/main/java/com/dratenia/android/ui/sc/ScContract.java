/*
 * Declares one model shared by two saved-item screens, one for celestial bodies and one for
 * observatories. Both presenters load the same ScEntity through sc(user_id), and each removes only
 * its own kind of item through the matching uncollect call.
 */
package com.dratenia.android.ui.sc;

import com.dratenia.android.base.BaseModel;
import com.dratenia.android.base.BasePresenter;
import com.dratenia.android.base.BaseView;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.ScEntity;

import io.reactivex.Flowable;

public class ScContract {

    public static abstract class Model extends BaseModel {
        public abstract Flowable<HttpResult<ScEntity>> sc(String user_id);

        /**
         * Returns a raw HttpResult with no payload type, so the caller learns only success or
         * failure, which the views report through cancelScSuccess or showFails.
         */
        public abstract Flowable<HttpResult> unCollectObservatory(String user_id, int observatory_id);

        public abstract Flowable<HttpResult> unCollectCelestialBody(String user_id, int celestial_body_id);
    }

    /**
     * Each view gets the same ScEntity and takes from it what its own list shows.
     */
    public interface ScAsterView extends BaseView {
        void getScAsterSuccess(ScEntity data);

        void cancelScSuccess();

        void showFails(String str);
    }

    public interface ScObservatoryView extends BaseView {
        void getScObservatorySuccess(ScEntity data);

        void cancelScSuccess();

        void showFails(String str);
    }

    public static abstract class ScAsterPresenter extends BasePresenter<Model, ScAsterView> {
        public abstract void sc(String user_id);

        public abstract void unCollectCelestialBody(String user_id, int celestial_body_id);
    }

    public static abstract class ScObservatoryPresenter extends BasePresenter<Model, ScObservatoryView> {
        public abstract void sc(String user_id);

        public abstract void unCollectObservatory(String user_id, int observatory_id);
    }
}
