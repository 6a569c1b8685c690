/*
 * Drives the screen that confirms and pays a booked order, for orders that book creates through
 * the server in each test. pay opens the screen the way the unpaid-order list does. chooseCoupon
 * leaves for the coupon list and returns through the pause, stop, restart, result and resume steps
 * that Android uses, so the screen reprices the order with the chosen coupon. The tests check the
 * price, the coupon shown, the result of each payment method, the paying countdown and what
 * happens when it runs out.
 */
package com.dratenia.android.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dratenia.android.R;
import com.dratenia.android.ui.home.MainActivity;
import com.dratenia.android.ui.order.view.OrderActivity;
import com.dratenia.android.ui.subscribe.view.ConfirmSubActivity;
import com.dratenia.android.ui.subscribe.view.ObjDetailActivity;
import com.dratenia.android.ui.subscribe.view.PaySuccessActivity;
import com.dratenia.android.ui.yh.ChooseYhActivity;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ConfirmSubTest extends SubscribeTestCase {

    /** Opened as the unpaid orders' "pay" button opens it. */
    private static ActivityController<ConfirmSubActivity> pay(int orderId, String couponId, String couponName) {
        // The order id alone loads the order; the coupon extras are added only when a coupon is
        // passed, as when the user arrives with one.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmSubActivity.class).putExtra("orderId", orderId);
        if (couponId != null) {
            // userType 1 with id and name marks the coupon brought in, which the screen shows and
            // prices before any other choice.
            intent.putExtra("userType", 1).putExtra("id", couponId).putExtra("name", couponName);
        }
        return Robolectric.buildActivity(ConfirmSubActivity.class, intent).setup();
    }

    /** Picks the coupon with this title in ChooseYhActivity (a second tap when the first one claims it) and comes back. */
    private static void chooseCoupon(ActivityController<ConfirmSubActivity> c, String title, boolean claim) {
        tap(c.get().findViewById(R.id.tv_yh_num));
        // The confirm screen is paused and stopped because the coupon list covers it. Restart,
        // giveBack and resume below undo this in Android's order, so the result arrives before the
        // screen resumes.
        c.pause().stop();
        ChooseYhActivity choose = next(c.get(), ChooseYhActivity.class);
        View list = choose.findViewById(R.id.recycle_yh);
        int i = 0;
        // Scans the rows from the top until one shows the title, so the title must be in the list
        // for the loop to end.
        while (!texts(row(list, i)).contains(title)) {
            i++;
        }
        clickRow(list, i, R.id.ly_yh);
        // The first tap on an unclaimed coupon claims it behind a dialog and leaves the list open;
        // only the second tap picks the coupon.
        if (claim) {
            waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
            assertFalse(choose.isFinishing());
            clickRow(list, i, R.id.ly_yh);
        }
        c.restart();
        giveBack(c.get(), choose);
        c.resume();
    }

    @Test
    public void aClaimedCouponLowersThePriceAndNeitherAlipayNorWechatPaysTheOrder() {
        // book(false) makes a professional order whose single target has exposure 300, bin 2x2 and
        // count 10, which the target list below shows.
        int order = book(false);
        ActivityController<ConfirmSubActivity> c = pay(order, null, null);
        ConfirmSubActivity confirm = c.get();
        View screen = confirm.getWindow().getDecorView();
        waitUntil(() -> text(screen, R.id.tv_money).length() > 0);
        assertEquals("￥260.00", text(screen, R.id.tv_money));
        List<String> shown = texts(screen);
        assertTrue(shown.toString(), shown.containsAll(List.of("查看", "丽江星空观测站", "RC 400mm 反射望远镜", "3张可用")));
        // A fresh order's countdown starts at 14 minutes and some seconds; three seconds of
        // main-looper time must change the text.
        waitUntil(() -> text(screen, R.id.tv_pay_time).startsWith("请在14分"));
        String before = text(screen, R.id.tv_pay_time);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(before.equals(text(screen, R.id.tv_pay_time)));

        tap(confirm.findViewById(R.id.tv_obj));
        ObjDetailActivity targets = next(confirm, ObjDetailActivity.class);
        assertTrue(texts(row(targets.findViewById(R.id.recycle_obj_detail), 0)).containsAll(List.of("目标1", "300", "2x2", "10")));
        // Opened from here, the target list only shows the order's targets, so its confirm button
        // is hidden.
        assertFalse(targets.findViewById(R.id.tv_confirm).isShown());

        // The 15%-off coupon takes ￥260.00 to ￥221.00, since 260 × 0.85 = 221.
        chooseCoupon(c, "专业拍摄八五折券", true);
        waitUntil(() -> text(screen, R.id.tv_money).equals("￥221.00"));
        assertEquals("专业拍摄八五折券", text(screen, R.id.tv_yh_num));

        // The default payment choice ends in the toast that no payment service is available. The
        // toast is then reset so that the WeChat attempt can be checked for no toast at all.
        tap(confirm.findViewById(R.id.tv_commit));
        waitUntil(() -> toast() != null);
        assertEquals("没有可用的支付服务，订单未支付", toast());
        ShadowToast.reset();
        tap(confirm.findViewById(R.id.rb_vx));
        tap(confirm.findViewById(R.id.tv_commit));
        // The WeChat choice shows a dialog that closes with no toast and no next screen, so the
        // order stays unpaid.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(toast());
        assertNull(shadowOf(confirm).getNextStartedActivity());

        // Reopening the same order shows ￥260.00 again, so the claimed coupon was not kept on the
        // unpaid order.
        View again = pay(order, null, null).get().getWindow().getDecorView();
        waitUntil(() -> text(again, R.id.tv_money).length() > 0);
        assertEquals("￥260.00", text(again, R.id.tv_money));
    }

    @Test
    public void aFreeCouponPicksOverTheOneBroughtInAndThePaidScreenLeadsToOrdersAndHome() {
        // Coupon "1" brought in takes the personal order's ￥29.90 to ￥19.90. Choosing the free
        // coupon replaces it and brings the price to ￥0.00.
        ActivityController<ConfirmSubActivity> c = pay(book(true), "1", "新人立减券");
        ConfirmSubActivity confirm = c.get();
        View screen = confirm.getWindow().getDecorView();
        waitUntil(() -> text(screen, R.id.tv_money).equals("￥19.90"));
        assertEquals("新人立减券", text(screen, R.id.tv_yh_num));

        chooseCoupon(c, "免费体验券", false);
        waitUntil(() -> text(screen, R.id.tv_money).equals("￥0.00"));
        assertEquals("免费体验券", text(screen, R.id.tv_yh_num));
        // With nothing to pay, committing goes straight to the paid screen.
        tap(confirm.findViewById(R.id.tv_commit));
        waitUntil(() -> shadowOf(confirm).peekNextStartedActivity() != null);

        PaySuccessActivity paid = next(confirm, PaySuccessActivity.class);
        tap(paid.findViewById(R.id.tv_check));
        Intent orders = shadowOf(paid).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals(2, orders.getIntExtra("position", -1));
        // A second paid screen, built without extras, is used for the home button because the
        // first one has already finished.
        PaySuccessActivity paid2 = Robolectric.buildActivity(PaySuccessActivity.class).setup().get();
        tap(paid2.findViewById(R.id.tv_home));
        assertEquals(MainActivity.class.getName(), shadowOf(paid2).getNextStartedActivity().getComponent().getClassName());
        assertTrue(paid.isFinishing() && paid2.isFinishing());
    }

    /** The seconds left that the countdown shows. */
    private static int left(View screen) {
        // Each run of non-digits becomes one space, so a text reading 14 minutes 03 seconds gives
        // 14 × 60 + 3 = 843. Any later numbers are ignored.
        String[] t = text(screen, R.id.tv_pay_time).replaceAll("\\D+", " ").trim().split(" ");
        return Integer.parseInt(t[0]) * 60 + Integer.parseInt(t[1]);
    }

    @Test
    public void aResumeWithoutAStopCountsDownFromTheTimeThatRemains() throws InterruptedException {
        ActivityController<ConfirmSubActivity> c = pay(book(true), null, null);
        View screen = c.get().getWindow().getDecorView();
        waitUntil(() -> text(screen, R.id.tv_pay_time).startsWith("请在14分"));
        int first = left(screen);
        // Real time passes here, not looper time, because the test checks that on resume the
        // screen counts from the time that truly remains. Only 2 of the 4 seconds must show.
        Thread.sleep(4000);
        c.pause().resume();
        settle();
        assertTrue(first + " -> " + left(screen), left(screen) <= first - 2);
    }

    @Test
    public void whenThePayTimeRunsOutTheOrderIsCancelled() {
        int order = book(true);
        ConfirmSubActivity confirm = pay(order, null, null).get();
        waitUntil(() -> text(confirm.getWindow().getDecorView(), R.id.tv_money).length() > 0);
        // Fifteen minutes of looper time outlast a countdown that started under 15 minutes. The
        // screen then cancels the order and shows a dialog, which must be closed before the screen
        // finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15));
        waitUntil(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("已经取消预约"));
        closeDialog();
        assertTrue(confirm.isFinishing());

        // Opening the cancelled order again is met with the toast that the order is closed.
        pay(order, null, null);
        waitUntil(() -> "订单已关闭".equals(toast()));
    }
}
