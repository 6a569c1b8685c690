/*
 * Retrofit endpoints under sub/ for telescopes and their times, targets, prices, bins, normal
 * times and the two booking submissions. Every method is a form-encoded POST with one field, code,
 * and returns a Flowable of HttpResult typed to its entity. getNormalTime binds NormalTimeEntity
 * from the calendar library's model package rather than from this app's entity package.
 */
package com.dratenia.android.api;

import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.BinEntity;
import com.dratenia.android.entity.OrderPriceEntity;
import com.dratenia.android.entity.SubEntity;
import com.dratenia.android.entity.TargetResult;
import com.dratenia.android.entity.TelescopeDataEntity;
import com.dratenia.android.entity.TelescopeEntity;
import com.dratenia.android.entity.TotalPriceEntity;
import com.ldf.calendar.model.NormalTimeEntity;

import io.reactivex.Flowable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SubApi {
    /**
     * getTelescope1 and getTelescope2 share TelescopeEntity, and getTelescopeTime and
     * majortelescopeTime share TelescopeDataEntity.
     */
    @FormUrlEncoded
    @POST("sub/getTelescope1")
    Flowable<HttpResult<TelescopeEntity>> getTelescope1(@Field("code") String code);

    @FormUrlEncoded
    @POST("sub/getTelescope2")
    Flowable<HttpResult<TelescopeEntity>> getTelescope2(@Field("code") String code);

    @FormUrlEncoded
    @POST("sub/getTelescopeTime")
    Flowable<HttpResult<TelescopeDataEntity>> getTelescopeTime(@Field("code") String code);

    @FormUrlEncoded
    @POST("sub/majortelescopeTime")
    Flowable<HttpResult<TelescopeDataEntity>> majortelescopeTime(@Field("code") String code);

    @FormUrlEncoded
    @POST("sub/getTarget")
    Flowable<HttpResult<TargetResult>> getTarget(@Field("code") String code);

    /**
     * Both compute-price paths parse into TotalPriceEntity, while orderPrice binds
     * OrderPriceEntity instead.
     */
    @FormUrlEncoded
    @POST("sub/majorComputePrice")
    Flowable<HttpResult<TotalPriceEntity>> majorComputePrice(@Field("code") String code);

    @FormUrlEncoded
    @POST("sub/normalComputePrice")
    Flowable<HttpResult<TotalPriceEntity>> normalComputePrice(@Field("code") String code);

    @FormUrlEncoded
    @POST("sub/getNormalTime")
    Flowable<HttpResult<NormalTimeEntity>> getNormalTime(@Field("code") String code);

    @FormUrlEncoded
    @POST("sub/getBin")
    Flowable<HttpResult<BinEntity>> getBin(@Field("code") String code);

    /**
     * subPersonal and subProfessional both return SubEntity, so a caller can handle either booking
     * result the same way.
     */
    @FormUrlEncoded
    @POST("sub/subPersonal")
    Flowable<HttpResult<SubEntity>> subPersonal(@Field("code") String code);

    @FormUrlEncoded
    @POST("sub/subProfessional")
    Flowable<HttpResult<SubEntity>> subProfessional(@Field("code") String code);

    @FormUrlEncoded
    @POST("sub/orderPrice")
    Flowable<HttpResult<OrderPriceEntity>> orderPrice(@Field("code") String code);
}
