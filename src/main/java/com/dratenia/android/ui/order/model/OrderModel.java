/*
 * Builds each order request as a map of named parameters, turns it into a request body with
 * createAesBody, and passes that body to the matching OrderApi method obtained from
 * RetrofitHelper.createApi. Every call sends user_id; the list call adds type and offset, and the
 * rest add order_id. Each method returns the Flowable as is, so the request goes out only when it
 * is subscribed.
 */
package com.dratenia.android.ui.order.model;

import com.dratenia.android.api.OrderApi;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.base.retrofit.RetrofitHelper;
import com.dratenia.android.entity.OrderDetailEntity;
import com.dratenia.android.entity.OrderListEntity;
import com.dratenia.android.ui.order.OrderContract;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

public class OrderModel extends OrderContract.Model {

    @Override
    public Flowable<HttpResult<OrderListEntity>> getOrder(String user_id, int type, int offset) {
        // Keys are the request's parameter names; the int values are boxed to Integer in the
        // Object map.
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("type", type);
        map.put("offset", offset);
        // createAesBody is inherited from the model's base class; every method here builds its
        // body the same way.
        return RetrofitHelper.createApi(OrderApi.class).getOrder(createAesBody(map));
    }

    @Override
    public Flowable<HttpResult> cancelSub(String user_id, int order_id) {
        // cancelSub, deleteOrder, cancelService and getOrderDetail send the same two keys and
        // differ only in the OrderApi method called.
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("order_id", order_id);
        return RetrofitHelper.createApi(OrderApi.class).cancelSub(createAesBody(map));
    }

    @Override
    public Flowable<HttpResult> deleteOrder(String user_id, int order_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("order_id", order_id);
        return RetrofitHelper.createApi(OrderApi.class).deleteOrder(createAesBody(map));
    }

    @Override
    public Flowable<HttpResult> cancelService(String user_id, int order_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("order_id", order_id);
        return RetrofitHelper.createApi(OrderApi.class).cancelService(createAesBody(map));
    }

    @Override
    public Flowable<HttpResult<OrderDetailEntity>> getOrderDetail(String user_id, int order_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("order_id", order_id);
        return RetrofitHelper.createApi(OrderApi.class).getOrderDetail(createAesBody(map));
    }
}
