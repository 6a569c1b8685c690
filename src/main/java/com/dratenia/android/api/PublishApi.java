/*
 * Retrofit endpoints under publish/ for the found feed, likes, post detail, comments and creating
 * a post. Every method except publish sends the form field code, while publish is multipart.
 */
package com.dratenia.android.api;

import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.CommentLikeEntity;
import com.dratenia.android.entity.FoundListEntity;
import com.dratenia.android.entity.PublishDetailEntity;

import java.util.Map;

import io.reactivex.Flowable;
import okhttp3.RequestBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

public interface PublishApi {
    @FormUrlEncoded
    @POST("publish/getFound")
    Flowable<HttpResult<FoundListEntity>> getFound(@Field("code") String code);

    /**
     * Like and unlike both parse into CommentLikeEntity.
     */
    @FormUrlEncoded
    @POST("publish/likePublish")
    Flowable<HttpResult<CommentLikeEntity>> likePublish(@Field("code") String code);

    @FormUrlEncoded
    @POST("publish/unLikePublish")
    Flowable<HttpResult<CommentLikeEntity>> unLikePublish(@Field("code") String code);

    @FormUrlEncoded
    @POST("publish/getPublishDetail")
    Flowable<HttpResult<PublishDetailEntity>> getPublishDetail(@Field("code") String code);

    @FormUrlEncoded
    @POST("publish/commentPublish")
    Flowable<HttpResult> commentPublish(@Field("code") String code);

    /**
     * Each map entry becomes one multipart part named by its key, so text fields and file bodies
     * go into the same map as RequestBody values.
     */
    @Multipart
    @POST("publish/publish")
    Flowable<HttpResult> publish(@PartMap Map<String, RequestBody> parts);
}
