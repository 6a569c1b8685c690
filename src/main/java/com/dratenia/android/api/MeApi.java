/*
 * Retrofit endpoints under me/ for messages, email binding, mode changes, cooperation types and
 * applications, and personal lists. Each posts one form field, code, and returns a Flowable of
 * HttpResult.
 */
package com.dratenia.android.api;

import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.CooperateEntity;
import com.dratenia.android.entity.MessageResult;
import com.dratenia.android.entity.MyActivityEntity;
import com.dratenia.android.entity.ScEntity;
import com.dratenia.android.entity.YhEntity;

import io.reactivex.Flowable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MeApi {
    @FormUrlEncoded
    @POST("me/messageList")
    Flowable<HttpResult<MessageResult>> messageList(@Field("code") String code);

    /**
     * bindEmail, changeMode and applyCooperate bind no data type.
     */
    @FormUrlEncoded
    @POST("me/bindEmail")
    Flowable<HttpResult> bindEmail(@Field("code") String code);

    @FormUrlEncoded
    @POST("me/changeMode")
    Flowable<HttpResult> changeMode(@Field("code") String code);

    @FormUrlEncoded
    @POST("me/sc")
    Flowable<HttpResult<ScEntity>> sc(@Field("code") String code);

    @FormUrlEncoded
    @POST("me/yh")
    Flowable<HttpResult<YhEntity>> yh(@Field("code") String code);

    @FormUrlEncoded
    @POST("me/getCooperateType")
    Flowable<HttpResult<CooperateEntity>> getCooperateType(@Field("code") String code);

    @FormUrlEncoded
    @POST("me/applyCooperate")
    Flowable<HttpResult> applyCooperate(@Field("code") String code);

    /**
     * This myData parses into MyActivityEntity, which differs from ComApi.getMyData: that call
     * uses another path and binds MyDataResult.
     */
    @FormUrlEncoded
    @POST("me/myData")
    Flowable<HttpResult<MyActivityEntity>> myData(@Field("code") String code);
}
