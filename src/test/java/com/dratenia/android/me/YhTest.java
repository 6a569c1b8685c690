/*
 * Checks the coupon list: two coupons with their title, amount, spend threshold and expiry. Using
 * the first coupon leads through ChooseIdentityActivity to PersonalSubActivity with the coupon's
 * id and name. A failed load must show its toast and remove the loading text.
 */
package com.dratenia.android.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.android.R;
import com.dratenia.android.ui.account.view.ChooseIdentityActivity;
import com.dratenia.android.ui.subscribe.view.PersonalSubActivity;
import com.dratenia.android.ui.yh.YhActivity;

import java.time.LocalDate;
import java.time.ZoneOffset;

import org.junit.Test;
import org.robolectric.Robolectric;

public class YhTest extends MeCase {

    @Test
    public void couponsShowTheirTermsAndOneIsTakenToTheBooking() {
        loginAs("1");
        View me = tab(3);
        tap(me.findViewById(R.id.tv_yh));
        YhActivity yh = next(host(me), YhActivity.class);
        RecyclerView coupons = list(screen(yh), R.id.recycle_yh, 2);
        View first = row(coupons, 0);
        assertEquals("新人立减券", text(first, R.id.tv_item_title));
        assertEquals("10", text(first, R.id.tv_item_money));
        assertEquals("满20元可用", text(first, R.id.tv_item_mj));
        // The expiry is today in UTC+8 plus 30 days, followed by 到期. Because the expected date is
        // fixed to that zone, it does not change with the test machine's time zone.
        assertEquals(LocalDate.now(ZoneOffset.ofHours(8)).plusDays(30) + "到期", text(first, R.id.tv_item_time));
        assertEquals("免费体验券", text(row(coupons, 1), R.id.tv_item_title));

        tap(row(coupons, 0).findViewById(R.id.tv_item_use));
        ChooseIdentityActivity identity = next(yh, ChooseIdentityActivity.class);
        // The identity choices load asynchronously, so the test waits for tv1 to have text before
        // it picks ll_normal.
        waitUntil(() -> text(screen(identity), R.id.tv1).length() > 0);
        tap(identity.findViewById(R.id.ll_normal));
        tap(identity.findViewById(R.id.btn_confirm));
        PersonalSubActivity booking = next(identity, PersonalSubActivity.class);
        // The coupon id arrives as the string "1", not as an int.
        assertEquals("1", booking.getIntent().getStringExtra("id"));
        assertEquals("新人立减券", booking.getIntent().getStringExtra("name"));
    }

    @Test
    public void aFailedLoadShowsItsMessageAndEndsTheListsLoading() {
        // User 99 makes the load fail with 请先登录.
        loginAs("99");
        YhActivity yh = Robolectric.buildActivity(YhActivity.class).setup().get();
        waitUntil(() -> "请先登录".equals(toast()));
        assertFalse(texts(screen(yh)).contains("加载中..."));
    }
}
