/*
 * Runs the data-list request for the fragment that owns it. It subscribes to DataModel's Flowable
 * through addSubscriber and passes the payload to getDataSuccess or the error text to showFail.
 * Each fragment creates its own presenter.
 */
package com.dratenia.android.ui.data;

import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.MyDataResult;

public class DataPresenter extends DataContract.Presenter {
    @Override
    protected DataContract.Model createModel() {
        return new DataModel();
    }

    @Override
    public void getMyData(int user_id, int type) {
        addSubscriber(mModel.getMyData(user_id, type), new BaseSubscriber<HttpResult<MyDataResult>>() {
            @Override
            protected void onSuccess(HttpResult<MyDataResult> data, int code) {
                // Forwards only data.data; the response code is dropped.
                getView().getDataSuccess(data.data);
            }

            @Override
            protected void onFail(String e, int code, Object data) {
                getView().showFail(e);
            }
        });
    }
}
