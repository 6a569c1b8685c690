package com.dratenia.android.order;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dratenia.android.AppTestCase;
import com.dratenia.android.R;
import com.dratenia.android.base.recycler.CommRecyclerView;
import com.dratenia.android.ui.order.view.OrderActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import java.time.Duration;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The order list: seed user 1 has orders 1 and 3 finished, 2 processing, 4 closed, 5 in after-sale, 7 observing, 8 booked; user 2 has 9 unpaid; user 3 has 10 to 20 closed, more than a page. */
public abstract class OrderCase extends AppTestCase {
    static final int ALL = 0, UNPAID = 1, BOOKED = 2, OBSERVING = 3, COMPLETE = 4, CLOSED = 5, AFTER = 6;
    private static final int[] LISTS = {R.id.recycle_order_all, R.id.recycle_order_paid, R.id.recycle_order_sub,
            R.id.recycle_order_after, R.id.recycle_order_complete, R.id.recycle_order_close, R.id.recycle_order_after};

    /** Opens the order list on a tab, as MeFragment and PaySuccessActivity open it. */
    static OrderActivity orders(int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("position", position);
        return Robolectric.buildActivity(OrderActivity.class, intent).setup().get();
    }

    /** Shows a tab, as a tap on its title does. */
    static void show(OrderActivity orders, int tab) {
        ((ViewPager) orders.findViewById(R.id.pager_order)).setCurrentItem(tab);
    }

    static CommRecyclerView list(OrderActivity orders, int tab) {
        return orders.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager_order + ":" + tab)
                .getView().findViewById(LISTS[tab]);
    }

    /** Pulls a tab's list down to refresh it, or up to load more, and waits until the list has settled. */
    static void pull(OrderActivity orders, int tab, boolean more) {
        // A load closes the refresh header a second later (CommRecyclerView.showDone), cancelling any pull begun before.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        SmartRefreshLayout layout = (SmartRefreshLayout) list(orders, tab).refreshLayout;
        boolean[] loading = new boolean[1], settled = new boolean[1];
        layout.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
                loading[0] |= newState == RefreshState.Refreshing || newState == RefreshState.Loading;
                settled[0] = loading[0] && newState == RefreshState.None;
            }
        });
        assertTrue(more ? layout.autoLoadMore() : layout.autoRefresh());
        waitUntil(() -> settled[0]);
    }

    /** What a tab's list shows: its rows' texts, or its empty text. */
    static List<String> shown(OrderActivity orders, int tab) {
        return texts(list(orders, tab));
    }

    /** Waits for the row of this order id in the tab and returns it. */
    static View row(OrderActivity orders, int tab, int orderId) {
        String number = String.format("%06d", orderId);
        View[] found = new View[1];
        waitUntil(() -> {
            RecyclerView rv = list(orders, tab).getRecyclerView();
            for (int i = 0; i < rv.getChildCount(); i++) {
                for (String text : texts(rv.getChildAt(i))) {
                    if (text.startsWith("DT") && text.endsWith(number)) {
                        found[0] = rv.getChildAt(i);
                        return true;
                    }
                }
            }
            return false;
        });
        return found[0];
    }

    static void click(OrderActivity orders, int tab, int orderId, int id) {
        row(orders, tab, orderId).findViewById(id).performClick();
    }
}
