/*
 * Builds the requests behind the collection screen: loading the user's collected items and
 * removing one collected observatory or celestial body. Each method puts its arguments into a new
 * map under the server's field names, passes the map through the inherited createAesBody, and
 * returns the Flowable from an API interface made by RetrofitHelper.
 */
package com.dratenia.android.ui.sc.model;

import com.dratenia.android.api.ComApi;
import com.dratenia.android.api.MeApi;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.base.retrofit.RetrofitHelper;
import com.dratenia.android.entity.ScEntity;
import com.dratenia.android.ui.sc.ScContract;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

public class ScModel extends ScContract.Model{
    @Override
    public Flowable<HttpResult<ScEntity>> sc(String user_id) {
        Map<String,Object> map=new HashMap<>();
        map.put("user_id",user_id);

        // The list request goes through MeApi, while both removals go through ComApi.
        return RetrofitHelper.createApi(MeApi.class).sc(createAesBody(map));
    }

    @Override
    public Flowable<HttpResult> unCollectObservatory(String user_id,int observatory_id) {
        Map<String,Object> map=new HashMap<>();
        map.put("user_id",user_id);
        // The int id goes into the map as a boxed Integer, next to the String user id.
        map.put("observatory_id",observatory_id);
        return RetrofitHelper.createApi(ComApi.class).unCollectObservatory(createAesBody(map));
    }

    @Override
    public Flowable<HttpResult> unCollectCelestialBody(String user_id, int celestial_body_id) {
        Map<String,Object> map=new HashMap<>();
        map.put("user_id",user_id);
        map.put("celestial_body_id",celestial_body_id);
        return RetrofitHelper.createApi(ComApi.class).unCollectCelestialBody(createAesBody(map));
    }
}
