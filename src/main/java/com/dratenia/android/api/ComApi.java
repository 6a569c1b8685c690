/*
 * Retrofit interface for the com/ endpoints, covering user and mode data, searches, information
 * and observatory lists and details, celestial body lists and details, and collect or uncollect
 * toggles. Every method is a form-encoded POST that carries one field, code. Each returns a
 * Flowable of HttpResult typed to its matching entity, and the request runs only when the Flowable
 * is subscribed.
 */
package com.dratenia.android.api;

import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.AsterDetailEntity;
import com.dratenia.android.entity.AsterListEntity;
import com.dratenia.android.entity.AsterTypeEntity;
import com.dratenia.android.entity.InformationListEntity;
import com.dratenia.android.entity.InputBean;
import com.dratenia.android.entity.KfEntity;
import com.dratenia.android.entity.ModeDesEntity;
import com.dratenia.android.entity.MyDataResult;
import com.dratenia.android.entity.ObservatoryDetailEntity;
import com.dratenia.android.entity.ObservatoryListEntity;
import com.dratenia.android.entity.SearchResult;
import com.dratenia.android.entity.TqEntity;
import com.dratenia.android.entity.UserEntity;

import io.reactivex.Flowable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ComApi {
    @FormUrlEncoded
    @POST("com/getUser")
    Flowable<HttpResult<UserEntity>> getUser(@Field("code") String code);

    @FormUrlEncoded
    @POST("com/getModeDes")
    Flowable<HttpResult<ModeDesEntity>> getModeDes(@Field("code") String code);

    @FormUrlEncoded
    @POST("com/getMyData")
    Flowable<HttpResult<MyDataResult>> getMyData(@Field("code") String code);

    @FormUrlEncoded
    @POST("com/getCustomerService")
    Flowable<HttpResult<KfEntity>> getCustomerService(@Field("code") String code);

    @FormUrlEncoded
    @POST("com/searchHome")
    Flowable<HttpResult<SearchResult>> searchHome(@Field("code") String code);

    @FormUrlEncoded
    @POST("com/getAllInformation")
    Flowable<HttpResult<InformationListEntity>> getAllInformation(@Field("code") String code);

    /**
     * getAllObservatory, getAllObservatory1 and getAllObservatory2 call three different paths but
     * all parse into ObservatoryListEntity, so the same parsing and display code applies to each.
     */
    @FormUrlEncoded
    @POST("com/getAllObservatory")
    Flowable<HttpResult<ObservatoryListEntity>> getAllObservatory(@Field("code") String code);

    @FormUrlEncoded
    @POST("com/getAllObservatory1")
    Flowable<HttpResult<ObservatoryListEntity>> getAllObservatory1(@Field("code") String code);

    @FormUrlEncoded
    @POST("com/getAllObservatory2")
    Flowable<HttpResult<ObservatoryListEntity>> getAllObservatory2(@Field("code") String code);

    @FormUrlEncoded
    @POST("com/getObservatoryDetail")
    Flowable<HttpResult<ObservatoryDetailEntity>> getObservatoryDetail(@Field("code") String code);

    /**
     * Collect and uncollect return HttpResult with no data type bound, so a caller gets only the
     * result wrapper.
     */
    @FormUrlEncoded
    @POST("com/collectObservatory")
    Flowable<HttpResult> collectObservatory(@Field("code") String code);

    @FormUrlEncoded
    @POST("com/unCollectObservatory")
    Flowable<HttpResult> unCollectObservatory(@Field("code") String code);

    @FormUrlEncoded
    @POST("com/getTq")
    Flowable<HttpResult<TqEntity>> getTq(@Field("code") String code);

    /**
     * The two searches differ in both path and result type: searchInput binds InputBean, while
     * searchHome binds SearchResult.
     */
    @FormUrlEncoded
    @POST("com/searchInput")
    Flowable<HttpResult<InputBean>> searchInput(@Field("code") String code);

    @FormUrlEncoded
    @POST("com/getAsterType")
    Flowable<HttpResult<AsterTypeEntity>> getAsterType(@Field("code") String code);

    @FormUrlEncoded
    @POST("com/getAllAster")
    Flowable<HttpResult<AsterListEntity>> getAllAster(@Field("code") String code);

    @FormUrlEncoded
    @POST("com/getAsterDetail")
    Flowable<HttpResult<AsterDetailEntity>> getAsterDetail(@Field("code") String code);

    /**
     * The celestial body toggles mirror the observatory pair, using two separate paths rather than
     * one call with a flag.
     */
    @FormUrlEncoded
    @POST("com/collectCelestialBody")
    Flowable<HttpResult> collectCelestialBody(@Field("code") String code);

    @FormUrlEncoded
    @POST("com/unCollectCelestialBody")
    Flowable<HttpResult> unCollectCelestialBody(@Field("code") String code);
}
