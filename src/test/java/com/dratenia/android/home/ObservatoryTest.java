/*
 * Drives the observatory screens from the home tab as a user would: the full list with its keyword
 * search and paging, the detail with its address, introduction, collect tick and comments, and the
 * screens the detail starts. Each test starts from openHome, and openDetail reaches a detail by
 * clicking a home tile and waiting for the name to load. Tests that need a signed-in user call
 * loginAs("1") before opening anything. The comment test first opens a detail as a guest to check
 * that it is sent to login.
 */
package com.dratenia.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dratenia.android.R;
import com.dratenia.android.base.recycler.CommRecyclerView;
import com.dratenia.android.base.widget.web.ComWebView;
import com.dratenia.android.ui.account.view.ChooseIdentityActivity;
import com.dratenia.android.ui.account.view.LoginActivity;
import com.dratenia.android.ui.comment.view.CommentActivity;
import com.dratenia.android.ui.data.WatchImageActivity;
import com.dratenia.android.ui.home.MainActivity;
import com.dratenia.android.ui.observatory.view.ObservatoryActivity;
import com.dratenia.android.ui.observatory.view.ObservatoryDetailActivity;
import com.dratenia.android.ui.observatory.view.TqActivity;
import com.dratenia.backend.Backend;

import java.util.List;

import org.junit.Test;

public class ObservatoryTest extends HomeCase {

    /** The home tab's observatory tile at this position (0 丽江, 1 新疆) opens the detail. */
    static ObservatoryDetailActivity openDetail(int position) {
        MainActivity main = openHome();
        clickRow(main.findViewById(R.id.recycle_observatory), position, R.id.ll_observatory);
        ObservatoryDetailActivity detail = next(main, ObservatoryDetailActivity.class);
        // An empty name means the detail has not loaded yet, so callers read its other views only
        // after this wait.
        waitUntil(() -> ((TextView) detail.findViewById(R.id.tv_name)).length() > 0);
        return detail;
    }

    @Test
    public void theListSearchesByKeywordLoadsMoreByOffsetAndOpensTheDetail() {
        MainActivity main = openHome();
        main.findViewById(R.id.all_observatory).performClick();
        ObservatoryActivity activity = next(main, ObservatoryActivity.class);
        CommRecyclerView list = activity.findViewById(R.id.recycle_observatory);
        // The unfiltered list holds three observatories, and row 0 gives the name, then the
        // address.
        waitUntil(() -> count(list) == 3);
        assertEquals(List.of("丽江星空观测站", "云南省丽江市玉龙县"), rowTexts(list, 0));

        ((EditText) activity.findViewById(R.id.ed_search)).setText("新疆");
        // Typing alone narrows the list to the one match, with no search button pressed.
        waitUntil(() -> count(list) == 1);
        // Loading more after the single match must add nothing: the footer reports the end and the
        // count stays 1.
        loadMore(list);
        waitUntil(() -> texts(list.findViewById(R.id.footer)).contains("No More Data"));
        assertEquals(1, count(list));
        assertEquals("新疆南山天文基地", rowTexts(list, 0).get(0));

        clickRow(list, 0, R.id.ll_observatory);
        // The matched observatory's id, 2, is passed to the detail as the int extra "id".
        assertEquals(2, next(activity, ObservatoryDetailActivity.class).getIntent().getIntExtra("id", -1));

        ((EditText) activity.findViewById(R.id.ed_search)).setText("月球背面基地");
        // A keyword that matches nothing empties the list and shows its empty view instead of
        // keeping the old row.
        waitUntil(() -> count(list) == 0);
        assertTrue(list.findViewById(R.id.empty).isShown());
    }

    @Test
    public void theDetailShowsTheObservatoryAndItsCommentsAndOpensItsPages() {
        loginAs("1");
        ObservatoryDetailActivity detail = openDetail(0);
        assertEquals("云南省丽江市玉龙县", ((TextView) detail.findViewById(R.id.tv_address)).getText().toString());
        assertTrue(shadowOf((android.webkit.WebView) detail.findViewById(R.id.tv_introduce)).getLastLoadDataWithBaseURL().data.contains("海拔3200米"));
        // User 1 starts with this observatory collected, so the box loads ticked.
        assertTrue(((CheckBox) detail.findViewById(R.id.sc_box)).isChecked());
        // The tick that shows the collected observatory sends nothing.
        settle();
        assertFalse(Backend.calls().toString(), Backend.calls().contains("com/collectObservatory"));
        // The bracketed count is 1, matching the single comment that row 0 shows.
        assertEquals("评论(1)", ((TextView) detail.findViewById(R.id.cv_total)).getText().toString());
        assertTrue(texts(row(comments(detail), 0)).contains("这里的星空真的很干净。"));

        detail.findViewById(R.id.image).performClick();
        assertTrue(next(detail, WatchImageActivity.class).getIntent().getStringExtra("url").endsWith("/images/observatory.png"));
        detail.findViewById(R.id.image_tq).performClick();
        waitUntil(() -> true);
        TqActivity tq = next(detail, TqActivity.class);
        ComWebView web = tq.findViewById(R.id.web_com);
        waitUntil(() -> shadowOf(web.getWebView()).getLastLoadedUrl() != null);
        // The weather page URL ends with the observatory id, which is 1 here.
        assertTrue(shadowOf(web.getWebView()).getLastLoadedUrl().endsWith("/tq/1"));
        detail.findViewById(R.id.cv_all).performClick();
        CommentActivity all = next(detail, CommentActivity.class);
        assertEquals(1, all.getIntent().getIntExtra("id", -1));
        // An observatory's comments open with type 1, while the article screen in InformationTest
        // passes type 2.
        assertEquals(1, all.getIntent().getIntExtra("type", -1));
        detail.findViewById(R.id.tv_sub).performClick();
        waitUntil(() -> true);
        ChooseIdentityActivity book = next(detail, ChooseIdentityActivity.class);
        // Booking carries both the observatory id and its name to the identity choice.
        assertEquals(1, book.getIntent().getIntExtra("observatoryId", -1));
        assertEquals("丽江星空观测站", book.getIntent().getStringExtra("name"));
    }

    @Test
    public void collectingAndUncollectingChangesTheFavourites() {
        loginAs("1");
        collectAndUncollect(openDetail(1).findViewById(R.id.sc_box), true, "新疆南山天文基地", "丽江星空观测站");
    }

    @Test
    public void aCommentIsWrittenWithTextOnlyAndShownAndAGuestIsSentToLogin() {
        ObservatoryDetailActivity guest = openDetail(0);
        // As a guest, both sending a comment and booking lead to the login screen.
        guest.findViewById(R.id.cv_send).performClick();
        next(guest, LoginActivity.class);
        guest.findViewById(R.id.tv_sub).performClick();
        waitUntil(() -> true);
        next(guest, LoginActivity.class);

        loginAs("1");
        ObservatoryDetailActivity detail = openDetail(0);
        // One new comment moves the count from 评论(1) to 评论(2).
        writeComment(detail, "今晚的云量很少", "评论(2)");
        assertEquals("评论成功", toast());
    }

    @Test
    public void likingACommentTogglesItsLike() {
        loginAs("1");
        ObservatoryDetailActivity detail = openDetail(0);
        like(comments(detail), "1");
        assertTrue(((CheckBox) row(comments(detail), 0).findViewById(R.id.tv_like)).isChecked());
        // A freshly reopened comment list reads a like count of 1, so the like outlives the screen
        // that made it.
        assertEquals("1", likes(comments(reopen(detail, R.id.cv_list)), 0));
        // Liking again with an expected count of "0" undoes the like and clears the tick.
        like(comments(detail), "0");
        assertFalse(((CheckBox) row(comments(detail), 0).findViewById(R.id.tv_like)).isChecked());
    }
}
