/*
 * Declares the model, view and presenter for a single load, yh(user_id). Its YhEntity result
 * reaches the view through getSuccess, and a failure reaches it as a message through showFails.
 */
package com.dratenia.android.ui.yh;

import com.dratenia.android.base.BaseModel;
import com.dratenia.android.base.BasePresenter;
import com.dratenia.android.base.BaseView;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.YhEntity;

import io.reactivex.Flowable;

public class YhContract {

    public static abstract class Model extends BaseModel {
        /**
         * Package-private, so only classes in com.dratenia.android.ui.yh can override or call it.
         */
        abstract Flowable<HttpResult<YhEntity>> yh(String user_id);
    }

    public interface View extends BaseView {
        void getSuccess(YhEntity entity);

        void showFails(String msg);
    }

    public static abstract class Presenter extends BasePresenter<Model, View> {
        abstract void yh(String user_id);
    }
}
