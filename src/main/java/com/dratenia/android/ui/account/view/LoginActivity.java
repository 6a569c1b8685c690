/*
 * Runs the login screen. The account and password fields are read as trimmed text and the
 * agreement checkbox must be ticked before anything is sent. The typed login is handed to
 * LoginPresenter, which reports back through loginSuccess or loginFail. The wx login path starts
 * WXEntryActivity.wxLogin and gets its result later as a WxLoginEvent, whose code goes to the
 * presenter's wxLogin. On success only the user id is saved through UserHelper, then MainActivity
 * opens and this screen closes. Links also lead to the terms page, registration and password
 * reset.
 */
package com.dratenia.android.ui.account.view;

import android.content.Intent;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseMvpActivity;
import com.dratenia.android.base.utils.AppUtil;
import com.dratenia.android.base.widget.ClearEditText;
import com.dratenia.android.entity.LoginEntity;
import com.dratenia.android.entity.UserEntity;
import com.dratenia.android.event.WxLoginEvent;
import com.dratenia.android.ui.WebActivity;
import com.dratenia.android.ui.account.AccountContract;
import com.dratenia.android.ui.account.presenter.LoginPresenter;
import com.dratenia.android.ui.home.MainActivity;
import com.dratenia.android.utils.UserHelper;
import com.dratenia.android.wxapi.WXEntryActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements AccountContract.LoginView {
    @BindView(R.id.ed_account)
    ClearEditText edAccount;
    @BindView(R.id.ed_password)
    ClearEditText edPassword;
    @BindView(R.id.box)
    CheckBox box;

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    /**
     * Returns the trimmed account or null when it is blank. login() treats null as "not entered".
     */
    private String getAccount() {
        if (edAccount.getText().toString().trim().isEmpty()) {
            return null;
        }
        return edAccount.getText().toString().trim();
    }

    private String getPassword() {
        if (edPassword.getText().toString().trim().isEmpty()) {
            return null;
        }
        return edPassword.getText().toString().trim();
    }

    @OnClick(R.id.tv_clause)
    public void ys() {
        Intent intent = new Intent(this, WebActivity.class);
        // Opens a page bundled in the app's assets in WebActivity, passed under the "url" extra.
        intent.putExtra("url", "file:///android_asset/user_agger.html");
        startActivity(intent);
    }

    @OnClick(R.id.tv_register)
    public void register() {
        AppUtil.hideInput(this, edAccount);
        startActivity(RegisterActivity.class);
    }

    @OnClick(R.id.btn_login)
    public void login() {
        // Checks run in order (account, password, checkbox), and only the first failure is shown
        // as a toast.
        if (getAccount() == null) {
            showToast(getString(R.string.input_account));
            return;
        }
        if (getPassword() == null) {
            showToast(getString(R.string.input_password));
            return;
        }
        if (!box.isChecked()) {
            showToast(getString(R.string.privacy_tips));
            return;
        }
        // The getters run again here, so the presenter gets the same trimmed values that passed
        // the checks.
        mPresenter.login(getAccount(), getPassword());
    }

    @OnClick(R.id.tv_forget)
    public void forget() {
        // Any exception from hiding the keyboard or starting ForgetActivity is swallowed, so a
        // failure leaves the user on this screen with no message.
        try {
            AppUtil.hideInput(this, edAccount);
            startActivity(ForgetActivity.class);
        } catch (Exception ignored) {
        }
    }

    @OnClick(R.id.tv_other_login)
    public void vxLogin() {
        try {
            AppUtil.hideInput(this, edAccount);
            // The result of this call does not come back here; it arrives later in wxLoginResult
            // as an event.
            WXEntryActivity.wxLogin(this);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void loginSuccess(LoginEntity data) {
        try {
            showToast(getString(R.string.login_success));
            AppUtil.hideInput(this, edAccount);
            UserEntity userEntity = new UserEntity();
            // Only user_id is copied into a fresh UserEntity before saving; other fields of the
            // login result are not stored here.
            userEntity.id = data.user_id;
            UserHelper.saveUserInfo(this, userEntity);
            startActivity(MainActivity.class);
            // Closing this screen after opening MainActivity means back from the main screen does
            // not return to login.
            finish();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void loginFail(String msg) {
        showToast(msg);
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so the presenter call and any UI it
     * triggers run there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxLoginResult(WxLoginEvent event) {
        // A null event is ignored, so no wx login request is made without a code.
        if (null != event) {
            mPresenter.wxLogin(event.getCode());
        }
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_login;
    }
}
