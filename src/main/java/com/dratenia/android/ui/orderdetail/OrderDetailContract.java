/*
 * Declares the three parts of the order detail screen. The model fetches one order's detail as a
 * Flowable of HttpResult, and the view is told of success with the entity or of failure with a
 * message. The presenter ties the two together through BasePresenter.
 */
package com.dratenia.android.ui.orderdetail;

import com.dratenia.android.base.BaseModel;
import com.dratenia.android.base.BasePresenter;
import com.dratenia.android.base.BaseView;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.OrderDetailEntity;

import io.reactivex.Flowable;

public class OrderDetailContract {

    public static abstract class Model extends BaseModel {
        public abstract Flowable<HttpResult<OrderDetailEntity>> getOrderDetail(String user_id, int order_id);
    }

    public interface ProfessionalDetailView extends BaseView {
        void getDetailSuccess(OrderDetailEntity entity);

        void showFails(String msg);
    }

    public static abstract class ProfessionalDetailPresenter extends BasePresenter<Model, ProfessionalDetailView> {
        public abstract void getOrderDetail(String user_id, int order_id);
    }
}
