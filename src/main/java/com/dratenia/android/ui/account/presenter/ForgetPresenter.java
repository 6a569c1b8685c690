package com.dratenia.android.ui.account.presenter;

import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.ui.account.AccountContract;
import com.dratenia.android.ui.account.model.AccountModel;

public class ForgetPresenter extends AccountContract.ForgetPresenter {

    @Override
    protected AccountContract.Model createModel() {
        return new AccountModel();
    }

    @Override
    public void resetPassword(String phone, String password, String password_confirm) {
        getView().showLoading();
        addSubscriber(mModel.resetPassword(phone, password, password_confirm),
                new BaseSubscriber<HttpResult>() {
                    @Override
                    protected void onSuccess(HttpResult result, int type) {
                        getView().hideLoading();
                        getView().forgetSuccess();
                    }

                    @Override
                    protected void onFail(String errorMsg, int type, Object object) {
                        getView().hideLoading();
                        getView().forgetFail(errorMsg);
                    }
                });
    }
}
