/*
 * Covers the events part of the subject tab and the user's own events: listing, refreshing, the
 * closed state of a finished event and sign-up through the popup. activities() opens tab 2 and
 * switches it to its events list with rb2. detail() taps a row, takes the ActivityDetailActivity
 * started from the view's host and waits until the sign-up count has loaded.
 */
package com.dratenia.android.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.android.R;
import com.dratenia.android.ui.myactivity.MyActivity;
import com.dratenia.android.ui.subject.view.ActivityDetailActivity;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

public class ActivitiesTest extends MeCase {

    private static View activities() {
        View subject = tab(2);
        tap(subject.findViewById(R.id.rb2));
        return subject;
    }

    private static View detail(View from, RecyclerView list, int position, int rowId) {
        tap(row(list, position).findViewById(rowId));
        View detail = screen(next(host(from), ActivityDetailActivity.class));
        waitUntil(() -> text(detail, R.id.tv_num).endsWith("人已报名"));
        return detail;
    }

    private static void apply(View pop, String expectedToast) {
        tap(pop.findViewById(R.id.tv_confirm));
        // The toast is read straight after the tap with no wait, so these field checks must answer
        // at once.
        assertEquals(expectedToast, toast());
    }

    @Test
    public void theActivitiesTabListsRefreshesAndAFinishedOneCannotBeSignedUpFor() {
        loginAs("1");
        View subject = activities();
        RecyclerView list = list(subject, R.id.recycle_activity, 3);
        assertEquals("丽江星空观测站", text(row(list, 0), R.id.tv_address));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.image_over).getVisibility());
        // Only the finished third event shows the image_over marker.
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.image_over).getVisibility());
        SmartRefreshLayout refresh = pull(subject, R.id.recycle_activity);
        refresh.autoRefresh();
        // The refresh must end back at three rows, so a refresh replaces the list rather than
        // adding to it.
        waitUntil(() -> refresh.getState() == RefreshState.None && list.getAdapter().getItemCount() == 3);

        View over = detail(subject, list, 2, R.id.ll_activity);
        assertEquals("城市天文科普讲座", text(over, R.id.tv_title));
        assertEquals("报名已结束", text(over, R.id.tv_apply));
        // A finished event keeps its apply button disabled.
        assertFalse(over.findViewById(R.id.tv_apply).isEnabled());
    }

    @Test
    public void signingUpChecksEachFieldThenTheDetailAndMyActivitiesShowIt() {
        loginAs("1");
        View subject = activities();
        View detail = detail(subject, list(subject, R.id.recycle_activity, 3), 0, R.id.ll_activity);
        assertEquals("12人已报名", text(detail, R.id.tv_num));
        tap(detail.findViewById(R.id.tv_apply));
        View pop = popup().getContentView();
        // Empty fields are reported one at a time in a fixed order: name, then phone, then number.
        // A later field is checked only once the earlier ones are filled.
        apply(pop, "请输入姓名");
        type(pop, R.id.ed_name, "李雷");
        apply(pop, "请输入手机号");
        type(pop, R.id.ed_phone, "13800138000");
        apply(pop, "请输入报名人数");
        type(pop, R.id.ed_num, "2");
        tap(pop.findViewById(R.id.tv_confirm));
        // Two people join the 12 already signed up, giving 14.
        waitUntil(() -> text(detail, R.id.tv_num).equals("14人已报名"));
        assertEquals("报名成功", toast());

        // The same popup content is filled in again, and this second sign-up is refused with a
        // toast.
        tap(detail.findViewById(R.id.tv_apply));
        type(pop, R.id.ed_name, "李雷");
        type(pop, R.id.ed_phone, "13800138000");
        type(pop, R.id.ed_num, "1");
        tap(pop.findViewById(R.id.tv_confirm));
        waitUntil(() -> "您已报名该活动".equals(toast()));

        View me = tab(3);
        tap(me.findViewById(R.id.tv_activity));
        View mine = screen(next(host(me), MyActivity.class));
        RecyclerView list = list(mine, R.id.recycle_activity, 1);
        assertEquals("双子座流星雨观测夜", text(row(list, 0), R.id.tv_title));
        View again = detail(mine, list, 0, R.id.ll_content);
        assertEquals("双子座流星雨观测夜", text(again, R.id.tv_title));
        // The detail reached from My activities still reads 14, so the refused sign-up of one
        // person added nothing.
        assertEquals("14人已报名", text(again, R.id.tv_num));
    }
}
