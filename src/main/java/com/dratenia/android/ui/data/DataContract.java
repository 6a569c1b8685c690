/*
 * Contract for loading a user's data: the Presenter's getMyData mirrors the Model call, and the
 * View receives either a MyDataResult or a failure string.
 */
package com.dratenia.android.ui.data;

import com.dratenia.android.base.BaseModel;
import com.dratenia.android.base.BasePresenter;
import com.dratenia.android.base.BaseView;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.MyDataResult;

import io.reactivex.Flowable;

public class DataContract {

    public static abstract class Model extends BaseModel {
        /**
         * user_id is an int here, while the other contracts pass it as a String.
         */
        public abstract Flowable<HttpResult<MyDataResult>> getMyData(int user_id, int type);
    }

    public interface View extends BaseView {
        void getDataSuccess(MyDataResult data);

        void showFail(String e);
    }

    public static abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void getMyData(int user_id, int type);
    }
}
