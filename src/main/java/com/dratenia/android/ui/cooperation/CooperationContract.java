/*
 * Contract for the cooperation form: the Model fetches cooperation types and submits an
 * application, and the View hears back through three callbacks.
 */
package com.dratenia.android.ui.cooperation;

import com.dratenia.android.base.BaseModel;
import com.dratenia.android.base.BasePresenter;
import com.dratenia.android.base.BaseView;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.CooperateEntity;

import io.reactivex.Flowable;

public class CooperationContract {

    public static abstract class Model extends BaseModel {
        /**
         * These abstract methods have package access, so only subclasses in this package can
         * implement them.
         */
        abstract Flowable<HttpResult<CooperateEntity>> getCooperateType(String user_id);

        abstract Flowable<HttpResult> applyCooperate(String user_id, String email, String phone, String cooperate_type);
    }

    /**
     * Named View, so files that also use android.view.View must refer to this one as
     * CooperationContract.View.
     */
    public interface View extends BaseView {
        void getCooperateTypeSuccess(CooperateEntity cooperateEntity);

        void commitSuccess();

        void showFails(String e);
    }

    public static abstract class Presenter extends BasePresenter<Model, View> {
        abstract void getCooperateType(String user_id);

        abstract void applyCooperate(String user_id, String email, String phone, String cooperate_type);
    }
}
