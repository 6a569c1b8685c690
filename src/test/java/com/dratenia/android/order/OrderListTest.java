/*
 * Checks the order list tab by tab against seeded orders. User 1 has seven orders across the
 * statuses, user 2 has one unpaid order, and user 3 has eleven closed ones, more than a page. Each
 * test opens OrderActivity on a tab, waits for rows by order id, and acts on a row's buttons. It
 * then checks which tab the order moves to, what the popups ask, and which screen starts with
 * which extras.
 */
package com.dratenia.android.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dratenia.android.R;
import com.dratenia.android.ui.order.view.OrderActivity;
import com.dratenia.android.ui.orderdetail.WebViewActivity;
import com.dratenia.android.ui.orderdetail.view.OrderDetailActivity;
import com.dratenia.android.ui.subscribe.view.ConfirmSubActivity;
import com.dratenia.android.ui.subscribe.view.PersonalSubActivity;
import com.dratenia.android.ui.subscribe.view.ProfessionalSubActivity;
import com.dratenia.backend.Backend;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class OrderListTest extends OrderCase {

    @Test
    public void opensOnTheCallersTabAndEachTabListsTheOrdersOfItsStatus() {
        loginAs("1");
        OrderActivity orders = orders(BOOKED);
        assertEquals(BOOKED, ((ViewPager) orders.findViewById(R.id.pager_order)).getCurrentItem());
        row(orders, BOOKED, 8);
        // The expected status labels per tab follow user 1's seed. All tab: seven orders. Unpaid:
        // none. Booked: order 8. Observing: 7 and processing 2. Finished: 1 and 3. Closed: 4.
        // After-sale: 5.
        String[][] expected = {{"已预约", "观测中"}, {}, {"已预约"}, {"观测中", "数据处理中"}, {"已完成"}, {"已关闭"}, {"售后中"}};
        int[] counts = {7, 0, 1, 2, 2, 1, 1};
        for (int tab = 0; tab < 7; tab++) {
            show(orders, tab);
            int t = tab;
            // The count must match, and a tab that expects no rows must also show 暂无数据, so an
            // empty list that has not loaded yet does not pass.
            waitUntil(() -> count(list(orders, t)) == counts[t]
                    && (counts[t] > 0 || shown(orders, t).contains("暂无数据")));
            Set<String> statuses = new HashSet<>(shown(orders, tab));
            statuses.retainAll(List.of("待支付", "已预约", "观测中", "数据处理中", "已完成", "已关闭", "售后中"));
            // The all tab only needs to include its listed labels; every other tab must show
            // exactly its set.
            if (tab == ALL) {
                assertTrue(statuses.containsAll(List.of(expected[tab])));
            } else {
                assertEquals("tab " + tab, Set.of(expected[tab]), statuses);
            }
        }
    }

    @Test
    public void refreshAndLoadMoreKeepTheUsersOrdersOnce() {
        loginAs("1");
        OrderActivity orders = orders(ALL);
        // Seven orders fit on one page, so a refresh must not duplicate them and a load-more must
        // add nothing.
        row(orders, ALL, 8);
        pull(orders, ALL, false);
        assertEquals(7, count(list(orders, ALL)));
        pull(orders, ALL, true);
        assertEquals(7, count(list(orders, ALL)));
    }

    @Test
    public void aFailedLoadShowsItsMessageAndEndsTheListsLoading() {
        loginAs("99");
        OrderActivity orders = orders(ALL);
        // Each tab makes its own failed request, and the toast is cleared after each so the next
        // wait sees the next tab's toast.
        for (int tab : new int[] {ALL, UNPAID, OBSERVING}) {
            show(orders, tab);
            waitUntil(() -> "请先登录".equals(toast()));
            assertFalse(shown(orders, tab).contains("加载中..."));
            ShadowToast.reset();
        }
    }

    @Test
    public void aFinishedRowsViewGivenToAProcessingOrderCannotDeleteIt() {
        loginAs("1");
        OrderActivity orders = orders(ALL);
        RecyclerView rv = list(orders, ALL).getRecyclerView();
        View view = row(rv, 4);
        assertTrue(texts(view).contains("已完成"));
        RecyclerView.ViewHolder holder = rv.getChildViewHolder(view);
        // As scrolling does, the same layout's view is bound again to the next row: order 2, processing.
        rv.getAdapter().bindViewHolder(holder, holder.getAdapterPosition() + 1);
        assertTrue(texts(view).contains("数据处理中"));
        // The view now shows a processing order, so its delete button must not open the confirm
        // popup.
        tap(view.findViewById(R.id.tv_delete));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void aRowOpensTheOrderDetail() {
        loginAs("1");
        OrderActivity orders = orders(CLOSED);
        row(orders, CLOSED, 4).findViewById(R.id.ll_order).performClick();
        OrderDetailActivity detail = next(orders, OrderDetailActivity.class);
        assertEquals(4, detail.getIntent().getIntExtra("order_id", -1));
        waitUntil(() -> texts(detail.findViewById(R.id.fl_order)).contains("猎户座大星云 M42"));
    }

    @Test
    public void payingAnUnpaidOrderOpensItsPayScreenAndTheOrderStaysUnpaid() {
        loginAs("2");
        OrderActivity orders = orders(UNPAID);
        click(orders, UNPAID, 9, R.id.tv_paid);
        ConfirmSubActivity pay = next(orders, ConfirmSubActivity.class);
        waitUntil(() -> texts(pay.getWindow().getDecorView()).contains("大麦哲伦云 LMC"));
        assertTrue(texts(pay.getWindow().getDecorView()).contains("￥39.90"));
        pay.findViewById(R.id.tv_commit).performClick();
        // Committing the payment only produces a toast. The screen stays open, and after a refresh
        // order 9 is still unpaid.
        waitUntil(() -> toast() != null);
        assertFalse(pay.isFinishing());
        pull(orders, UNPAID, false);
        assertTrue(texts(row(orders, UNPAID, 9)).contains("待支付"));
    }

    @Test
    public void cancellingAnUnpaidOrderClosesIt() {
        loginAs("2");
        OrderActivity orders = orders(UNPAID);
        click(orders, UNPAID, 9, R.id.tv_cancel_sub);
        // Cancelling an unpaid order asks nothing. Order 9 leaves the unpaid tab, which shows
        // 暂无数据, and appears as closed.
        waitUntil(() -> shown(orders, UNPAID).contains("暂无数据"));
        assertEquals("取消成功", toast());
        assertFalse(shown(orders, UNPAID).contains("大麦哲伦云 LMC"));
        show(orders, CLOSED);
        assertTrue(texts(row(orders, CLOSED, 9)).contains("已关闭"));
    }

    @Test
    public void cancellingABookedOrderAsksFirstAndClosesIt() {
        loginAs("1");
        OrderActivity orders = orders(BOOKED);
        click(orders, BOOKED, 8, R.id.tv_cancel_sub);
        View pop = popup().getContentView();
        assertTrue(popup().isShowing());
        assertTrue(texts(pop).contains("确定要取消本次预约吗？取消规则请查看预约规则。"));
        // tv_gz toggles the rules block ll_gz open and then shut.
        pop.findViewById(R.id.tv_gz).performClick();
        assertEquals(View.VISIBLE, pop.findViewById(R.id.ll_gz).getVisibility());
        pop.findViewById(R.id.tv_gz).performClick();
        assertEquals(View.GONE, pop.findViewById(R.id.ll_gz).getVisibility());
        pop.findViewById(R.id.tv_confirm).performClick();
        assertFalse(popup().isShowing());
        waitUntil(() -> shown(orders, BOOKED).contains("暂无数据"));
        assertEquals("取消成功", toast());
        assertFalse(shown(orders, BOOKED).contains("武仙座球状星团 M13"));
        show(orders, CLOSED);
        row(orders, CLOSED, 8);
        show(orders, ALL);
        waitUntil(() -> texts(row(orders, ALL, 8)).contains("已关闭"));
    }

    @Test
    public void deletingAFinishedOrderAsksFirstAndRemovesIt() {
        loginAs("1");
        OrderActivity orders = orders(COMPLETE);
        click(orders, COMPLETE, 3, R.id.tv_delete);
        View pop = popup().getContentView();
        assertTrue(texts(pop).contains("确定要删除该订单吗？"));
        pop.findViewById(R.id.tv_confirm).performClick();
        // Deleting order 3 leaves order 1 on the finished tab and six orders in the all tab.
        waitUntil(() -> count(list(orders, COMPLETE)) == 1);
        assertEquals("删除成功", toast());
        row(orders, COMPLETE, 1);
        show(orders, ALL);
        waitUntil(() -> count(list(orders, ALL)) == 6);

        // User 3 has eleven closed orders and a page shows ten. Deleting order 20 leaves nine
        // shown, and loading more brings the one that remains, for ten.
        loginAs("3");
        OrderActivity closed = orders(CLOSED);
        click(closed, CLOSED, 20, R.id.tv_delete);
        popup().getContentView().findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> count(list(closed, CLOSED)) == 9);
        pull(closed, CLOSED, true);
        assertEquals(10, count(list(closed, CLOSED)));
    }

    @Test
    public void bookingAgainOpensTheBookingScreenFilledFromTheOrder() {
        loginAs("1");
        OrderActivity orders = orders(BOOKED);
        click(orders, BOOKED, 8, R.id.tv_yue);
        // The booking screen does not start at once, so the test peeks at the intent without
        // consuming it until it appears.
        waitUntil(() -> shadowOf(orders).peekNextStartedActivity() != null);
        List<String> personal = texts(next(orders, PersonalSubActivity.class).getWindow().getDecorView());
        // A booked personal order reopens the personal booking screen with its body, telescope and
        // price; a finished professional order opens the professional one.
        assertTrue(personal.toString(), personal.containsAll(List.of("武仙座球状星团 M13", "APO 130mm 折射望远镜", "￥19.90")));

        show(orders, COMPLETE);
        click(orders, COMPLETE, 3, R.id.tv_yue);
        waitUntil(() -> shadowOf(orders).peekNextStartedActivity() != null);
        List<String> professional = texts(next(orders, ProfessionalSubActivity.class).getWindow().getDecorView());
        assertTrue(professional.toString(), professional.containsAll(List.of("RC 400mm 反射望远镜", "￥110.00")));
    }

    @Test
    public void anObservingOrderEntersItsObservationPage() {
        loginAs("1");
        OrderActivity orders = orders(OBSERVING);
        click(orders, OBSERVING, 7, R.id.tv_look);
        waitUntil(() -> shadowOf(orders).peekNextStartedActivity() != null);
        WebViewActivity web = next(orders, WebViewActivity.class);
        assertEquals(Backend.baseUrl() + "live/7", web.getIntent().getStringExtra("url"));
    }

    @Test
    public void anAfterSaleRowOpensItsOrder() {
        loginAs("1");
        OrderActivity orders = orders(AFTER);
        click(orders, AFTER, 5, R.id.tv_look_order);
        OrderDetailActivity detail = next(orders, OrderDetailActivity.class);
        // The after-sale row's tv_look_order opens the detail of order 5.
        waitUntil(() -> texts(detail.findViewById(R.id.fl_order)).contains("半人马座ω星团 NGC 5139"));
    }
}
