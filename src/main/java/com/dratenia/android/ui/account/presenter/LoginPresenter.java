package com.dratenia.android.ui.account.presenter;

import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.LoginEntity;
import com.dratenia.android.ui.account.AccountContract;
import com.dratenia.android.ui.account.model.AccountModel;

public class LoginPresenter extends AccountContract.LoginPresenter {
    @Override
    protected AccountContract.Model createModel() {
        return new AccountModel();
    }

    @Override
    public void login(String account, String password) {
        getView().showLoading();
        addSubscriber(mModel.login(account, password),
                new BaseSubscriber<HttpResult<LoginEntity>>() {
                    @Override
                    protected void onSuccess(HttpResult<LoginEntity> result, int type) {
                        getView().hideLoading();
                        getView().loginSuccess(result.data);
                    }

                    @Override
                    protected void onFail(String errorMsg, int type, Object object) {
                        getView().hideLoading();
                        getView().loginFail(errorMsg);
                    }
                });
    }

    @Override
    public void wxLogin(String code) {
        getView().showLoading();
        addSubscriber(mModel.wxLogin(code),
                new BaseSubscriber<HttpResult<LoginEntity>>() {
                    @Override
                    protected void onSuccess(HttpResult<LoginEntity> result, int type) {
                        getView().hideLoading();
                        getView().loginSuccess(result.data);
                    }

                    @Override
                    protected void onFail(String errorMsg, int type, Object object) {
                        getView().hideLoading();
                        getView().loginFail(errorMsg);
                    }
                });
    }
}
