/*
 * Builds the request for each detail, comment, like and sign-up call of the subject screens and
 * returns it as a Flowable of HttpResult. Every method follows the same path. It puts the
 * arguments into a fresh HashMap under snake_case keys, passes the map through createAesBody, and
 * hands the result to an InformationApi or ActivityApi service obtained from
 * RetrofitHelper.createApi. The class keeps no state between calls, so one instance can serve
 * every request. ActivitiyDetailPresenter and InForDetailPresenter each create one in createModel
 * and subscribe to what it returns.
 */
package com.dratenia.android.ui.subject.model;

import com.dratenia.android.api.ActivityApi;
import com.dratenia.android.api.InformationApi;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.base.retrofit.RetrofitHelper;
import com.dratenia.android.entity.ActivityDetailEntity;
import com.dratenia.android.entity.CommentLikeEntity;
import com.dratenia.android.entity.InformationDetailEntity;
import com.dratenia.android.ui.subject.SubjectContract;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

public class SubjectModel extends SubjectContract.Model {
    @Override
    public Flowable<HttpResult<InformationDetailEntity>> getInformationDetail(String user_id, int id) {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("id", id);
        return RetrofitHelper.createApi(InformationApi.class).getInformationDetail(createAesBody(params));
    }

    @Override
    public Flowable<HttpResult> commentInformation(String user_id, int information_id, int information_comment_id, String content) {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("information_id", information_id);
        // -1 means there is no parent comment, and the key is then left out of the body rather
        // than sent as -1. InForDetailActivity passes -1, so a call with information_id 5 sends
        // only user_id, information_id and content.
        if (information_comment_id != -1)
            params.put("information_comment_id", information_comment_id);
        params.put("content", content);
        return RetrofitHelper.createApi(InformationApi.class).commentInformation(createAesBody(params));

    }

    @Override
    public Flowable<HttpResult<CommentLikeEntity>> likeInformation(String user_id, int information_id) {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("information_id", information_id);
        return RetrofitHelper.createApi(InformationApi.class).likeInformation(createAesBody(params));

    }

    @Override
    public Flowable<HttpResult<CommentLikeEntity>> unlikeInformation(String user_id, int information_id) {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("information_id", information_id);
        return RetrofitHelper.createApi(InformationApi.class).unlikeInformation(createAesBody(params));
    }

    @Override
    public Flowable<HttpResult<CommentLikeEntity>> likeInformationComment(String user_id, int information_comment_id) {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("information_comment_id", information_comment_id);
        return RetrofitHelper.createApi(InformationApi.class).likeInformationComment(createAesBody(params));
    }

    @Override
    public Flowable<HttpResult<CommentLikeEntity>> unlikeInformationComment(String user_id, int information_comment_id) {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("information_comment_id", information_comment_id);
        return RetrofitHelper.createApi(InformationApi.class).unlikeInformationComment(createAesBody(params));
    }

    @Override
    public Flowable<HttpResult<ActivityDetailEntity>> getActivityDetail(String user_id, int activity_id) {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("activity_id", activity_id);
        return RetrofitHelper.createApi(ActivityApi.class).getActivityDetail(createAesBody(params));
    }

    @Override
    public Flowable<HttpResult> addActivity(String user_id, int activity_id, String contact, String contact_phone, int number) {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("activity_id", activity_id);
        params.put("contact", contact);
        params.put("contact_phone", contact_phone);
        params.put("number", number);
        return RetrofitHelper.createApi(ActivityApi.class).addActivity(createAesBody(params));
    }
}
