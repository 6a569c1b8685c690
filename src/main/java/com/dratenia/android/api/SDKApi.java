/*
 * A single Retrofit endpoint, sdk/jpush, that posts the form field code and binds no result data
 * type.
 */
package com.dratenia.android.api;

import com.dratenia.android.base.retrofit.HttpResult;

import io.reactivex.Flowable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SDKApi {
    @FormUrlEncoded
    @POST("sdk/jpush")
    Flowable<HttpResult> jpush(@Field("code") String code);
}
