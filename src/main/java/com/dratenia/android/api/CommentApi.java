/*
 * Retrofit endpoints under comment/ for fetching comment lists, liking or unliking comments,
 * reading one comment's detail and posting new comments. Each is a form-encoded POST with the
 * field code, and each emits the parsed HttpResult in a Flowable.
 */
package com.dratenia.android.api;

import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.ComCommentEntity;
import com.dratenia.android.entity.CommentDetailEntity;
import com.dratenia.android.entity.CommentLikeEntity;

import io.reactivex.Flowable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CommentApi {
    /**
     * The observatory and aster comment lists both parse into ComCommentEntity.
     */
    @FormUrlEncoded
    @POST("comment/getObservatoryComment")
    Flowable<HttpResult<ComCommentEntity>> getObservatoryComment(@Field("code") String code);

    @FormUrlEncoded
    @POST("comment/getAsterComment")
    Flowable<HttpResult<ComCommentEntity>> getAsterComment(@Field("code") String code);

    /**
     * All three like and unlike calls parse into CommentLikeEntity.
     */
    @FormUrlEncoded
    @POST("comment/like")
    Flowable<HttpResult<CommentLikeEntity>> like(@Field("code") String code);

    @FormUrlEncoded
    @POST("comment/likeAsterComment")
    Flowable<HttpResult<CommentLikeEntity>> likeAsterComment(@Field("code") String code);

    @FormUrlEncoded
    @POST("comment/unLikeAsterComment")
    Flowable<HttpResult<CommentLikeEntity>> unLikeAsterComment(@Field("code") String code);

    /**
     * The three detail paths share CommentDetailEntity and differ only in which parent the comment
     * belongs to.
     */
    @FormUrlEncoded
    @POST("comment/informationCommentDetail")
    Flowable<HttpResult<CommentDetailEntity>> informationCommentDetail(@Field("code") String code);

    @FormUrlEncoded
    @POST("comment/observatoryCommentDetail")
    Flowable<HttpResult<CommentDetailEntity>> observatoryCommentDetail(@Field("code") String code);

    @FormUrlEncoded
    @POST("comment/asterCommentDetail")
    Flowable<HttpResult<CommentDetailEntity>> asterCommentDetail(@Field("code") String code);

    /**
     * Posting a comment returns HttpResult with no data type bound.
     */
    @FormUrlEncoded
    @POST("comment/asterComment")
    Flowable<HttpResult> asterComment(@Field("code") String code);

    @FormUrlEncoded
    @POST("comment/observatoryComment")
    Flowable<HttpResult> observatoryComment(@Field("code") String code);
}
