package com.dratenia.android.ui.account.presenter;

import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.LoginEntity;
import com.dratenia.android.ui.account.AccountContract;
import com.dratenia.android.ui.account.model.AccountModel;

public class RegisterPresenter extends AccountContract.RegisterPresenter {
    @Override
    protected AccountContract.Model createModel() {
        return new AccountModel();
    }

    @Override
    public void registerPhone(String phone, String phone_code, String password, String password_confirm) {
        getView().showLoading();
        addSubscriber(mModel.register(phone, phone_code, password, password_confirm),
                new BaseSubscriber<HttpResult<LoginEntity>>() {
                    @Override
                    protected void onSuccess(HttpResult<LoginEntity> result, int type) {
                        getView().hideLoading();
                        getView().registerSuccess(result.data);
                    }

                    @Override
                    protected void onFail(String errorMsg, int type, Object object) {
                        getView().hideLoading();
                        getView().registerFail(errorMsg);
                    }
                });
    }

    @Override
    public void registerEmail(String email, String phone_code, String password, String password_confirm) {
        getView().showLoading();
        addSubscriber(mModel.register(email, phone_code, password, password_confirm),
                new BaseSubscriber<HttpResult<LoginEntity>>() {
                    @Override
                    protected void onSuccess(HttpResult<LoginEntity> result, int type) {
                        getView().hideLoading();
                        getView().registerSuccess(result.data);
                    }

                    @Override
                    protected void onFail(String errorMsg, int type, Object object) {
                        getView().hideLoading();
                        getView().registerFail(errorMsg);
                    }
                });
    }
}
