/*
 * Declares Retrofit POST endpoints under account/ for login, registration, verification codes,
 * password reset and phone binding. Each method sends a form-encoded body with the single field
 * code and returns a Flowable of the parsed HttpResult. The relative paths resolve against the
 * Retrofit base URL.
 */
package com.dratenia.android.api;

import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.LoginEntity;

import io.reactivex.Flowable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AccountApi {
    /**
     * The login and register calls parse their data as LoginEntity.
     */
    @FormUrlEncoded
    @POST("account/loginPhone")
    Flowable<HttpResult<LoginEntity>> loginPhone(@Field("code") String code);

    @FormUrlEncoded
    @POST("account/loginEmail")
    Flowable<HttpResult<LoginEntity>> loginEmail(@Field("code") String code);

    @FormUrlEncoded
    @POST("account/registerPhone")
    Flowable<HttpResult<LoginEntity>> registerPhone(@Field("code") String code);

    @FormUrlEncoded
    @POST("account/registerEmail")
    Flowable<HttpResult<LoginEntity>> registerEmail(@Field("code") String code);

    @FormUrlEncoded
    @POST("account/wxLogin")
    Flowable<HttpResult<LoginEntity>> wxLogin(@Field("code") String code);

    /**
     * The code-sending, code-check, reset and bind calls use HttpResult without a type argument,
     * so no data type is bound for them.
     */
    @FormUrlEncoded
    @POST("account/sendCode")
    Flowable<HttpResult> sendCode(@Field("code") String code);

    @FormUrlEncoded
    @POST("account/sendEmailCode")
    Flowable<HttpResult> sendEmailCode(@Field("code") String code);

    @FormUrlEncoded
    @POST("account/checkPhoneCode")
    Flowable<HttpResult> checkPhoneCode(@Field("code") String code);

    @FormUrlEncoded
    @POST("account/resetPassword")
    Flowable<HttpResult> resetPassword(@Field("code") String code);

    @FormUrlEncoded
    @POST("account/bindPhone")
    Flowable<HttpResult> bindPhone(@Field("code") String code);
}
