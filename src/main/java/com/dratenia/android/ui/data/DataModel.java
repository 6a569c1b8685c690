/*
 * Builds the data-list request. user_id and the type, sent under the key order_type, go into a
 * map, which createAesBody wraps before ComApi posts it. The caller subscribes to the returned
 * Flowable.
 */
package com.dratenia.android.ui.data;

import com.dratenia.android.api.ComApi;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.base.retrofit.RetrofitHelper;
import com.dratenia.android.entity.MyDataResult;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

public class DataModel extends DataContract.Model {
    @Override
    public Flowable<HttpResult<MyDataResult>> getMyData(int user_id, int type) {
        Map<String, Object> map = new HashMap<>();

        map.put("user_id", user_id);
        // The parameter is named type but is sent as order_type; the fragments pass 1 or 2.
        map.put("order_type", type);

        return RetrofitHelper.createApi(ComApi.class).getMyData(createAesBody(map));
    }
}
