/*
 * Checks the home search screens. SearchActivity splits matches into aster, observatory, article
 * and event sections and hides the empty ones. SearchActivity1 keeps its single result list in
 * step with the latest keyword, even when replies come back out of order. openSearch reaches
 * SearchActivity through the home tab's hot search and waits until recycle_subject2 has rows,
 * which the tests take as the screen being ready.
 */
package com.dratenia.android.home;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.dratenia.android.R;
import com.dratenia.android.base.recycler.CommRecyclerView;
import com.dratenia.android.ui.aster.view.AsterDetailActivity;
import com.dratenia.android.ui.home.MainActivity;
import com.dratenia.android.ui.home.SearchActivity;
import com.dratenia.android.ui.home.SearchActivity1;
import com.dratenia.android.ui.observatory.view.ObservatoryDetailActivity;
import com.dratenia.android.ui.subject.view.ActivityDetailActivity;
import com.dratenia.android.ui.subject.view.InForDetailActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SearchTest extends HomeCase {

    private static SearchActivity openSearch() {
        MainActivity main = openHome();
        main.findViewById(R.id.search_hot).performClick();
        SearchActivity search = next(main, SearchActivity.class);
        waitUntil(() -> count(search.findViewById(R.id.recycle_subject2)) > 0);
        return search;
    }

    @Test
    public void typingShowsTheMatchesInTheirSectionsAndHidesEmptySections() {
        SearchActivity search = openSearch();
        CommRecyclerView asters = search.findViewById(R.id.recycle_aster);
        EditText ed = search.findViewById(R.id.ed_search);

        ed.setText("星云");
        // This keyword matches four asters and one article but no observatory or event, so those
        // two sections lose both title and list.
        waitUntil(() -> count(asters) == 4);
        assertEquals(List.of("猎户座大星云 M42"), rowTexts(asters, 0));
        assertEquals(View.VISIBLE, search.findViewById(R.id.tv_title_subject).getVisibility());
        assertEquals(List.of("如何拍出第一张星云照片"), rowTexts(search.findViewById(R.id.recycle_subject), 0));
        assertEquals(View.GONE, search.findViewById(R.id.tv_title_observatory).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.recycle_observatory).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.tv_title_subject2).getVisibility());

        // The spaces around the keyword and the keyboard's search action still find the
        // observatory, while the aster and article sections hide.
        ed.setText(" 南山 ");
        ed.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> search.findViewById(R.id.recycle_aster).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, search.findViewById(R.id.recycle_observatory).getVisibility());
        assertEquals(List.of("新疆南山天文基地"), rowTexts(search.findViewById(R.id.recycle_observatory), 0));
        assertEquals(View.GONE, search.findViewById(R.id.tv_title_subject).getVisibility());
    }

    @Test
    public void aLateReplyForAnEarlierKeywordLeavesTheResultsOfTheTypedOne() {
        SearchActivity1 search = Robolectric.buildActivity(SearchActivity1.class).setup().get();
        CommRecyclerView list = search.findViewById(R.id.recycle_search);
        waitUntil(() -> count(list) > 0);
        // The two searches are held and let go in the other order, as a slow network may answer them.
        List<Runnable> requests = new ArrayList<>();
        // Every task sent to the io scheduler goes into requests instead of running. Both searches
        // stay pending, at index 0 for the first keyword and index 1 for the second.
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(requests::add));
        ((EditText) search.findViewById(R.id.ed_search)).setText("星");
        ((EditText) search.findViewById(R.id.ed_search)).setText("南山");
        // The default scheduler is restored before the held tasks run, so work they start later is
        // not caught in the list.
        RxJavaPlugins.setIoSchedulerHandler(null);
        // The newer search answers first and the older one last, yet the list must still end with
        // the second keyword's two rows.
        requests.get(1).run();
        settle();
        requests.get(0).run();
        settle();
        assertEquals(List.of("天文台"), rowTexts(list, 0));
        assertEquals(List.of("新疆南山天文基地"), rowTexts(list, 1));
        assertEquals(2, count(list));
    }

    @Test
    public void eachResultOpensItsDetail() {
        SearchActivity search = openSearch();

        // In each case below, the id passed on is one more than the row position; for example,
        // aster row 1 opens aster_id 2. Each section opens its own detail screen under its own
        // extra name.
        clickRow(search.findViewById(R.id.recycle_aster), 1, R.id.image_hot);
        assertEquals(2, next(search, AsterDetailActivity.class).getIntent().getIntExtra("aster_id", -1));
        clickRow(search.findViewById(R.id.recycle_observatory), 2, R.id.image_hot);
        assertEquals(3, next(search, ObservatoryDetailActivity.class).getIntent().getIntExtra("id", -1));
        clickRow(search.findViewById(R.id.recycle_subject), 0, R.id.image_hot);
        assertEquals(1, next(search, InForDetailActivity.class).getIntent().getIntExtra("inForId", -1));
        clickRow(search.findViewById(R.id.recycle_subject2), 2, R.id.image_hot);
        assertEquals(3, next(search, ActivityDetailActivity.class).getIntent().getIntExtra("activity_id", -1));
    }
}
