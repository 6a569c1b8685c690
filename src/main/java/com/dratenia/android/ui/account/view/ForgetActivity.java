/*
 * Runs the password-reset screen. The user types a phone number and taps the code label, which
 * sends the number to AccountApi.sendCode. Only when the server accepts does a 60-second countdown
 * start on that label. Confirm sends the phone and the typed code to checkPhoneCode, and on
 * success opens SetNewPsd with the phone and closes this screen. Separately, a runnable started in
 * initViews re-runs itself every second to enable or disable the confirm button until onDestroy
 * removes it. countDownTimer is shared state: sendCode creates it, the request callbacks start or
 * reset it, and onDestroy cancels it.
 */
package com.dratenia.android.ui.account.view;

import android.os.Bundle;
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

import java.util.HashMap;

public class ForgetActivity extends BaseActivity {
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.ed_phone)
    ClearEditText edPhone;
    @BindView(R.id.ed_code)
    ClearEditText edCode;
    @BindView(R.id.btn_confirm)
    TextView btnConfirm;
    /**
     * Replaced on every valid sendCode tap. It is only started from the send request's success
     * callback, so after a failed send it exists but has never run.
     */
    private CountDownTimer countDownTimer;
    /**
     * Created in initViews, then cleared with myRunnable in onDestroy so the once-a-second polling
     * loop stops for good.
     */
    private Handler myHandler;
    private MyRunnable myRunnable = new MyRunnable();

    // Re-checks the inputs every second and enables the confirm button once both are filled.
    private class MyRunnable implements Runnable {

        @Override
        public void run() {
            // getPhone and getCode return null for blank or whitespace-only text, so a field
            // holding only spaces keeps the button gray and disabled.
            if (getPhone() == null || getCode() == null) {
                btnConfirm.setBackgroundResource(R.drawable.shape_gray_btn);
                btnConfirm.setEnabled(false);
            } else {
                btnConfirm.setBackgroundResource(R.drawable.shape_normal_btn);
                btnConfirm.setEnabled(true);
            }
            // The runnable reposts itself, so it has no end of its own. Only removeCallbacks in
            // onDestroy stops it.
            myHandler.postDelayed(this, 1000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without removeCallbacks, the queued runnable would keep firing each second and touch
        // btnConfirm after the screen is gone.
        if (null != myHandler && null != myRunnable) {
            myHandler.removeCallbacks(myRunnable);
            myHandler = null;
            myRunnable = null;
        }
        if (countDownTimer != null) {
            // cancel() alone leaves the label showing the last count, so onFinish is called by
            // hand first to put back the get_code text.
            countDownTimer.onFinish();
            countDownTimer.cancel();
        }
    }

    @OnClick(R.id.tv_back)
    public void back() {
        // Hides the keyboard tied to the phone field before closing, so it does not linger over
        // the previous screen.
        AppUtil.hideInput(this, edPhone);
        finish();
    }

    @Override
    public void initViews() {
        SoftHideKeyBoardUtil.assistActivity(this);
        // Starts the button gray and disabled, so it is off until the runnable's first check. The
        // zero delay below queues that check instead of running it inline.
        btnConfirm.setBackgroundResource(R.drawable.shape_gray_btn);
        btnConfirm.setEnabled(false);
        if (myHandler == null) {
            myHandler = new Handler();
        }
        myHandler.postDelayed(myRunnable, 0);
    }

    @OnClick(R.id.tv_code)
    public void sendCode() {
        // A blank phone stops the tap here, before any existing countdown is touched.
        if (getPhone() == null) {
            showToast(getString(R.string.input_phone));
            return;
        }
        // Stops a countdown from an earlier tap so two timers never write to the label at once.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Runs 60 s in 1 s ticks; millisUntilFinished / 1000 gives whole seconds left, e.g. 45300
        // ms shows 45.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // ForgetActivity_ViewBinding.unbind sets tvCode to null, so a tick arriving after
                // unbinding would otherwise throw.
                if (tvCode == null) {
                    return;
                }
                tvCode.setText(getString(R.string.code_time, String.valueOf(millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                if (null != tvCode) {
                    tvCode.setText(R.string.get_code);
                }
            }
        };
        // The request goes out only after the timer exists, so its success callback has a timer to
        // start.
        sendPhoneCode(getPhone());
    }

    private void sendPhoneCode(String phone) {
        showBaseLoading();
        // Holds a single "phone" key. createAesBody turns it into the body passed to sendCode.
        HashMap maps = new HashMap<>();
        maps.put("phone", phone);

        addSubscriber(RetrofitHelper
                .createApi(AccountApi.class)
                .sendCode(createAesBody(maps)), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult data, int code) {
                hideBaseLoading();
                // The countdown starts only once the server accepts the send, so a failed request
                // leaves the label tappable right away.
                if (countDownTimer != null) {
                    countDownTimer.start();
                }
            }

            @Override
            protected void onFail(String msg, int code, Object data) {
                hideBaseLoading();
                showToast(msg);
                // Restores the label; sendCode already stopped any countdown from an earlier send.
                if (countDownTimer != null) {
                    countDownTimer.onFinish();
                    countDownTimer.cancel();
                }
            }
        });
    }

    private String getPhone() {
        // Trimmed text, or null when the trimmed text is empty; for example "  abc " yields "abc"
        // and "   " yields null.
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

    @OnClick(R.id.btn_confirm)
    public void confirm() {
        // Checks the phone before the code, so with both blank only the phone message appears.
        if (getPhone() == null) {
            showToast(getString(R.string.input_phone));
            return;
        }
        if (getCode() == null) {
            showToast(getString(R.string.input_code));
            return;
        }
        checkPhoneCode(getPhone(), getCode());
    }

    private void checkPhoneCode(String phone, String code) {
        showBaseLoading();
        HashMap maps = new HashMap<>();
        maps.put("phone", phone);
        maps.put("phone_code", code);

        addSubscriber(RetrofitHelper
                .createApi(AccountApi.class)
                .checkPhoneCode(createAesBody(maps)), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult data, int code) {
                hideBaseLoading();
                // Resets the label before leaving. The countdown itself keeps running until
                // onDestroy cancels it.
                if (null != tvCode) {
                    tvCode.setText(R.string.get_code);
                }
                AppUtil.hideInput(ForgetActivity.this, edPhone);
                Bundle bundle = new Bundle();
                // SetNewPsd receives the verified phone under the "phone" key. finish() then
                // removes this screen so back does not return to it.
                bundle.putString("phone", phone);
                startActivity(SetNewPsd.class, bundle);
                finish();
            }

            @Override
            protected void onFail(String msg, int code, Object data) {
                hideBaseLoading();
                showToast(msg);
            }
        });
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_forget;
    }

}
