package com.dratenia.android.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dratenia.android.AppTestCase;
import com.dratenia.android.R;
import com.dratenia.android.ui.account.view.LoginActivity;
import com.dratenia.android.ui.home.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Screen steps the account tests share. */
abstract class AccountTestCase extends AppTestCase {

    /** A guest's MainActivity sends them to LoginActivity as it starts. */
    static LoginActivity openLoginAsGuest() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return next(main, LoginActivity.class);
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Runs what the main looper holds first, as between two taps (ButterKnife takes a click again only then). */
    static void click(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    /** Shows the Me tab (MainActivity tags its tab fragments with their index) and returns its view. */
    static View meTab(MainActivity main) {
        click(main, R.id.rb_me);
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("3") != null
                && main.getSupportFragmentManager().findFragmentByTag("3").getView() != null);
        return main.getSupportFragmentManager().findFragmentByTag("3").getView();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
