package com.dratenia.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.android.AppTestCase;
import com.dratenia.android.R;
import com.dratenia.android.api.MeApi;
import com.dratenia.android.base.recycler.CommRecyclerView;
import com.dratenia.android.base.retrofit.RetrofitHelper;
import com.dratenia.android.entity.ScEntity;
import com.dratenia.android.ui.SplashActivity;
import com.dratenia.android.ui.home.MainActivity;
import com.dratenia.android.ui.sc.view.ScActivity;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Opens the app as a user does and reads its lists and popups. */
abstract class HomeCase extends AppTestCase {

    /** Splash, privacy consent, then the home tab with the server's data (a guest's login screen is passed by). */
    static MainActivity openHome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        MainActivity main = next(splash, MainActivity.class);
        waitUntil(() -> count(main.findViewById(R.id.recycle_observatory)) > 0);
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        return main;
    }

    /** The same screen opened again with its Intent, once its list shows rows. */
    static Activity reopen(Activity screen, int listId) {
        Activity again = Robolectric.buildActivity(screen.getClass(), screen.getIntent()).setup().get();
        waitUntil(() -> count(again.findViewById(listId)) > 0);
        return again;
    }

    static List<String> rowTexts(View list, int position) {
        return texts(row(list, position));
    }

    static void clickRow(View list, int position, int viewId) {
        row(list, position).findViewById(viewId).performClick();
    }

    /** Pulls the list up past its end, as a user does to load the next page. */
    static void loadMore(CommRecyclerView list) {
        SmartRefreshLayout layout = (SmartRefreshLayout) list.refreshLayout;
        waitUntil(() -> layout.getState() == RefreshState.None);
        assertTrue(layout.autoLoadMore());
    }

    /** The comment block's rows on a detail screen. */
    static RecyclerView comments(Activity detail) {
        return detail.findViewById(R.id.cv_list);
    }

    /** The like count shown on a comment row. */
    static String likes(View comments, int position) {
        return text(row(comments, position), R.id.tv_like);
    }

    /** Taps the like of the list's first comment and waits for its count. */
    static void like(View comments, String count) {
        row(comments, 0).findViewById(R.id.tv_like).performClick();
        waitUntil(() -> likes(comments, 0).equals(count));
    }

    /** Writes a comment in the detail screen's comment popup, blank text being refused first. */
    static void writeComment(Activity detail, String text, String total) {
        detail.findViewById(R.id.cv_send).performClick();
        popup().getContentView().findViewById(R.id.image_sure).performClick();
        assertEquals("内容不能为空", toast());
        type(popup().getContentView(), R.id.ed, text);
        popup().getContentView().findViewById(R.id.image_sure).performClick();
        waitUntil(() -> total.equals(((TextView) detail.findViewById(R.id.cv_total)).getText().toString()));
        assertTrue(texts(row(comments(detail), 0)).contains(text));
    }

    /** Names of the observatories (or bodies) in user 1's favourites as the server holds them. */
    static List<String> favourites(boolean observatories) {
        ScEntity sc = RetrofitHelper.createApi(MeApi.class).sc("{\"user_id\":\"1\"}").blockingFirst().data;
        List<String> names = new ArrayList<>();
        (observatories ? sc.observatory.stream().map(e -> e.name) : sc.celestial_body.stream().map(e -> e.name)).forEach(names::add);
        return names;
    }

    /** Ticks a detail screen's favourite box: the favourites screen then lists name before other; unticking takes it out. */
    static void collectAndUncollect(CheckBox box, boolean observatories, String name, String other) {
        // The detail loads twice (initViews, onResume) and each load sets the box, which a late one would untick.
        settle();
        assertFalse(box.isChecked());
        box.performClick();
        waitUntil(() -> favourites(observatories).contains(name));
        ScActivity sc = Robolectric.buildActivity(ScActivity.class).setup().get();
        if (observatories) {
            sc.findViewById(R.id.rb2).performClick();
        }
        int id = observatories ? R.id.recycle_sc_observatory : R.id.recycle_sc_aster;
        waitUntil(() -> count(sc.findViewById(id)) == 2);
        assertEquals(name, text(row(sc.findViewById(id), 0), R.id.tv_name));
        assertEquals(other, text(row(sc.findViewById(id), 1), R.id.tv_name));

        box.performClick();
        waitUntil(() -> favourites(observatories).equals(List.of(other)));
    }
}
