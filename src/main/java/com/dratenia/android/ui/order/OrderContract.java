/*
 * One Model serves every order tab: it pages a user's orders by type and offset, fetches one
 * order's detail, and cancels a booking, deletes an order or cancels a service by order id. Each
 * tab has its own view and presenter pair that exposes only the subset of those actions it uses;
 * AllView and AllPresenter hold the full set. Every presenter's getOrder takes an extra
 * typeRecycle that the model never receives, and each view's getOrderSuccess gets a typeRecycle
 * back to tell an initial load, refresh or load-more apart. deleteOrder likewise takes a row
 * position that deleteSuccess receives.
 */
package com.dratenia.android.ui.order;

import com.dratenia.android.base.BaseModel;
import com.dratenia.android.base.BasePresenter;
import com.dratenia.android.base.BaseView;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.OrderDetailEntity;
import com.dratenia.android.entity.OrderListEntity;

import io.reactivex.Flowable;

public class OrderContract {

    public static abstract class Model extends BaseModel {
        /**
         * type selects which order list to return (OrderSubFragment passes 2), and offset is the
         * number of rows the caller already holds.
         */
        public abstract Flowable<HttpResult<OrderListEntity>> getOrder(String user_id, int type, int offset);

        /**
         * cancelSub, deleteOrder and cancelService return a plain HttpResult with no payload type;
         * only the list and detail calls carry entities.
         */
        public abstract Flowable<HttpResult> cancelSub(String user_id, int order_id);

        public abstract Flowable<HttpResult> deleteOrder(String user_id, int order_id);

        public abstract Flowable<HttpResult> cancelService(String user_id, int order_id);

        public abstract Flowable<HttpResult<OrderDetailEntity>> getOrderDetail(String user_id, int order_id);
    }

    /**
     * AllView is the widest view, joining the callbacks the narrower views declare;
     * changeSubSuccess is declared here but not in any narrower view.
     */
    public interface AllView extends BaseView {
        void getOrderSuccess(OrderListEntity data, int typeRecycle);

        void showFails(String msg);

        void changeSubSuccess();

        void cancelSubSuccess();

        void deleteSuccess(int position);

        void cancelServiceSuccess();

        void getDetailSuccess(OrderDetailEntity entity);
    }

    /**
     * PaidView and SubView declare the same callbacks: list results, failures and booking
     * cancellation.
     */
    public interface PaidView extends BaseView {
        void getOrderSuccess(OrderListEntity data, int typeRecycle);

        void showFails(String msg);

        void cancelSubSuccess();
    }

    public interface SubView extends BaseView {
        void getOrderSuccess(OrderListEntity data, int typeRecycle);

        void showFails(String msg);

        void cancelSubSuccess();
    }

    /**
     * LookView adds order detail to the list callbacks, for actions that first need the full
     * order.
     */
    public interface LookView extends BaseView {
        void getOrderSuccess(OrderListEntity data, int typeRecycle);

        void showFails(String msg);

        void getDetailSuccess(OrderDetailEntity entity);
    }

    /**
     * CompleteView and CloseView are identical, with deletion as their only action besides the
     * list.
     */
    public interface CompleteView extends BaseView {
        void getOrderSuccess(OrderListEntity data, int typeRecycle);

        void showFails(String msg);

        void deleteSuccess(int position);
    }

    public interface CloseView extends BaseView {
        void getOrderSuccess(OrderListEntity data, int typeRecycle);

        void showFails(String msg);

        void deleteSuccess(int position);
    }

    /**
     * AfterView combines deletion with service cancellation.
     */
    public interface AfterView extends BaseView {
        void getOrderSuccess(OrderListEntity data, int typeRecycle);

        void showFails(String msg);

        void deleteSuccess(int position);

        void cancelServiceSuccess();
    }

    /**
     * AllPresenter is the only presenter that covers all five model calls.
     */
    public static abstract class AllPresenter extends BasePresenter<Model, AllView> {
        public abstract void getOrder(String user_id, int type, int offset, int typeRecycle);

        public abstract void cancelSub(String user_id, int order_id);

        /**
         * position is not part of the model request; it exists for the view's deleteSuccess.
         */
        public abstract void deleteOrder(String user_id, int order_id, int position);

        public abstract void cancelService(String user_id, int order_id);

        public abstract void getOrderDetail(String user_id, int order_id);
    }

    /**
     * Each narrower presenter keeps getOrder and adds just the actions its matching view has
     * callbacks for.
     */
    public static abstract class PaidPresenter extends BasePresenter<Model, PaidView> {
        public abstract void getOrder(String user_id, int type, int offset, int typeRecycle);

        public abstract void cancelSub(String user_id, int order_id);
    }

    public static abstract class SubPresenter extends BasePresenter<Model, SubView> {
        public abstract void getOrder(String user_id, int type, int offset, int typeRecycle);

        public abstract void cancelSub(String user_id, int order_id);
    }

    public static abstract class LookPresenter extends BasePresenter<Model, LookView> {
        public abstract void getOrder(String user_id, int type, int offset, int typeRecycle);

        public abstract void getOrderDetail(String user_id, int order_id);
    }

    public static abstract class CompletePresenter extends BasePresenter<Model, CompleteView> {
        public abstract void getOrder(String user_id, int type, int offset, int typeRecycle);

        public abstract void deleteOrder(String user_id, int order_id, int position);
    }

    public static abstract class ClosePresenter extends BasePresenter<Model, CloseView> {
        public abstract void getOrder(String user_id, int type, int offset, int typeRecycle);

        public abstract void deleteOrder(String user_id, int order_id, int position);
    }

    /**
     * AfterPresenter pairs with AfterView: deleteOrder feeds deleteSuccess and cancelService feeds
     * cancelServiceSuccess.
     */
    public static abstract class AfterPresenter extends BasePresenter<Model, AfterView> {
        public abstract void getOrder(String user_id, int type, int offset, int typeRecycle);

        public abstract void deleteOrder(String user_id, int order_id, int position);

        public abstract void cancelService(String user_id, int order_id);
    }
}
