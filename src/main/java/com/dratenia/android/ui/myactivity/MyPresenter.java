/*
 * Connects MyActivity to Model. myData subscribes to the model's request and passes the response's
 * data object to getSuccess, or the failure message to showFails. createModel supplies the Model
 * that mModel holds.
 */
package com.dratenia.android.ui.myactivity;

import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.MyActivityEntity;

public class MyPresenter extends MyContract.Presenter {



    @Override
    protected MyContract.Model createModel() {
        return new Model();
    }

    @Override
    void myData(String user_id) {

        BaseSubscriber subscriber=new BaseSubscriber<HttpResult<MyActivityEntity>>(){

            @Override
            protected void onSuccess(HttpResult<MyActivityEntity> result, int code) {
                getView().getSuccess(result.data);
            }

            @Override
            protected void onFail(String msg, int code, Object data) {
                getView().showFails(msg);
            }
        };

        addSubscriber(mModel.myData(user_id),subscriber);

    }
}
