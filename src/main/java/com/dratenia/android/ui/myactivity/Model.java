/*
 * Builds the request for a user's activity data by putting the user id in a map, wrapping it with
 * createAesBody and returning the MeApi.myData Flowable for the presenter to subscribe to.
 */
package com.dratenia.android.ui.myactivity;

import com.dratenia.android.api.MeApi;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.base.retrofit.RetrofitHelper;
import com.dratenia.android.entity.MyActivityEntity;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

public class Model extends MyContract.Model {

     @Override
     Flowable<HttpResult<MyActivityEntity>> myData(String user_id) {
          Map<String,Object> map=new HashMap<>();
          map.put("user_id",user_id);
          return RetrofitHelper.createApi(MeApi.class).myData(createAesBody(map));
     }
}
