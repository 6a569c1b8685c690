/*
 * A single Retrofit endpoint, home/homeData, that posts the form field code and emits the result
 * parsed as HomeEntity in a Flowable.
 */
package com.dratenia.android.api;

import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.HomeEntity;

import io.reactivex.Flowable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface HomeApi {
    @FormUrlEncoded
    @POST("home/homeData")
    Flowable<HttpResult<HomeEntity>> homeData(@Field("code") String code);
}
