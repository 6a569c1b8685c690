package com.dratenia.android.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.dratenia.android.AppTestCase;
import com.dratenia.android.R;
import com.dratenia.android.ui.account.view.LoginActivity;
import com.dratenia.android.ui.home.MainActivity;

import java.time.Duration;

import org.robolectric.Robolectric;

/** Screen steps the account tests share. */
abstract class AccountTestCase extends AppTestCase {

    /** A guest's MainActivity sends them to LoginActivity as it starts. */
    static LoginActivity openLoginAsGuest() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return next(main, LoginActivity.class);
    }

    /** Shows the Me tab (MainActivity tags its tab fragments with their index) and returns its view. */
    static View meTab(MainActivity main) {
        tap(main.findViewById(R.id.rb_me));
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("3") != null
                && main.getSupportFragmentManager().findFragmentByTag("3").getView() != null);
        return main.getSupportFragmentManager().findFragmentByTag("3").getView();
    }

    /** Asks for a code for phone, then again for a number one digit short, which the server refuses: the label goes back and stays back. */
    static void askAgainForAMistypedNumber(Activity screen, String phone) {
        View form = screen.getWindow().getDecorView();
        type(form, R.id.ed_phone, phone);
        tap(screen.findViewById(R.id.tv_code));
        waitUntil(() -> text(form, R.id.tv_code).matches("\\d+秒后重新获取"));
        type(form, R.id.ed_phone, phone.substring(1));
        tap(screen.findViewById(R.id.tv_code));
        waitUntil(() -> "手机号格式不正确".equals(toast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("获取验证码", text(form, R.id.tv_code));
    }
}
