/*
 * Drives the Me tab under Robolectric as different seeded users and as a guest. It checks the
 * profile shown, that a mode change and an email binding survive a new login and a new tab, that a
 * guest is sent to LoginActivity, and that each entry starts its own screen. The helpers open and
 * settings share one pattern: tap something in the tab, then read what the host activity started
 * or what the settings dialog chose.
 */
package com.dratenia.android.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.dratenia.android.R;
import com.dratenia.android.ui.FeedbackActivity;
import com.dratenia.android.ui.WebActivity;
import com.dratenia.android.ui.account.view.BindPhoneActivity;
import com.dratenia.android.ui.account.view.LoginActivity;
import com.dratenia.android.ui.cooperation.CooperationActivity;
import com.dratenia.android.ui.data.DataActivity;
import com.dratenia.android.ui.kf.KfActivity;
import com.dratenia.android.ui.message.MessageActivity;
import com.dratenia.android.ui.myactivity.MyActivity;
import com.dratenia.android.ui.order.view.OrderActivity;
import com.dratenia.android.ui.sc.view.ScActivity;
import com.dratenia.android.ui.yh.YhActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MeTabTest extends MeCase {

    /**
     * Taps the view and takes the next intent the host activity started. Robolectric removes it
     * from the queue, so each call sees only its own launch. A tap that starts nothing returns
     * null and fails the caller on getComponent.
     */
    private static Intent open(View me, int id) {
        tap(me.findViewById(id));
        return shadowOf(host(me)).getNextStartedActivity();
    }

    /** Taps the settings entry at index in the menu that image_set opens. */
    static void settings(View me, int index) {
        tap(me.findViewById(R.id.image_set));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, index, index);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void theMeTabShowsTheUserAndChangesTheModeTheServerKeeps() {
        loginAs("2");
        View me = tab(3);
        // The profile loads asynchronously, so the test waits for the name before it reads the
        // phone and the mode.
        waitUntil(() -> text(me, R.id.tv_name).equals("银河漫步者"));
        assertEquals("13900139000", text(me, R.id.tv_phone));
        assertEquals("专业模式", text(me, R.id.tv_type));
        waitUntil(() -> ((ImageView) me.findViewById(R.id.image_avatar)).getDrawable() instanceof BitmapDrawable);
        tap(me.findViewById(R.id.image_change));
        waitUntil(() -> text(me, R.id.tv_type).equals("普通模式"));

        // A fresh login and a newly built tab read the profile again, so 普通模式 here shows the
        // server kept the change, not just the label.
        loginAs("2");
        View again = tab(3);
        waitUntil(() -> text(again, R.id.tv_name).equals("银河漫步者"));
        assertEquals("普通模式", text(again, R.id.tv_type));
    }

    @Test
    public void aGuestIsSentToLogIn() {
        View me = tab(3);
        assertEquals("未登录", text(me, R.id.tv_name));
        assertEquals("登录/注册", text(me, R.id.tv_type));
        // A guest must reach LoginActivity from all six entries. Each pass checks only the intent
        // from its own tap, because open consumes it.
        for (int id : new int[] {R.id.tv_type, R.id.image_change, R.id.tv_order, R.id.tv_yh, R.id.image_message, R.id.image_set}) {
            assertEquals(LoginActivity.class.getName(), open(me, id).getComponent().getClassName());
        }
    }

    @Test
    public void bindingAnEmailRefusesAnEmptyOneAndTheServerKeepsIt() {
        loginAs("3");
        View me = tab(3);
        // User 3 has nothing bound yet, so the contact line shows the 绑定手机号 prompt until the email
        // is set.
        waitUntil(() -> text(me, R.id.tv_phone).equals("绑定手机号"));
        settings(me, 0);
        View pop = popup().getContentView();
        // Confirming with the field empty is refused with a toast, and the popup stays open for
        // the retry below.
        tap(pop.findViewById(R.id.tv_confirm));
        assertEquals("请输入邮箱", toast());
        type(pop, R.id.ed_email, "wx3@example.com");
        tap(pop.findViewById(R.id.tv_confirm));
        waitUntil(() -> text(me, R.id.tv_phone).equals("wx3@example.com"));
        assertEquals("绑定成功", toast());

        loginAs("3");
        View again = tab(3);
        waitUntil(() -> text(again, R.id.tv_phone).equals("wx3@example.com"));
    }

    @Test
    public void eachEntryOpensItsScreen() {
        loginAs("1");
        View me = tab(3);
        // Each order entry opens OrderActivity on some tab. The entry's own text must start with
        // that tab's page title, so an entry that opens the wrong tab fails with the title as its
        // message.
        for (int id : new int[] {R.id.tv_order, R.id.tv_sub, R.id.tv_complete}) {
            tap(me.findViewById(id));
            ViewPager pager = next(host(me), OrderActivity.class).findViewById(R.id.pager_order);
            String tab = pager.getAdapter().getPageTitle(pager.getCurrentItem()).toString();
            assertTrue(tab, text(me, id).startsWith(tab));
        }
        // Pairs each entry's view id with the activity it must start. entry[0] is unboxed to the
        // id and entry[1] is cast to read the class name.
        Object[][] entries = {{R.id.tv_yh, YhActivity.class}, {R.id.tv_sc, ScActivity.class}, {R.id.tv_data, DataActivity.class},
                {R.id.tv_activity, MyActivity.class}, {R.id.tv_cooperation, CooperationActivity.class}, {R.id.image_message, MessageActivity.class},
                {R.id.tv_kf, KfActivity.class}, {R.id.tv_phone, BindPhoneActivity.class}, {R.id.tv_ys, WebActivity.class}};
        for (Object[] entry : entries) {
            assertEquals(((Class<?>) entry[1]).getName(), open(me, (int) entry[0]).getComponent().getClassName());
        }
        // The privacy entry is tapped again because open discarded its earlier intent without
        // reading the url extra.
        tap(me.findViewById(R.id.tv_ys));
        assertEquals("file:///android_asset/privacyuser.html", shadowOf(host(me)).getNextStartedActivity().getStringExtra("url"));
        settings(me, 1);
        assertEquals(FeedbackActivity.class.getName(), shadowOf(host(me)).getNextStartedActivity().getComponent().getClassName());
    }
}
