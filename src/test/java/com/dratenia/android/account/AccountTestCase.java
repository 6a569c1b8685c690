package com.dratenia.android.account;

import android.view.View;

import com.dratenia.android.AppTestCase;
import com.dratenia.android.R;
import com.dratenia.android.ui.account.view.LoginActivity;
import com.dratenia.android.ui.home.MainActivity;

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
}
