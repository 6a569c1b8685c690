/*
 * Builds the request for each comment, like and live-entry call and returns the server's answer as
 * an RxJava Flowable. Every method takes the same path: it puts the caller's arguments into a
 * fresh HashMap under the server's key names, passes the map to createAesBody inherited from
 * CommentContract.Model, and hands the result to the matching method of the CommentApi,
 * InformationApi or PublishApi service obtained from RetrofitHelper.createApi. Nothing is stored
 * between calls, so the methods can be used in any order. The presenters subscribe to the returned
 * Flowable and route its result to their views.
 */
package com.dratenia.android.ui.comment.model;

import com.dratenia.android.api.CommentApi;
import com.dratenia.android.api.InformationApi;
import com.dratenia.android.api.PublishApi;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.base.retrofit.RetrofitHelper;
import com.dratenia.android.entity.ComCommentEntity;
import com.dratenia.android.entity.CommentDetailEntity;
import com.dratenia.android.entity.CommentLikeEntity;
import com.dratenia.android.entity.PublishDetailEntity;
import com.dratenia.android.ui.comment.CommentContract;

import io.reactivex.Flowable;

import java.util.HashMap;

/**
 * Declares no fields. Each of the three presenters creates its own instance in createModel.
 */
public class CommentModel extends CommentContract.Model {

    /**
     * Sends the target under the generic key id, together with user_id and offset. The offset is
     * passed through unchanged, so the caller alone decides where the returned list starts.
     */
    @Override
    public Flowable<HttpResult<ComCommentEntity>> getObservatoryComment(String user_id, int id, int offset) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("id", id);
        params.put("offset", offset);
        return RetrofitHelper.createApi(CommentApi.class).getObservatoryComment(createAesBody(params));
    }

    /**
     * Sends the same three keys as getObservatoryComment, but routes them to InformationApi
     * instead of CommentApi.
     */
    @Override
    public Flowable<HttpResult<ComCommentEntity>> getInformationComment(String user_id, int id, int offset) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("id", id);
        params.put("offset", offset);
        return RetrofitHelper.createApi(InformationApi.class).getInformationComment(createAesBody(params));
    }

    /**
     * The caller's id goes out under celestial_body_id, not id. The key differs from the
     * observatory and information lists even though the Java signatures match.
     */
    @Override
    public Flowable<HttpResult<ComCommentEntity>> getAsterComment(String user_id, int id, int offset) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("celestial_body_id", id);
        params.put("offset", offset);
        return RetrofitHelper.createApi(CommentApi.class).getAsterComment(createAesBody(params));
    }

    /**
     * Takes id before user_id, the reverse of every other method here. The types differ, so
     * swapped arguments fail to compile. The id is sent under the plain key id.
     */
    @Override
    public Flowable<HttpResult<CommentLikeEntity>> like(int id, String user_id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("id", id);
        return RetrofitHelper.createApi(CommentApi.class).like(createAesBody(params));
    }

    /**
     * Like and unlike of an information comment send identical bodies (user_id and
     * information_comment_id) and differ only in which InformationApi method they call.
     */
    @Override
    public Flowable<HttpResult<CommentLikeEntity>> likeInformationComment(String user_id, int information_comment_id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("information_comment_id", information_comment_id);
        return RetrofitHelper.createApi(InformationApi.class).likeInformationComment(createAesBody(params));
    }

    @Override
    public Flowable<HttpResult<CommentLikeEntity>> unlikeInformationComment(String user_id, int information_comment_id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("information_comment_id", information_comment_id);
        return RetrofitHelper.createApi(InformationApi.class).unlikeInformationComment(createAesBody(params));
    }

    /**
     * Like and unlike of an aster comment build the same body keyed by celestial_body_comment_id
     * and differ only in the CommentApi method.
     */
    @Override
    public Flowable<HttpResult<CommentLikeEntity>> likeAsterComment(String user_id, int celestial_body_comment_id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("celestial_body_comment_id", celestial_body_comment_id);
        return RetrofitHelper.createApi(CommentApi.class).likeAsterComment(createAesBody(params));
    }

    @Override
    public Flowable<HttpResult<CommentLikeEntity>> unLikeAsterComment(String user_id, int celestial_body_comment_id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("celestial_body_comment_id", celestial_body_comment_id);
        return RetrofitHelper.createApi(CommentApi.class).unLikeAsterComment(createAesBody(params));
    }

    /**
     * Requests one live entry by user_live_id through PublishApi.
     */
    @Override
    public Flowable<HttpResult<PublishDetailEntity>> getPublishDetail(String user_id, int user_live_id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("user_live_id", user_live_id);
        return RetrofitHelper.createApi(PublishApi.class).getPublishDetail(createAesBody(params));
    }

    /**
     * The request goes to PublishApi.commentPublish. The response is a bare HttpResult with no
     * typed payload.
     */
    @Override
    public Flowable<HttpResult> replayPublish(String user_id, int live_id, String content, int live_comment_id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("live_id", live_id);
        params.put("content", content);
        // A value of -1 means no target comment. In that case the key is left out of the body
        // rather than sent as -1. For example, replayPublish(u, 5, "hi", -1) sends only user_id,
        // live_id and content, while 12 in place of -1 also sends live_comment_id=12.
        if(live_comment_id != -1) {
            params.put("live_comment_id", live_comment_id);
        }
        return RetrofitHelper.createApi(PublishApi.class).commentPublish(createAesBody(params));
    }

    /**
     * All three detail lookups go to CommentApi, including the information one, whose list and
     * like calls use InformationApi.
     */
    @Override
    public Flowable<HttpResult<CommentDetailEntity>> informationCommentDetail(String user_id, int information_comment_id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("information_comment_id", information_comment_id);
        return RetrofitHelper.createApi(CommentApi.class).informationCommentDetail(createAesBody(params));
    }

    @Override
    public Flowable<HttpResult<CommentDetailEntity>> observatoryCommentDetail(String user_id, int observatory_comment_id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("observatory_comment_id", observatory_comment_id);
        return RetrofitHelper.createApi(CommentApi.class).observatoryCommentDetail(createAesBody(params));
    }

    @Override
    public Flowable<HttpResult<CommentDetailEntity>> asterCommentDetail(String user_id, int celestial_body_comment_id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("celestial_body_comment_id", celestial_body_comment_id);
        return RetrofitHelper.createApi(CommentApi.class).asterCommentDetail(createAesBody(params));
    }

    @Override
    public Flowable<HttpResult> asterComment(String user_id, int celestial_body_id, int celestial_body_comment_id, String content) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("celestial_body_id", celestial_body_id);
        // Same rule as replayPublish: celestial_body_comment_id is added only when it is not -1,
        // so any other value, 0 included, is sent.
        if(celestial_body_comment_id != -1)
            params.put("celestial_body_comment_id", celestial_body_comment_id);
        params.put("content", content);
        return RetrofitHelper.createApi(CommentApi.class).asterComment(createAesBody(params));
    }

    @Override
    public Flowable<HttpResult> observatoryComment(String user_id, int observatory_id, int observatory_comment_id, String content) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("observatory_id", observatory_id);
        // observatory_comment_id is left out only for -1.
        if(observatory_comment_id != -1)
            params.put("observatory_comment_id", observatory_comment_id);
        params.put("content", content);
        return RetrofitHelper.createApi(CommentApi.class).observatoryComment(createAesBody(params));
    }

    @Override
    public Flowable<HttpResult> commentInformation(String user_id, int information_id, int information_comment_id, String content) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("information_id", information_id);
        // information_comment_id is left out only for -1. The request then goes to InformationApi
        // rather than CommentApi.
        if(information_comment_id != -1)
            params.put("information_comment_id", information_comment_id);
        params.put("content", content);
        return RetrofitHelper.createApi(InformationApi.class).commentInformation(createAesBody(params));
    }

    /**
     * Like and unlike of a live entry send the same user_id and live_id body and both return
     * CommentLikeEntity.
     */
    @Override
    public Flowable<HttpResult<CommentLikeEntity>> likePublish(String user_id, int live_id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("live_id", live_id);
        return RetrofitHelper.createApi(PublishApi.class).likePublish(createAesBody(params));
    }

    @Override
    public Flowable<HttpResult<CommentLikeEntity>> unLikePublish(String user_id, int live_id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("live_id", live_id);
        return RetrofitHelper.createApi(PublishApi.class).unLikePublish(createAesBody(params));
    }
}
