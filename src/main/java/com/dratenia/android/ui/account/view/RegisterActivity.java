/*
 * Runs the registration screen for either a phone number or an email address, both typed into the
 * phone field. UserHelper.isEmail decides which one it is: sending a code goes to sendCode under
 * "phone" or to sendEmailCode under "email", and submitting goes to registerPhone or
 * registerEmail. As on the reset screen, a 60-second countdown is built on each valid tap and
 * started only when the send succeeds. Leaving the screen in onPause resets it. register checks
 * that all four fields are filled and that the two passwords match, then hands off to
 * RegisterPresenter. RegisterPresenter reports back through registerSuccess or registerFail. On
 * success the user id is saved and MainActivity opens, and this screen and the login screen are
 * closed.
 */
package com.dratenia.android.ui.account.view;

import android.os.CountDownTimer;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratenia.android.R;
import com.dratenia.android.api.AccountApi;
import com.dratenia.android.base.BaseMvpActivity;
import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.base.retrofit.RetrofitHelper;
import com.dratenia.android.base.utils.AppManager;
import com.dratenia.android.base.utils.AppUtil;
import com.dratenia.android.base.widget.ClearEditText;
import com.dratenia.android.entity.LoginEntity;
import com.dratenia.android.entity.UserEntity;
import com.dratenia.android.ui.account.AccountContract;
import com.dratenia.android.ui.account.presenter.RegisterPresenter;
import com.dratenia.android.ui.home.MainActivity;
import com.dratenia.android.utils.UserHelper;

import io.reactivex.Flowable;

import java.util.HashMap;

public class RegisterActivity extends BaseMvpActivity<RegisterPresenter> implements AccountContract.RegisterView {
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.ed_code)
    ClearEditText edCode;
    @BindView(R.id.ed_phone)
    ClearEditText edPhone;
    @BindView(R.id.ed_set_password)
    ClearEditText edSetPsd;
    @BindView(R.id.ed_confirm_password)
    ClearEditText edConfirmPsd;
    /**
     * Rebuilt on every valid code tap. It is started only in the send request's success callback,
     * and reset in onFail and onPause.
     */
    private CountDownTimer countDownTimer;

    /**
     * Each of the four getters returns trimmed text or null when blank. register() relies on null
     * meaning "not filled".
     */
    private String getPhone() {
        if (edPhone.getText().toString().trim().isEmpty()) {
            return null;
        }
        return edPhone.getText().toString().trim();
    }

    private String getCode() {
        if (edCode.getText().toString().trim().isEmpty()) {
            return null;
        }
        return edCode.getText().toString().trim();
    }

    private String getSetPsd() {
        if (edSetPsd.getText().toString().trim().isEmpty()) {
            return null;
        }
        return edSetPsd.getText().toString().trim();
    }

    private String getConfirmPsd() {
        if (edConfirmPsd.getText().toString().trim().isEmpty()) {
            return null;
        }
        return edConfirmPsd.getText().toString().trim();
    }

    @OnClick(R.id.tv_code)
    public void sendCode() {
        if (getPhone() == null) {
            showToast(getString(R.string.input_phone));
            return;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Runs 60 s in 1 s ticks; millisUntilFinished / 1000 gives whole seconds left, e.g. 12800
        // ms shows 12.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The label shows whole seconds from the code_time format; for example, 59000 ms
                // shows 59.
                tvCode.setText(getString(R.string.code_time, String.valueOf(millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                if (null != tvCode) {
                    tvCode.setText(R.string.get_code);
                }
            }
        };
        sendPhoneCode(getPhone());
    }

    private void sendPhoneCode(String phone) {
        showBaseLoading();
        Flowable flowable;
        HashMap maps = new HashMap<>();
        // The same field value picks both the key and the endpoint. A value isEmail rejects goes
        // to sendCode as "phone"; one it accepts goes to sendEmailCode as "email".
        if (!UserHelper.isEmail(phone)) {
            maps.put("phone", phone);
            flowable = RetrofitHelper
                    .createApi(AccountApi.class)
                    .sendCode(createAesBody(maps));
        } else {
            maps.put("email", phone);
            flowable = RetrofitHelper
                    .createApi(AccountApi.class)
                    .sendEmailCode(createAesBody(maps));
        }

        // One subscriber serves both endpoints, so phone and email sends share the same countdown
        // and error handling.
        addSubscriber(flowable, new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult data, int code) {
                hideBaseLoading();
                if (countDownTimer != null) {
                    countDownTimer.start();
                }
            }

            @Override
            protected void onFail(String msg, int code, Object data) {
                hideBaseLoading();
                showToast(msg);
                // cancel() does not call onFinish, so it is called first to restore the label;
                // sendCode already stopped any earlier countdown.
                if (countDownTimer != null) {
                    countDownTimer.onFinish();
                    countDownTimer.cancel();
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Going to the background or to another screen stops the countdown and puts back the
        // get_code label. A user who returns can then request a new code.
        if (countDownTimer != null) {
            countDownTimer.onFinish();
            countDownTimer.cancel();
        }
    }

    @OnClick(R.id.btn_register)
    public void register() {
        // Checks run phone, code, new password, confirm password, then equality, and only the
        // first failure is shown.
        if (getPhone() == null) {
            showToast(getString(R.string.input_phone));
            return;
        }
        if (getCode() == null) {
            showToast(getString(R.string.input_code));
            return;
        }
        if (getSetPsd() == null) {
            showToast(getString(R.string.input_set_psd));
            return;
        }
        if (getConfirmPsd() == null) {
            showToast(getString(R.string.input_confirm_psd));
            return;
        }
        // Compares the trimmed values, so "abc1" and "abc1 " count as equal, while differing case
        // does not.
        if (!getSetPsd().equals(getConfirmPsd())) {
            showToast(getString(R.string.psd_nor_equals));
            return;
        }
        AppUtil.hideInput(this, edPhone);
        // Resets the label before submitting. The countdown itself is not cancelled here, so it
        // can still tick until onPause runs.
        if (null != tvCode) {
            tvCode.setText(R.string.get_code);
        }
        // The same isEmail test as in sendPhoneCode, so the registration type matches the kind of
        // code that was sent.
        if (!UserHelper.isEmail(getPhone())) {
            mPresenter.registerPhone(getPhone(), getCode(), getSetPsd(), getConfirmPsd());
        } else {
            mPresenter.registerEmail(getPhone(), getCode(), getSetPsd(), getConfirmPsd());
        }
    }

    /**
     * Behaves exactly like back(): it hides the keyboard and closes this screen.
     */
    @OnClick(R.id.tv_login)
    public void login() {
        AppUtil.hideInput(this, edPhone);
        finish();
    }

    @OnClick(R.id.tv_back)
    public void back() {
        AppUtil.hideInput(this, edPhone);
        finish();
    }

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter();
    }

    @Override
    public void registerSuccess(LoginEntity data) {
        showToast(getString(R.string.register_success));
        UserEntity userEntity = new UserEntity();
        // Only user_id from the result is stored, in a fresh UserEntity.
        userEntity.id = data.user_id;
        UserHelper.saveUserInfo(this, userEntity);
        startActivity(MainActivity.class);
        // Asks AppManager to close RegisterActivity and LoginActivity by class, so back from
        // MainActivity does not return to either account screen.
        AppManager.getInstance().finishActivity(RegisterActivity.class);
        AppManager.getInstance().finishActivity(LoginActivity.class);
        finish();
    }

    @Override
    public void registerFail(String msg) {
        showToast(msg);
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_register;
    }
}
