/*
 * Presenter that loads pages of orders and cancels a subscription. Each action runs an OrderModel
 * request through addSubscriber, and the view gets the result on success or the error message
 * through showFails on failure.
 */
package com.dratenia.android.ui.order.presenter;

import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.OrderListEntity;
import com.dratenia.android.ui.order.OrderContract;
import com.dratenia.android.ui.order.model.OrderModel;

public class SubPresenter extends OrderContract.SubPresenter {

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
    public void cancelSub(String user_id, int order_id) {
        addSubscriber(mModel.cancelSub(user_id, order_id), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult data, int state) {
                getView().cancelSubSuccess();
            }

            @Override
            protected void onFail(String message, int state, Object data) {
                getView().showFails(message);
            }
        });
    }
}
