/*
 * Loads one order's detail through the model and passes the outcome to the attached view. A
 * successful response hands its data payload to getDetailSuccess, and a failure passes the error
 * message to showFails.
 */
package com.dratenia.android.ui.orderdetail.presenter;

import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.OrderDetailEntity;
import com.dratenia.android.ui.orderdetail.OrderDetailContract;
import com.dratenia.android.ui.orderdetail.model.OrderDetailModel;

public class ProfessionalDetailPresenter extends OrderDetailContract.ProfessionalDetailPresenter {
    @Override
    protected OrderDetailContract.Model createModel() {
        return new OrderDetailModel();
    }

    @Override
    public void getOrderDetail(String user_id, int order_id) {
        // The request is registered through addSubscriber, so its result arrives in the callbacks
        // below instead of as a return value.
        addSubscriber(mModel.getOrderDetail(user_id, order_id), new BaseSubscriber<HttpResult<OrderDetailEntity>>() {

            @Override
            protected void onSuccess(HttpResult<OrderDetailEntity> result, int code) {
                getView().getDetailSuccess(result.data);
            }

            @Override
            protected void onFail(String errorMsg, int state, Object object) {
                getView().showFails(errorMsg);
            }
        });
    }
}
