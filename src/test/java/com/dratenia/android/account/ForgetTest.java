/*
 * Walks the forgotten-password flow for phone 13800138000. It requests a code, fails once with a
 * wrong code and passes with the sent one. It then sets a new password and shows that the login
 * screen refuses the old password 123456 and accepts the new one as user "1". The second test runs
 * the shared re-request check on a fresh reset screen.
 */
package com.dratenia.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dratenia.android.R;
import com.dratenia.android.ui.account.view.ForgetActivity;
import com.dratenia.android.ui.account.view.LoginActivity;
import com.dratenia.android.ui.account.view.SetNewPsd;
import com.dratenia.android.ui.home.MainActivity;
import com.dratenia.android.utils.UserHelper;
import com.dratenia.backend.Backend;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ForgetTest extends AccountTestCase {

    @Test
    public void verifiesTheSentCodeAndTheNewPasswordReplacesTheOld() {
        LoginActivity login = openLoginAsGuest();
        tap(login.findViewById(R.id.tv_forget));
        ForgetActivity forget = next(login, ForgetActivity.class);
        View form = forget.getWindow().getDecorView();
        TextView confirm = forget.findViewById(R.id.btn_confirm);
        type(form, R.id.ed_phone, "13800138000");
        tap(forget.findViewById(R.id.tv_code));
        TextView code = forget.findViewById(R.id.tv_code);
        waitUntil(() -> code.getText().toString().matches("\\d+秒后重新获取"));
        // With a phone but no code yet, confirm stays disabled.
        assertFalse(confirm.isEnabled());

        String sent = Backend.code("13800138000");
        // Picks a code that always differs from the sent one: if the backend sent 000000, 111111
        // is typed instead.
        type(form, R.id.ed_code, sent.equals("000000") ? "111111" : "000000");
        waitUntil(confirm::isEnabled);
        tap(forget.findViewById(R.id.btn_confirm));
        waitUntil(() -> "验证码错误".equals(toast()));
        // The same screen is reused after the refusal; only the code field changes.
        type(form, R.id.ed_code, sent);
        tap(forget.findViewById(R.id.btn_confirm));
        waitUntil(forget::isFinishing);

        // The new-password screen is started by the reset screen as it finishes.
        SetNewPsd setNew = next(forget, SetNewPsd.class);
        View newForm = setNew.getWindow().getDecorView();
        type(newForm, R.id.ed_set_password, "newpass1");
        type(newForm, R.id.ed_confirm_password, "newpass1");
        tap(setNew.findViewById(R.id.btn_confirm));
        waitUntil(setNew::isFinishing);

        View loginForm = login.getWindow().getDecorView();
        type(loginForm, R.id.ed_account, "13800138000");
        type(loginForm, R.id.ed_password, "123456");
        ((CheckBox) login.findViewById(R.id.box)).setChecked(true);
        // The old password must now fail, so the reset replaced it rather than leaving it valid.
        tap(login.findViewById(R.id.btn_login));
        waitUntil(() -> "密码错误".equals(toast()));
        type(loginForm, R.id.ed_password, "newpass1");
        tap(login.findViewById(R.id.btn_login));
        waitUntil(login::isFinishing);
        assertEquals("1", UserHelper.getUserInfo(login).id);
        next(login, MainActivity.class);
    }

    @Test
    public void askingAgainStopsTheFirstCountdown() {
        askAgainForAMistypedNumber(Robolectric.buildActivity(ForgetActivity.class).setup().get(), "13800138000");
    }
}
