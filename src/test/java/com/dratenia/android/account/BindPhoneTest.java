/*
 * Drives phone binding end to end for user "3", who starts with no phone. It goes from the Me
 * tab's bind prompt through the code countdown, the code the backend sent and the confirm button,
 * until the same tab shows the new number. A second test hands a fresh bind screen to the shared
 * re-request check.
 */
package com.dratenia.android.account;

import android.view.View;
import android.widget.TextView;

import com.dratenia.android.R;
import com.dratenia.android.ui.account.view.BindPhoneActivity;
import com.dratenia.android.ui.home.MainActivity;
import com.dratenia.backend.Backend;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BindPhoneTest extends AccountTestCase {

    @Test
    public void bindsAPhoneWithTheSentCodeAndTheMeTabThenShowsIt() {
        loginAs("3");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View me = meTab(main);
        // The placeholder text stands where a number would be, so this wait also shows the user
        // has no phone yet.
        waitUntil(() -> text(me, R.id.tv_phone).equals("绑定手机号"));
        me.findViewById(R.id.tv_phone).performClick();
        BindPhoneActivity bind = next(main, BindPhoneActivity.class);
        View form = bind.getWindow().getDecorView();

        TextView confirm = bind.findViewById(R.id.btn_confirm);
        TextView code = bind.findViewById(R.id.tv_code);
        type(form, R.id.ed_phone, "13600136000");
        tap(bind.findViewById(R.id.tv_code));
        // Waiting for the countdown label means a code has been requested before Backend.code is
        // asked for it.
        waitUntil(() -> code.getText().toString().matches("\\d+秒后重新获取"));
        type(form, R.id.ed_code, Backend.code("13600136000"));
        waitUntil(confirm::isEnabled);
        tap(bind.findViewById(R.id.btn_confirm));
        waitUntil(bind::isFinishing);
        // The Me tab view built before binding, not a reopened one, is expected to pick up the
        // number once the bind screen finishes.
        waitUntil(() -> text(me, R.id.tv_phone).equals("13600136000"));
    }

    @Test
    public void askingAgainStopsTheFirstCountdown() {
        loginAs("3");
        askAgainForAMistypedNumber(Robolectric.buildActivity(BindPhoneActivity.class).setup().get(), "13600136000");
    }
}
