/*
 * Builds the two cooperation requests. Each one puts its arguments into a map under fixed keys,
 * wraps the map with createAesBody and passes it to the MeApi service created by RetrofitHelper.
 * The returned Flowable is not subscribed here; the presenter does that.
 */
package com.dratenia.android.ui.cooperation;

import com.dratenia.android.api.MeApi;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.base.retrofit.RetrofitHelper;
import com.dratenia.android.entity.CooperateEntity;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

public class CooperationModel extends CooperationContract.Model{
    @Override
    Flowable<HttpResult<CooperateEntity>> getCooperateType(String user_id) {
        // The map keys are the field names the request body carries.
        Map<String,Object> map=new HashMap<>();
        map.put("user_id",user_id);
        return RetrofitHelper.createApi(MeApi.class).getCooperateType(createAesBody(map));
    }

    @Override
    Flowable<HttpResult> applyCooperate(String user_id, String email, String phone, String cooperate_type) {
        Map<String,Object> map=new HashMap<>();
        map.put("user_id",user_id);
        // email and phone are put into the map exactly as given; the activity has already trimmed
        // them and rejected empty values.
        map.put("email",email);
        map.put("phone",phone);
        map.put("cooperate_type",cooperate_type);
        return RetrofitHelper.createApi(MeApi.class).applyCooperate(createAesBody(map));
    }
}
