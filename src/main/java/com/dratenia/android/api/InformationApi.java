/*
 * Retrofit endpoints under information/ to fetch an information detail and its comments, post a
 * comment, and like or unlike both the item and its comments. All are form-encoded POSTs with the
 * single field code, wrapped in a Flowable.
 */
package com.dratenia.android.api;

import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.ComCommentEntity;
import com.dratenia.android.entity.CommentLikeEntity;
import com.dratenia.android.entity.InformationDetailEntity;

import io.reactivex.Flowable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface InformationApi {
    @FormUrlEncoded
    @POST("information/getInformationDetail")
    Flowable<HttpResult<InformationDetailEntity>> getInformationDetail(@Field("code") String code);

    @FormUrlEncoded
    @POST("information/getInformationComment")
    Flowable<HttpResult<ComCommentEntity>> getInformationComment(@Field("code") String code);

    /**
     * commentInformation binds no data type.
     */
    @FormUrlEncoded
    @POST("information/commentInformation")
    Flowable<HttpResult> commentInformation(@Field("code") String code);

    /**
     * Like and unlike, for the item and for its comments, all parse into CommentLikeEntity, so the
     * four toggle calls share one result type.
     */
    @FormUrlEncoded
    @POST("information/likeInformation")
    Flowable<HttpResult<CommentLikeEntity>> likeInformation(@Field("code") String code);

    @FormUrlEncoded
    @POST("information/unlikeInformation")
    Flowable<HttpResult<CommentLikeEntity>> unlikeInformation(@Field("code") String code);

    @FormUrlEncoded
    @POST("information/likeInformationComment")
    Flowable<HttpResult<CommentLikeEntity>> likeInformationComment(@Field("code") String code);

    @FormUrlEncoded
    @POST("information/unlikeInformationComment")
    Flowable<HttpResult<CommentLikeEntity>> unlikeInformationComment(@Field("code") String code);
}
