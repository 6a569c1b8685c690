/*
 * Checks the message list opened from the Me tab: a first page of ten rows, a load-more that adds
 * an eleventh, a refresh back to ten, and a row that opens its detail. It also checks that a
 * refresh the server refuses ends the pull with a toast and leaves the rows in place.
 */
package com.dratenia.android.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.android.R;
import com.dratenia.android.ui.message.MessageActivity;
import com.dratenia.android.ui.message.MessageDetailActivity;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MessageTest extends MeCase {

    @Test
    public void messagesPageRefreshAndOpenTheirDetail() {
        loginAs("1");
        View me = tab(3);
        tap(me.findViewById(R.id.image_message));
        MessageActivity messages = next(host(me), MessageActivity.class);
        View screen = screen(messages);
        // Each list call names the row count this step expects; ten is the full first page.
        RecyclerView list = list(screen, R.id.recycle_message, 10);
        assertEquals("售后处理中", text(row(list, 0), R.id.tv_title));
        SmartRefreshLayout refresh = pull(screen, R.id.recycle_message);
        refresh.autoLoadMore();
        // Loading more appends one row, so row index 10 is the eleventh message.
        list(screen, R.id.recycle_message, 11);
        assertEquals("系统维护通知", text(row(list, 10), R.id.tv_title));
        // The load closes the refresh header a second later (CommRecyclerView.showDone), cancelling a pull begun before.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        refresh.autoRefresh();
        // A refresh replaces the list with the first page, so the count drops from 11 back to 10.
        list(screen, R.id.recycle_message, 10);

        tap(row(list, 1).findViewById(R.id.ll_message));
        View detail = screen(next(messages, MessageDetailActivity.class));
        assertEquals("评论回复", text(detail, R.id.tv_title));
        assertEquals("2024-12-12 20:00", text(detail, R.id.tv_time));
        assertEquals("有人回复了您的评论。", text(detail, R.id.tv_content));
    }

    @Test
    public void aRefreshTheServerRefusesEndsThePullAndSaysWhy() {
        loginAs("1");
        // The screen is built directly rather than through the Me tab.
        View screen = screen(Robolectric.buildActivity(MessageActivity.class).setup().get());
        RecyclerView list = list(screen, R.id.recycle_message, 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Switching to user 99 after the first page has loaded makes the next refresh fail with
        // 请先登录.
        loginAs("99");
        SmartRefreshLayout refresh = pull(screen, R.id.recycle_message);
        refresh.autoRefresh();
        waitUntil(() -> "请先登录".equals(toast()));
        waitUntil(() -> refresh.getState() == RefreshState.None);
        // The failed refresh keeps the ten rows already shown.
        assertEquals(10, list.getAdapter().getItemCount());
    }
}
