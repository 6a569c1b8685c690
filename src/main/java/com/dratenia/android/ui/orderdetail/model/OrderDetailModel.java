/*
 * Builds the order detail request. user_id and order_id go into a map, BaseModel's createAesBody
 * turns the map into the request body, and the OrderApi service from RetrofitHelper returns the
 * response as a Flowable.
 */
package com.dratenia.android.ui.orderdetail.model;

import com.dratenia.android.api.OrderApi;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.base.retrofit.RetrofitHelper;
import com.dratenia.android.entity.OrderDetailEntity;
import com.dratenia.android.ui.orderdetail.OrderDetailContract;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

public class OrderDetailModel extends OrderDetailContract.Model {

    @Override
    public Flowable<HttpResult<OrderDetailEntity>> getOrderDetail(String user_id, int order_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        // order_id is boxed to an Integer here, so it goes into the body as a number, not as text.
        map.put("order_id", order_id);
        return RetrofitHelper.createApi(OrderApi.class).getOrderDetail(createAesBody(map));
    }
}
