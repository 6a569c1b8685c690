/*
 * Checks the home tab and the main screen. For a logged-in user it covers the hot bodies, the
 * order pager and the information rows. For a guest it covers the empty state, then a pull that
 * fails and a pull after login that succeeds. It also checks where each tap leads, that a
 * recreated screen keeps its tab and inner list, and that a double tap on the title scrolls back
 * to the top. Most tests start from HomeCase.openHome, which passes the splash consent and drains
 * any activities started while the home tab loads.
 */
package com.dratenia.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.dratenia.android.R;
import com.dratenia.android.base.recycler.CommRecyclerView;
import com.dratenia.android.base.widget.web.ComWebView;
import com.dratenia.android.ui.aster.view.AsterActivity;
import com.dratenia.android.ui.aster.view.AsterDetailActivity;
import com.dratenia.android.ui.home.MainActivity;
import com.dratenia.android.ui.home.SearchActivity;
import com.dratenia.android.ui.home.view.ActivityFragment;
import com.dratenia.android.ui.home.view.SubjectFragment;
import com.dratenia.android.ui.observatory.view.ObservatoryActivity;
import com.dratenia.android.ui.observatory.view.ObservatoryDetailActivity;
import com.dratenia.android.ui.order.view.OrderActivity;
import com.dratenia.android.ui.subject.view.InForDetailActivity;
import com.dratenia.android.ui.web.ComWebActivity;
import com.dratenia.backend.Backend;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class HomeTest extends HomeCase {

    @Test
    public void theHomeTabShowsTheHotBodiesTheUsersRecentOrdersAndTheInformation() {
        loginAs("1");
        MainActivity main = openHome();
        ViewPager orders = main.findViewById(R.id.page);
        // Waiting for an adapter means the orders have been bound before the pager's pages are
        // counted or read.
        waitUntil(() -> orders.getAdapter() != null);

        List<String> hot = new ArrayList<>();
        for (int id : new int[] {R.id.tv_aster1, R.id.tv_aster2, R.id.tv_aster3, R.id.tv_aster4, R.id.tv_aster5}) {
            hot.add(((TextView) main.findViewById(id)).getText().toString());
        }
        assertEquals(List.of("仙女座星系 M31", "猎户座大星云 M42", "昴星团 M45", "武仙座球状星团 M13", "礁湖星云 M8"), hot);
        // User 1 has three orders. The pager's shown texts include a name and status labels, and
        // the booking time is checked only by its prefix.
        assertEquals(3, orders.getAdapter().getCount());
        List<String> shown = texts(orders);
        assertTrue(shown.toString(), shown.containsAll(List.of("武仙座球状星团 M13", "已预约", "数据处理中")));
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.startsWith("预约时间:20")));
        assertEquals(View.GONE, main.findViewById(R.id.tv_empty).getVisibility());

        CommRecyclerView information = main.findViewById(R.id.recycle_information);
        assertEquals(3, count(information));
        assertTrue(rowTexts(information, 0).contains("什么是视宁度"));
        // ll_info_top holds the top information item, apart from the three rows below it.
        assertTrue(texts(main.findViewById(R.id.ll_info_top)).contains("每小时可达120颗的年度流星雨"));
    }

    @Test
    public void aGuestSeesTheEmptyOrderTextAndAPullAfterLoggingInShowsTheOrders() {
        MainActivity main = openHome();
        // A guest gets the empty text and no order pager.
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_empty).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.page).getVisibility());

        SmartRefreshLayout refresh = main.findViewById(R.id.flayout_ptr);
        // The first load's header may still be closing, and a pull begun meanwhile is ignored.
        waitUntil(() -> refresh.getState() == RefreshState.None);
        // A pull whose request fails closes too.
        System.setProperty("dratenia.api.url", "http://127.0.0.1:1/");
        assertTrue(refresh.autoRefresh());
        waitUntil(() -> "Network error".equals(toast()));
        System.setProperty("dratenia.api.url", Backend.baseUrl());

        loginAs("1");
        // The failed pull's header must close too, or the next autoRefresh would be ignored.
        waitUntil(() -> refresh.getState() == RefreshState.None);
        assertTrue(refresh.autoRefresh());
        waitUntil(() -> main.findViewById(R.id.page).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.tv_empty).getVisibility());
        assertEquals(3, ((ViewPager) main.findViewById(R.id.page)).getAdapter().getCount());
    }

    @Test
    public void eachTapOnTheHomeTabOpensItsScreen() {
        MainActivity main = openHome();
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0)).getChildAt(1).performClick();
        ComWebView web = next(main, ComWebActivity.class).findViewById(R.id.web_com);
        assertTrue(shadowOf(web.getWebView()).getLastLoadedUrl().endsWith("/page/banner2"));

        main.findViewById(R.id.image_aster2).performClick();
        // image_aster2 passes aster_id 2, observatory row 1 passes id 2, image1 passes information
        // id 12 and the first information row passes 9; -1 defaults make a missing extra fail.
        assertEquals(2, next(main, AsterDetailActivity.class).getIntent().getIntExtra("aster_id", -1));
        clickRow(main.findViewById(R.id.recycle_observatory), 1, R.id.ll_observatory);
        assertEquals(2, next(main, ObservatoryDetailActivity.class).getIntent().getIntExtra("id", -1));
        main.findViewById(R.id.image1).performClick();
        assertEquals(12, next(main, InForDetailActivity.class).getIntent().getIntExtra("inForId", -1));
        clickRow(main.findViewById(R.id.recycle_information), 0, R.id.ll_information);
        assertEquals(9, next(main, InForDetailActivity.class).getIntent().getIntExtra("inForId", -1));

        main.findViewById(R.id.search_hot).performClick();
        next(main, SearchActivity.class);
        main.findViewById(R.id.all_aster).performClick();
        next(main, AsterActivity.class);
        main.findViewById(R.id.all_observatory).performClick();
        next(main, ObservatoryActivity.class);
        main.findViewById(R.id.all_order).performClick();
        next(main, OrderActivity.class);
        main.findViewById(R.id.all_information).performClick();
        waitUntil(() -> true);
        // all_information starts no new screen; it switches to the subject tab, so the checks are
        // on the radio button and a visible SubjectFragment.
        assertTrue(((RadioButton) main.findViewById(R.id.rb_subject)).isChecked());
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SubjectFragment && f.isVisible()));
    }

    /** The kinds of the fragments that manager shows. */
    private static List<Class<?>> shown(FragmentManager manager) {
        // Only visible fragments count, so hidden ones still held by the manager are left out; the
        // explicit type argument keeps the result a List<Class<?>>.
        return manager.getFragments().stream().filter(Fragment::isVisible).<Class<?>>map(Fragment::getClass).collect(Collectors.toList());
    }

    @Test
    public void aRecreatedMainScreenShowsTheTabAndTheListItWasOnAndOnlyThose() {
        // Built without openHome; the two taps choose the subject tab and its second list before
        // recreate rebuilds the activity as a configuration change would.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        tap(screen.get().findViewById(R.id.rb_subject));
        tap(screen.get().findViewById(R.id.rb2));
        settle();
        MainActivity main = screen.recreate().get();
        settle();
        // Exactly one visible top fragment, SubjectFragment, means the home fragment did not come
        // back visible beside it.
        assertEquals(List.of(SubjectFragment.class), shown(main.getSupportFragmentManager()));
        assertTrue(((RadioButton) main.findViewById(R.id.rb_subject)).isChecked());
        FragmentManager lists = main.getSupportFragmentManager().findFragmentByTag("2").getChildFragmentManager();
        assertEquals(List.of(ActivityFragment.class), shown(lists));
        // The subject fragment's child manager holds exactly two fragments, with only
        // ActivityFragment visible, so recreation restored the chosen list without adding copies.
        assertEquals(2, lists.getFragments().size());
    }

    @Test
    public void aDoubleTapOnTheTitleScrollsBackToTheTop() {
        MainActivity main = openHome();
        NestedScrollView scroll = main.findViewById(R.id.scroll);
        waitUntil(() -> {
            // scrollTo is retried inside the wait until the content is tall enough to hold an
            // offset of 400.
            scroll.scrollTo(0, 400);
            return scroll.getScrollY() == 400;
        });
        main.findViewById(R.id.top_bar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Idling the main looper lets posted scrolling run; after one tap the offset is still 400,
        // and only the second tap returns it to 0.
        assertEquals(400, scroll.getScrollY());
        main.findViewById(R.id.top_bar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, scroll.getScrollY());
    }
}
