/*
 * Declares the login, registration and password-reset contract: one abstract Model of network
 * calls, three view callback interfaces, and three abstract presenters, each typed to the shared
 * Model and its own view through BasePresenter's generics.
 */
package com.dratenia.android.ui.account;

import com.dratenia.android.base.BaseModel;
import com.dratenia.android.base.BasePresenter;
import com.dratenia.android.base.BaseView;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.LoginEntity;

import io.reactivex.Flowable;

public class AccountContract {

    /**
     * Every call returns a Flowable of the HttpResult envelope; login, register and wxLogin type
     * it with LoginEntity.
     */
    public static abstract class Model extends BaseModel {
        public abstract Flowable<HttpResult<LoginEntity>> register(String phone, String phone_code, String password, String password_confirm);

        public abstract Flowable<HttpResult<LoginEntity>> login(String phone, String password);

        /**
         * Untyped HttpResult: the reset yields no payload, only the envelope.
         */
        public abstract Flowable<HttpResult> resetPassword(String phone, String password, String password_confirm);

        public abstract Flowable<HttpResult<LoginEntity>> wxLogin(String code);
    }

    /**
     * Each view gets one success and one failure callback, and failures arrive as a message
     * string.
     */
    public interface LoginView extends BaseView {
        void loginSuccess(LoginEntity data);

        void loginFail(String msg);
    }

    public interface RegisterView extends BaseView {
        void registerSuccess(LoginEntity data);

        void registerFail(String msg);
    }

    public interface ForgetView extends BaseView {
        void forgetSuccess();

        void forgetFail(String msg);
    }

    public static abstract class LoginPresenter extends BasePresenter<Model, LoginView> {
        public abstract void login(String account, String password);

        public abstract void wxLogin(String code);
    }

    /**
     * Both register methods take a code and the password twice, matching the confirm field of
     * Model.register.
     */
    public static abstract class RegisterPresenter extends BasePresenter<Model, RegisterView> {
        public abstract void registerPhone(String phone, String phone_code, String password, String password_confirm);

        public abstract void registerEmail(String email, String phone_code, String password, String password_confirm);
    }

    public static abstract class ForgetPresenter extends BasePresenter<Model, ForgetView> {
        public abstract void resetPassword(String phone, String password, String password_confirm);
    }
}
