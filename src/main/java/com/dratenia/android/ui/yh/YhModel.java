/*
 * Builds the request for a user's Yh list: the user id goes into a map, createAesBody turns the
 * map into the body of MeApi.yh, and the Flowable is returned for the presenter to subscribe to.
 */
package com.dratenia.android.ui.yh;

import com.dratenia.android.api.MeApi;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.base.retrofit.RetrofitHelper;
import com.dratenia.android.entity.YhEntity;

import io.reactivex.Flowable;

import java.util.HashMap;

public class YhModel extends YhContract.Model{
    @Override
    Flowable<HttpResult<YhEntity>> yh(String user_id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id",user_id);
        return RetrofitHelper.createApi(MeApi.class).yh(createAesBody(map));
    }
}
