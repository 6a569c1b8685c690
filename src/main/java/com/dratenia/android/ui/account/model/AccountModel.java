package com.dratenia.android.ui.account.model;

import com.dratenia.android.api.AccountApi;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.base.retrofit.RetrofitHelper;
import com.dratenia.android.entity.LoginEntity;
import com.dratenia.android.ui.account.AccountContract;
import com.dratenia.android.utils.UserHelper;

import io.reactivex.Flowable;

import java.util.HashMap;

public class AccountModel extends AccountContract.Model {

    @Override
    public Flowable<HttpResult<LoginEntity>> register(String phone, String phone_code, String password, String password_confirm) {
        HashMap<String, Object> paramsMap = new HashMap();
        paramsMap.put("password", password);
        paramsMap.put("password_confirm", password_confirm);
        if (!UserHelper.isEmail(phone)) {
            paramsMap.put("phone", phone);
            paramsMap.put("phone_code", phone_code);
            return RetrofitHelper.createApi(AccountApi.class)
                    .registerPhone(createAesBody(paramsMap));
        } else {
            paramsMap.put("email", phone);
            paramsMap.put("email_code", phone_code);
            return RetrofitHelper.createApi(AccountApi.class)
                    .registerEmail(createAesBody(paramsMap));
        }
    }

    @Override
    public Flowable<HttpResult<LoginEntity>> login(String phone, String password) {
        HashMap<String, Object> paramsMap = new HashMap();
        paramsMap.put("password", password);
        if (!UserHelper.isEmail(phone)) {
            paramsMap.put("phone", phone);
            return RetrofitHelper.createApi(AccountApi.class)
                    .loginPhone(createAesBody(paramsMap));
        } else {
            paramsMap.put("email", phone);
            return RetrofitHelper.createApi(AccountApi.class)
                    .loginEmail(createAesBody(paramsMap));
        }
    }

    @Override
    public Flowable<HttpResult> resetPassword(String phone, String password, String password_confirm) {
        HashMap<String, Object> paramsMap = new HashMap();
        paramsMap.put("phone", phone);
        paramsMap.put("password", password);
        paramsMap.put("password_confirm", password_confirm);
        return RetrofitHelper.createApi(AccountApi.class)
                .resetPassword(createAesBody(paramsMap));
    }

    @Override
    public Flowable<HttpResult<LoginEntity>> wxLogin(String code) {
        HashMap<String, Object> paramsMap = new HashMap();
        paramsMap.put("code", code);
        return RetrofitHelper.createApi(AccountApi.class).wxLogin(createAesBody(paramsMap));
    }
}
