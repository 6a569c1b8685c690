/*
 * Retrofit endpoints under order/ for order lists and detail, deletion, service requests and
 * cancellation, coupons, confirmation and payment. All use a form-encoded body with the single
 * field code and return a Flowable.
 */
package com.dratenia.android.api;

import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.ConfirmOrderEntity;
import com.dratenia.android.entity.OrderDetailEntity;
import com.dratenia.android.entity.OrderListEntity;
import com.dratenia.android.entity.WxRechargeEntity;

import io.reactivex.Flowable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface OrderApi {
    @FormUrlEncoded
    @POST("order/getOrder")
    Flowable<HttpResult<OrderListEntity>> getOrder(@Field("code") String code);

    @FormUrlEncoded
    @POST("order/getOrderDetail")
    Flowable<HttpResult<OrderDetailEntity>> getOrderDetail(@Field("code") String code);

    /**
     * deleteOrder, cancelService, service, getCoupon and cancelSub all return HttpResult with no
     * data type bound.
     */
    @FormUrlEncoded
    @POST("order/deleteOrder")
    Flowable<HttpResult> deleteOrder(@Field("code") String code);

    @FormUrlEncoded
    @POST("order/cancelService")
    Flowable<HttpResult> cancelService(@Field("code") String code);

    @FormUrlEncoded
    @POST("order/service")
    Flowable<HttpResult> service(@Field("code") String code);

    @FormUrlEncoded
    @POST("order/getCoupon")
    Flowable<HttpResult> getCoupon(@Field("code") String code);

    /**
     * confirmOrder parses into ConfirmOrderEntity.
     */
    @FormUrlEncoded
    @POST("order/confirmOrder")
    Flowable<HttpResult<ConfirmOrderEntity>> confirmOrder(@Field("code") String code);

    @FormUrlEncoded
    @POST("order/cancelSub")
    Flowable<HttpResult> cancelSub(@Field("code") String code);

    /**
     * The two payment paths differ in their result: payOrderZfb binds no data type, while
     * payOrderWx parses into WxRechargeEntity.
     */
    @FormUrlEncoded
    @POST("order/payOrderZfb")
    Flowable<HttpResult> payOrderZfb(@Field("code") String code);

    @FormUrlEncoded
    @POST("order/payOrderWx")
    Flowable<HttpResult<WxRechargeEntity>> payOrderWx(@Field("code") String code);
}
