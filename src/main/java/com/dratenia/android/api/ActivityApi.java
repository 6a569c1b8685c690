/*
 * Retrofit endpoints under activity/ to list activities, fetch one activity's detail and add one.
 * Each posts the single form field code and emits an HttpResult through a Flowable.
 */
package com.dratenia.android.api;

import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.ActivityDetailEntity;
import com.dratenia.android.entity.ActivityListEntity;

import io.reactivex.Flowable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ActivityApi {
    @FormUrlEncoded
    @POST("activity/getAllActivity")
    Flowable<HttpResult<ActivityListEntity>> getAllActivity(@Field("code") String code);

    @FormUrlEncoded
    @POST("activity/getActivityDetail")
    Flowable<HttpResult<ActivityDetailEntity>> getActivityDetail(@Field("code") String code);

    /**
     * No data type is bound for addActivity.
     */
    @FormUrlEncoded
    @POST("activity/addActivity")
    Flowable<HttpResult> addActivity(@Field("code") String code);
}
