/*
 * Registers by phone and by email through one helper, checks the order of the form's validation
 * toasts, and runs the shared re-request check. The helper starts at the login screen's register
 * link and goes through the code countdown and the code the backend sent. It then expects the
 * register and login screens both finished, a success toast, and a main screen whose Me tab shows
 * the account in its phone field, even for an email.
 */
package com.dratenia.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.dratenia.android.R;
import com.dratenia.android.ui.account.view.LoginActivity;
import com.dratenia.android.ui.account.view.RegisterActivity;
import com.dratenia.android.ui.home.MainActivity;
import com.dratenia.backend.Backend;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RegisterTest extends AccountTestCase {

    private static void register(String account) {
        LoginActivity login = openLoginAsGuest();
        tap(login.findViewById(R.id.tv_register));
        RegisterActivity register = next(login, RegisterActivity.class);
        View form = register.getWindow().getDecorView();
        TextView code = register.findViewById(R.id.tv_code);
        type(form, R.id.ed_phone, account);
        tap(register.findViewById(R.id.tv_code));
        // The countdown label means a code was requested, so Backend.code can hand it back.
        waitUntil(() -> code.getText().toString().matches("\\d+秒后重新获取"));

        type(form, R.id.ed_code, Backend.code(account));
        type(form, R.id.ed_set_password, "secret7");
        type(form, R.id.ed_confirm_password, "secret7");
        tap(register.findViewById(R.id.btn_register));
        waitUntil(register::isFinishing);
        assertEquals("注册成功", toast());
        // Registering logs the new user in, so the login screen underneath is finished too, and
        // the main screen is started by the register screen.
        assertTrue(login.isFinishing());
        MainActivity main = next(register, MainActivity.class);
        View me = meTab(main);
        // An email account is also expected in tv_phone.
        waitUntil(() -> text(me, R.id.tv_phone).equals(account));
    }

    @Test
    public void registersByPhoneWithTheSentCodeAndLogsTheNewUserIn() {
        register("13700137000");
    }

    @Test
    public void registersByEmailWithTheSentCodeAndLogsTheNewUserIn() {
        register("new@example.com");
    }

    @Test
    public void checksEachFieldInOrderAndSendsNoCodeWithoutAPhone() {
        LoginActivity login = openLoginAsGuest();
        tap(login.findViewById(R.id.tv_register));
        RegisterActivity register = next(login, RegisterActivity.class);
        View form = register.getWindow().getDecorView();
        // Each tap fixes one more field and expects the next toast: phone, code, password and
        // confirmation, then a mismatch between secret7 and secret8.
        tap(register.findViewById(R.id.btn_register));
        assertEquals("请输入手机号", toast());
        type(form, R.id.ed_phone, "13700137000");
        tap(register.findViewById(R.id.btn_register));
        assertEquals("请输入验证码", toast());
        type(form, R.id.ed_code, "123456");
        tap(register.findViewById(R.id.btn_register));
        assertEquals("请设置密码", toast());
        type(form, R.id.ed_set_password, "secret7");
        tap(register.findViewById(R.id.btn_register));
        assertEquals("请再次输入密码", toast());
        type(form, R.id.ed_confirm_password, "secret8");
        tap(register.findViewById(R.id.btn_register));
        assertEquals("两次输入的密码不一致", toast());

        // Clears the phone that was typed earlier: the code link must refuse with a toast and keep
        // its idle label, so no countdown starts.
        type(form, R.id.ed_phone, "");
        tap(register.findViewById(R.id.tv_code));
        assertEquals("请输入手机号", toast());
        waitUntil(() -> true);
        assertEquals("获取验证码", text(form, R.id.tv_code));
    }

    @Test
    public void askingAgainStopsTheFirstCountdown() {
        askAgainForAMistypedNumber(Robolectric.buildActivity(RegisterActivity.class).setup().get(), "13700137000");
    }
}
