/*
 * MVP contract for one user's activity data. The model's myData(user_id) returns a Flowable of
 * HttpResult wrapping a single MyActivityEntity. The presenter exposes a matching myData, and the
 * view receives getSuccess or a failure message through showFails.
 */
package com.dratenia.android.ui.myactivity;

import com.dratenia.android.base.BaseModel;
import com.dratenia.android.base.BasePresenter;
import com.dratenia.android.base.BaseView;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.MyActivityEntity;

import io.reactivex.Flowable;

public class MyContract {

    public static abstract class Model extends BaseModel {
        abstract Flowable<HttpResult<MyActivityEntity>> myData(String user_id);
    }

    public interface View extends BaseView {
        void getSuccess(MyActivityEntity activityEntities);

        void showFails(String msg);
    }

    public static abstract class Presenter extends BasePresenter<Model, View> {
        abstract void myData(String user_id);
    }
}
