/*
 * Lets a logged-in user bind a phone number: the user types a phone, requests a verification code,
 * enters it and confirms. A handler re-posts MyRunnable every second so the confirm button is
 * enabled only while both fields are non-blank. A 60-second CountDownTimer is built in sendCode
 * and started only once the send-code request succeeds, and it drives the code button's label.
 * confirm validates the input and sends the user id, phone and code; on success it posts
 * UpDataUserEvent on EventBus and closes, and onDestroy stops both the polling and the timer.
 */
package com.dratenia.android.ui.account.view;

import android.os.CountDownTimer;
import android.os.Handler;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratenia.android.R;
import com.dratenia.android.api.AccountApi;
import com.dratenia.android.base.BaseActivity;
import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.base.retrofit.RetrofitHelper;
import com.dratenia.android.base.utils.AppUtil;
import com.dratenia.android.base.utils.SoftHideKeyBoardUtil;
import com.dratenia.android.base.widget.ClearEditText;
import com.dratenia.android.entity.UserEntity;
import com.dratenia.android.event.UpDataUserEvent;
import com.dratenia.android.utils.UserHelper;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class BindPhoneActivity extends BaseActivity {

    @BindView(R.id.ed_phone)
    ClearEditText edPhone;
    @BindView(R.id.ed_code)
    ClearEditText edCode;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.btn_confirm)
    TextView btnConfirm;

    /**
     * Created lazily in initViews; onDestroy sets it to null after removing callbacks.
     */
    private Handler myHandler;
    /**
     * Built with the activity so initViews can post it straight away.
     */
    private MyRunnable myRunnable = new MyRunnable();

    /**
     * Rebuilt on each send-code tap and null until the first tap, hence the null checks wherever
     * it is used.
     */
    private CountDownTimer countDownTimer;


    @Override
    protected int createLayout() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending callback ends the one-second re-post loop; without it MyRunnable
        // would keep running after the activity is gone.
        if (myHandler != null && myRunnable != null) {
            myHandler.removeCallbacks(myRunnable);
            myHandler = null;
            myRunnable = null;
        }

        if (countDownTimer != null) {
            // onFinish is called directly to reset the label, because cancel alone does not invoke
            // onFinish.
            countDownTimer.onFinish();
            countDownTimer.cancel();
        }
    }

    @OnClick(R.id.tv_back)
    public void back() {
        AppUtil.hideInput(BindPhoneActivity.this, edPhone);
        finish();
    }

    @Override
    public void initViews() {
        SoftHideKeyBoardUtil.assistActivity(this);
        btnConfirm.setBackgroundResource(R.drawable.shape_gray_btn);
        btnConfirm.setEnabled(false);
        if (myHandler == null) {
            myHandler = new Handler();
        }
        // A delay of 0 runs the first check at once; the runnable then re-posts itself every 1000
        // ms.
        myHandler.postDelayed(myRunnable, 0);
    }

    @OnClick(R.id.tv_code)
    public void sendCode() {
        if (getPhone() == null) {
            showToast(getString(R.string.input_phone));
            return;
        }
        // Cancelling the previous timer stops two countdowns from writing to the label at once
        // when the user taps again.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // 60000 ms in total with 1000 ms ticks; the timer is only built here and is started in
        // sendPhoneCode's success callback.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // tvCode becomes null once the view bindings are cleared, so later ticks are
                // ignored.
                if (tvCode == null) {
                    return;
                }
                // Shows whole seconds left through the code_time format, e.g. 42500 ms remaining
                // displays 42.
                tvCode.setText(getString(R.string.code_time, String.valueOf(millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                if (tvCode == null) {
                    return;
                }
                tvCode.setText(R.string.get_code);
            }
        };
        sendPhoneCode(getPhone());
    }

    private void sendPhoneCode(String phone) {
        showBaseLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        addSubscriber(RetrofitHelper.createApi(AccountApi.class).sendCode(createAesBody(params)), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult result, int actionType) {
                hideBaseLoading();
                // The countdown starts only after the server accepts the request, so a failed send
                // never starts it.
                if (countDownTimer != null) {
                    countDownTimer.start();
                }
            }

            @Override
            protected void onFail(String errInfo, int errCode, Object errData) {
                hideBaseLoading();
                showToast(errInfo);
                if (countDownTimer != null) {
                    // Puts the get-code text back on the label and cancels the timer.
                    countDownTimer.onFinish();
                    countDownTimer.cancel();
                }
            }
        });
    }

    private String getPhone() {
        // Returns null for empty or whitespace-only input and the trimmed text otherwise; callers
        // test for null rather than for empty.
        return edPhone.getText().toString().trim().isEmpty() ? null : edPhone.getText().toString().trim();
    }

    private String getCode() {
        // Same rule as getPhone, applied to the code field.
        return edCode.getText().toString().trim().isEmpty() ? null : edCode.getText().toString().trim();
    }

    @OnClick(R.id.btn_confirm)
    public void confirm() {
        if (getPhone() == null) {
            showToast(getString(R.string.input_phone));
            return;
        }
        if (getCode() == null) {
            showToast(getString(R.string.input_code));
            return;
        }
        bindPhoneCode(getPhone(), getCode());
    }

    private void bindPhoneCode(String phone, String code) {
        showBaseLoading();
        UserEntity user = UserHelper.getUserInfo(this);
        // When not logged in, the loading indicator is hidden again and nothing is sent, with no
        // message to the user.
        if (!isLogin()) {
            hideBaseLoading();
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        // The stored user supplies the user_id sent alongside the phone and code.
        params.put("user_id", user.id);
        params.put("phone", phone);
        params.put("phone_code", code);
        addSubscriber(RetrofitHelper.createApi(AccountApi.class).bindPhone(createAesBody(params)), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult result, int actionType) {
                hideBaseLoading();
                // Restores the get-code label; the running timer is not cancelled here, onDestroy
                // does that after finish.
                if (tvCode != null) {
                    tvCode.setText(R.string.get_code);
                }
                AppUtil.hideInput(BindPhoneActivity.this, edPhone);
                EventBus.getDefault().post(new UpDataUserEvent());//跟新个人信息

                finish();
            }

            @Override
            protected void onFail(String errInfo, int errCode, Object errData) {
                hideBaseLoading();
                showToast(errInfo);
            }
        });
    }

    /**
     * Enables the confirm button with the normal background only when both fields are non-blank;
     * otherwise it greys it out and disables it.
     */
    private class MyRunnable implements Runnable {
        @Override
        public void run() {
            if (getPhone() == null || getCode() == null) {
                btnConfirm.setBackgroundResource(R.drawable.shape_gray_btn);
                btnConfirm.setEnabled(false);
            } else {
                btnConfirm.setBackgroundResource(R.drawable.shape_normal_btn);
                btnConfirm.setEnabled(true);
            }
            // Re-posting keeps the check running until onDestroy removes the callback.
            myHandler.postDelayed(this, 1000);
        }
    }

}
