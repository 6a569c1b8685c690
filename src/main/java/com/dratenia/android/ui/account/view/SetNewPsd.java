/*
 * Lets the user set a new password. initViews reads the phone extra and wires the confirm button,
 * onClick validates both fields and asks the presenter to reset, and the presenter answers through
 * forgetSuccess or forgetFail.
 */
package com.dratenia.android.ui.account.view;

import android.view.View;
import android.widget.EditText;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseMvpActivity;
import com.dratenia.android.base.utils.AppUtil;
import com.dratenia.android.ui.account.AccountContract;
import com.dratenia.android.ui.account.presenter.ForgetPresenter;

/**
 * Step two of password recovery: sets a new password for the "phone" extra verified by
 * ForgetActivity, then returns to the login screen.
 */
public class SetNewPsd extends BaseMvpActivity<ForgetPresenter> implements AccountContract.ForgetView, View.OnClickListener {
    private EditText edSetPsd;
    private EditText edConfirmPsd;
    private String phone;

    @Override
    protected int createLayout() {
        return R.layout.activity_set_new_psd;
    }

    @Override
    protected ForgetPresenter createPresenter() {
        return new ForgetPresenter();
    }

    @Override
    public void initViews() {
        // Null when the extra is absent, and it is passed to resetPassword unchecked.
        phone = getIntent().getStringExtra("phone");
        edSetPsd = findViewById(R.id.ed_set_password);
        edConfirmPsd = findViewById(R.id.ed_confirm_password);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both inputs are trimmed, so a field of only spaces counts as empty and "abc " matches
        // "abc".
        String password = edSetPsd.getText().toString().trim();
        String confirm = edConfirmPsd.getText().toString().trim();
        // Checks run in order and stop at the first failure, each showing a single toast.
        if (password.isEmpty()) {
            showToast(getString(R.string.input_set_psd));
            return;
        }
        if (confirm.isEmpty()) {
            showToast(getString(R.string.input_confirm_psd));
            return;
        }
        if (!password.equals(confirm)) {
            showToast(getString(R.string.psd_nor_equals));
            return;
        }
        AppUtil.hideInput(this, edSetPsd);
        // By this point confirm equals password, so both carry the same trimmed text.
        mPresenter.resetPassword(phone, password, confirm);
    }

    @Override
    public void forgetSuccess() {
        // Fixed text rather than a string resource, and finish then closes this screen.
        showToast("密码修改成功，请重新登录");
        finish();
    }

    @Override
    public void forgetFail(String msg) {
        showToast(msg);
    }
}
