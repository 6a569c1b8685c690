/*
 * Presenter that loads pages of orders and fetches a single order's details, with no actions that
 * change orders. The detail request shows a loading indicator and clears it whether the request
 * succeeds or fails. Only then does it pass on the result or the error message.
 */
package com.dratenia.android.ui.order.presenter;

import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.OrderDetailEntity;
import com.dratenia.android.entity.OrderListEntity;
import com.dratenia.android.ui.order.OrderContract;
import com.dratenia.android.ui.order.model.OrderModel;

public class LookPresenter extends OrderContract.LookPresenter {

    @Override
    protected OrderContract.Model createModel() {
        return new OrderModel();
    }

    @Override
    public void getOrder(String user_id, final int type, int offset, final int typeRecycle) {
        addSubscriber(mModel.getOrder(user_id, type, offset), new BaseSubscriber<HttpResult<OrderListEntity>>() {
            @Override
            protected void onSuccess(HttpResult<OrderListEntity> data, int state) {
                getView().getOrderSuccess(data.data, typeRecycle);
            }

            @Override
            protected void onFail(String message, int state, Object data) {
                getView().showFails(message);
            }
        });

    }

    @Override
    public void getOrderDetail(String user_id, int order_id) {
        getView().showLoading();
        addSubscriber(mModel.getOrderDetail(user_id, order_id), new BaseSubscriber<HttpResult<OrderDetailEntity>>() {
            @Override
            protected void onSuccess(HttpResult<OrderDetailEntity> data, int state) {
                getView().hideLoading();
                getView().getDetailSuccess(data.data);
            }

            @Override
            protected void onFail(String message, int state, Object data) {
                getView().hideLoading();
                getView().showFails(message);
            }
        });
    }
}
