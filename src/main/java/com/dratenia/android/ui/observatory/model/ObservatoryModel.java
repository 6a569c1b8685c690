/*
 * Builds the network requests for the observatory screens: the searchable paged list, details,
 * commenting, liking, and adding or removing a favourite. Each method puts its arguments into a
 * new map under the server's field names, wraps the map with createAesBody, and returns the API
 * call as a Flowable for the caller to subscribe to. The list, detail and favourite calls use
 * ComApi. Commenting and liking use CommentApi.
 */
package com.dratenia.android.ui.observatory.model;

import com.dratenia.android.api.ComApi;
import com.dratenia.android.api.CommentApi;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.base.retrofit.RetrofitHelper;
import com.dratenia.android.entity.CommentLikeEntity;
import com.dratenia.android.entity.ObservatoryDetailEntity;
import com.dratenia.android.entity.ObservatoryListEntity;
import com.dratenia.android.ui.observatory.ObservatoryContract;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

public class ObservatoryModel extends ObservatoryContract.Model {


    @Override
    public Flowable<HttpResult<ObservatoryListEntity>> getAllObservatory(String user_id, int offset, String keyword) {
        Map<String,Object> map=new HashMap<>();
        map.put("user_id",user_id);
        map.put("offset",offset);
        map.put("keyword",keyword);
        return RetrofitHelper.createApi(ComApi.class)
                .getAllObservatory(createAesBody(map));
    }

    @Override
    public  Flowable<HttpResult<ObservatoryDetailEntity>> getObservatoryDetail(String id, String user_id) {
        Map<String,Object> map=new HashMap<>();
        map.put("user_id",user_id);
        map.put("id",id);
        return RetrofitHelper.createApi(ComApi.class)
                .getObservatoryDetail(createAesBody(map));
    }

    @Override
    public  Flowable<HttpResult> observatoryComment(int observatory_id, String user_id, String observatory_comment_id, String content) {
        Map<String,Object> map=new HashMap<>();
        map.put("user_id",user_id);
        map.put("observatory_id",observatory_id);
        map.put("observatory_comment_id",observatory_comment_id);
        map.put("content",content);
        return RetrofitHelper.createApi(CommentApi.class)
                .observatoryComment(createAesBody(map));
    }

    @Override
    public  Flowable<HttpResult<CommentLikeEntity>> like(int id, String user_id) {
        Map<String,Object> map=new HashMap<>();
        map.put("user_id",user_id);
        map.put("id",id);
        return RetrofitHelper.createApi(CommentApi.class)
                .like(createAesBody(map));
    }

    @Override
    public Flowable<HttpResult> sc(int observatory_id, String user_id) {
        Map<String,Object> map=new HashMap<>();
        map.put("user_id",user_id);
        map.put("observatory_id",observatory_id);
        return RetrofitHelper.createApi(ComApi.class)
                .collectObservatory(createAesBody(map));
    }

    @Override
    public Flowable<HttpResult> cancelSc(int observatory_id, String user_id) {
        Map<String,Object> map=new HashMap<>();
        map.put("user_id",user_id);
        map.put("observatory_id",observatory_id);
        return RetrofitHelper.createApi(ComApi.class)
                .unCollectObservatory(createAesBody(map));
    }

}
