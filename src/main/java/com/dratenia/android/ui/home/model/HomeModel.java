/*
 * Builds the network requests behind the home screens. Each method puts its arguments into a
 * HashMap under fixed key names, turns the map into a request body with the inherited
 * createAesBody, and calls the matching endpoint on a Retrofit interface from
 * RetrofitHelper.createApi. The Flowable is returned without being subscribed; the presenters
 * subscribe to it through addSubscriber and read the HttpResult that comes back. The methods keep
 * no state between calls.
 */
package com.dratenia.android.ui.home.model;

import com.dratenia.android.api.ActivityApi;
import com.dratenia.android.api.ComApi;
import com.dratenia.android.api.HomeApi;
import com.dratenia.android.api.MeApi;
import com.dratenia.android.api.PublishApi;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.base.retrofit.RetrofitHelper;
import com.dratenia.android.entity.ActivityListEntity;
import com.dratenia.android.entity.CommentLikeEntity;
import com.dratenia.android.entity.FoundListEntity;
import com.dratenia.android.entity.HomeEntity;
import com.dratenia.android.entity.InformationListEntity;
import com.dratenia.android.ui.home.HomeContract;

import io.reactivex.Flowable;

import java.util.HashMap;

public class HomeModel extends HomeContract.Model {

    @Override
    public Flowable<HttpResult<HomeEntity>> getHomeData(String user_id) {
        // The map holds Object values because the requests mix String ids with int fields.
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        // A fresh API interface is obtained on every call; nothing is cached in this model.
        return RetrofitHelper.createApi(HomeApi.class).homeData(createAesBody(map));
    }

    /**
     * The result type is a raw HttpResult because callers only need to know whether the request
     * succeeded.
     */
    @Override
    public Flowable<HttpResult> bindEmail(String user_id, String email) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("email",email);
        return RetrofitHelper.createApi(MeApi.class).bindEmail(createAesBody(map));
    }

    @Override
    public Flowable<HttpResult<InformationListEntity>> getAllInformation(String user_id, int offset) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        // The caller's offset is passed to the server unchanged.
        map.put("offset", offset);
        return RetrofitHelper.createApi(ComApi.class).getAllInformation(createAesBody(map));
    }

    @Override
    public Flowable<HttpResult<ActivityListEntity>> getAllActivity(String user_id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        return RetrofitHelper.createApi(ActivityApi.class).getAllActivity(createAesBody(map));
    }

    /**
     * Only user_id and offset go into the body; the type argument is not sent, and FoundPresenter
     * uses it only when reporting the result to its view.
     */
    @Override
    public Flowable<HttpResult<FoundListEntity>> getFound(String user_id, int offset, int type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("offset",offset);
        return RetrofitHelper.createApi(PublishApi.class).getFound(createAesBody(map));
    }

    @Override
    public Flowable<HttpResult<CommentLikeEntity>> likePublish(String user_id, int live_id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("live_id", live_id);
        return RetrofitHelper.createApi(PublishApi.class).likePublish(createAesBody(map));
    }

    @Override
    public Flowable<HttpResult<CommentLikeEntity>> unLikePublish(String user_id, int live_id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("live_id", live_id);
        return RetrofitHelper.createApi(PublishApi.class).unLikePublish(createAesBody(map));
    }

    @Override
    public Flowable<HttpResult> changeModel(int user_id, int mode) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("mode",mode);
        return RetrofitHelper.createApi(MeApi.class).changeMode(createAesBody(map));
    }
}
