/*
 * Runs the celestial-body list and detail screens end to end against the server the tests use.
 * Each test starts from HomeCase.openHome. openList and openDetail return only once the first page
 * or the comment block has rows, and pick drives the title popups that filter and sort. The tests
 * page through the list, filter, sort and search it, and pick a body for a booking. They also open
 * the detail's subpages, collect a body and uncollect it, write comments and like them. Tests that
 * need an account call loginAs before opening any screen.
 */
package com.dratenia.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dratenia.android.R;
import com.dratenia.android.api.ComApi;
import com.dratenia.android.base.recycler.CommRecyclerView;
import com.dratenia.android.base.retrofit.RetrofitHelper;
import com.dratenia.android.ui.account.view.ChooseIdentityActivity;
import com.dratenia.android.ui.account.view.LoginActivity;
import com.dratenia.android.ui.aster.view.AsterActivity;
import com.dratenia.android.ui.aster.view.AsterDetailActivity;
import com.dratenia.android.ui.comment.view.CommentActivity;
import com.dratenia.android.ui.data.WatchImageActivity;
import com.dratenia.android.ui.home.MainActivity;
import com.dratenia.android.ui.subscribe.view.PersonalSubActivity;
import com.dratenia.backend.Backend;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

public class AsterTest extends HomeCase {

    /**
     * Returns only once exactly ten rows show, the first page as these tests see it, so later
     * counts start from a known state.
     */
    private static AsterActivity openList() {
        MainActivity main = openHome();
        main.findViewById(R.id.all_aster).performClick();
        AsterActivity asters = next(main, AsterActivity.class);
        waitUntil(() -> count(list(asters)) == 10);
        return asters;
    }

    private static CommRecyclerView list(AsterActivity asters) {
        return asters.findViewById(R.id.recycle_aster);
    }

    /**
     * Takes the first text of each shown row, which these tests compare as the body's name; the
     * order follows the adapter's positions.
     */
    private static List<String> names(CommRecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < count(list); i++) {
            names.add(rowTexts(list, i).get(0));
        }
        return names;
    }

    /** Opens the popup under this title button and picks its row at position, which shows name. */
    private static void pick(AsterActivity asters, int button, int position, String name) {
        // The popup's list may fill after the tap, hence the wait. The label assertion makes sure
        // the position holds the expected entry before it is tapped, so a change in the popup's
        // order fails here rather than as a wrong list later.
        asters.findViewById(button).performClick();
        CommRecyclerView rows = popup().getContentView().findViewById(R.id.recycle_pop_aster);
        waitUntil(() -> count(rows) > 0);
        assertEquals(List.of(name), rowTexts(rows, position));
        clickRow(rows, position, R.id.tv_name);
    }

    /** The home tab's hot body (image_aster1 = 仙女座星系 M31) opened, with its comments loaded. */
    static AsterDetailActivity openDetail(int hot) {
        MainActivity main = openHome();
        main.findViewById(hot).performClick();
        AsterDetailActivity detail = next(main, AsterDetailActivity.class);
        // Waiting for a comment row means the detail has loaded as far as its comment block, which
        // callers read right after.
        waitUntil(() -> count(comments(detail)) > 0);
        return detail;
    }

    @Test
    public void theListLoadsMorePagesUntilThereAreNoMore() {
        AsterActivity asters = openList();
        CommRecyclerView list = list(asters);
        // loadMore waits for the refresh layout to go idle before pulling; the second page adds
        // two rows, 10 + 2 = 12, and the twelfth body sits at position 11.
        loadMore(list);
        waitUntil(() -> count(list) == 12);
        assertEquals("大麦哲伦云 LMC", rowTexts(list, 11).get(0));
        loadMore(list);
        // A further pull brings no rows, so the footer shows its end text and the count stays at
        // 12.
        waitUntil(() -> texts(list.findViewById(R.id.footer)).contains("No More Data"));
        assertEquals(12, count(list));

        clickRow(list, 11, R.id.ll_aster);
        // The last row here carries aster_id 12; the -1 default makes a missing extra fail.
        assertEquals(12, next(asters, AsterDetailActivity.class).getIntent().getIntExtra("aster_id", -1));
    }

    @Test
    public void theTypeFilterTheFourSortsAndTheKeywordNarrowAndOrderTheList() {
        AsterActivity asters = openList();
        CommRecyclerView list = list(asters);
        // Position 2 of the type popup is 星云; four bodies pass this filter, shown in default
        // order.
        pick(asters, R.id.ll_all, 2, "星云");
        waitUntil(() -> count(list) == 4);
        assertEquals(List.of("猎户座大星云 M42", "礁湖星云 M8", "蟹状星云 M1", "指环星云 M57"), names(list));

        // Each sort keeps the same four bodies, so the waits compare whole name lists: only the
        // order changes, never the count.
        pick(asters, R.id.ll_default, 1, "按大小");
        waitUntil(() -> names(list).equals(List.of("礁湖星云 M8", "猎户座大星云 M42", "蟹状星云 M1", "指环星云 M57")));
        pick(asters, R.id.ll_default, 2, "按中天高度");
        waitUntil(() -> names(list).equals(List.of("指环星云 M57", "蟹状星云 M1", "猎户座大星云 M42", "礁湖星云 M8")));
        pick(asters, R.id.ll_default, 3, "按中天时间");
        // The expected transit-time order is asked from the API with the transit_time sort and
        // type_id 2, so it follows whatever the server computes. blockingFirst makes the call
        // return synchronously.
        List<String> byTransitTime = new ArrayList<>();
        RetrofitHelper.createApi(ComApi.class).getAllAster("{\"user_id\":\"0\",\"sort\":\"transit_time\",\"type_id\":\"2\"}")
                .blockingFirst().data.list.forEach(a -> byTransitTime.add(a.name));
        waitUntil(() -> names(list).equals(byTransitTime));
        pick(asters, R.id.ll_default, 0, "默认排序");
        waitUntil(() -> names(list).get(0).equals("猎户座大星云 M42"));

        ((EditText) asters.findViewById(R.id.ed_search)).setText("星系");
        // Both conditions are needed because the count is already 4 before the search applies;
        // only the new head, M31, shows that the keyword took effect.
        waitUntil(() -> count(list) == 4 && names(list).get(0).equals("仙女座星系 M31"));
        assertEquals(List.of("仙女座星系 M31", "涡状星系 M51", "三角座星系 M33", "草帽星系 M104"), names(list));

        // A pull, once the last load's header has closed, shows the whole list again, and the next
        // page goes on with it.
        pull(list, false);
        // Ten rows means the whole first page is back; the next loadMore reaches 12 as in the
        // paging test, so paging restarts from the first page after the pull.
        waitUntil(() -> count(list) == 10);
        loadMore(list);
        waitUntil(() -> count(list) == 12);
    }

    @Test
    public void pickerModeReturnsTheChosenBodyToTheBookingScreen() {
        loginAs("1");
        Intent booking = new Intent(RuntimeEnvironment.getApplication(), PersonalSubActivity.class)
                .putExtra("observatoryId", 1).putExtra("name", "丽江星空观测站").putExtra("type", 0);
        PersonalSubActivity sub = Robolectric.buildActivity(PersonalSubActivity.class, booking).setup().get();
        sub.findViewById(R.id.ll_obj).performClick();
        // The booking screen starts the body list for a result; building AsterActivity from that
        // same intent runs it as a picker.
        ShadowActivity.IntentForResult request = shadowOf(sub).getNextStartedActivityForResult();
        AsterActivity picker = Robolectric.buildActivity(AsterActivity.class, request.intent).setup().get();
        waitUntil(() -> count(list(picker)) == 10);
        // In this mode the list leaves out 大麦哲伦云 LMC, which the plain list shows at position 11.
        assertFalse(names(list(picker)).contains("大麦哲伦云 LMC"));

        clickRow(list(picker), 1, R.id.ll_aster);
        assertTrue(picker.isFinishing());
        // receiveResult hands the picker's result code and data back to the booking screen as
        // onActivityResult would, matched by the request intent.
        shadowOf(sub).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Row 1 of the picker was 猎户座大星云 M42, which becomes the chosen object's name.
        assertEquals("猎户座大星云 M42", ((TextView) sub.findViewById(R.id.tv_obj)).getText().toString());
    }

    @Test
    public void theDetailShowsTheBodyItsCommentsAndAlbumAndOpensItsPages() {
        loginAs("1");
        AsterDetailActivity detail = openDetail(R.id.image_aster1);
        assertEquals("仙女座星系 M31", ((TextView) detail.findViewById(R.id.include_tv)).getText().toString());
        // The description is HTML loaded into a WebView, so the test reads the data passed to
        // loadDataWithBaseURL rather than any TextView.
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.tv_content)).getLastLoadDataWithBaseURL().data.contains("254万光年"));
        assertFalse(((CheckBox) detail.findViewById(R.id.like_box)).isChecked());
        assertEquals("评论(1)", ((TextView) detail.findViewById(R.id.cv_total)).getText().toString());
        List<String> comment = texts(row(comments(detail), 0));
        assertTrue(comment.toString(), comment.containsAll(List.of("银河漫步者", "秋季最值得拍的目标！", "1", "2")));

        detail.findViewById(R.id.image_more).performClick();
        waitUntil(() -> true);
        assertEquals("/2", text(popup().getContentView(), R.id.tv_total_item));
        // The counter "/2" and the pager's adapter count of 2 both describe an album of two
        // images; the pager is the banner view's first child.
        assertEquals(2, ((ViewPager) ((ViewGroup) popup().getContentView().findViewById(R.id.banner_image)).getChildAt(0)).getAdapter().getCount());
        popup().getContentView().performClick();

        detail.findViewById(R.id.image_aster).performClick();
        waitUntil(() -> true);
        assertTrue(next(detail, WatchImageActivity.class).getIntent().getStringExtra("url").endsWith("/images/galaxy.png"));
        detail.findViewById(R.id.cv_all).performClick();
        CommentActivity all = next(detail, CommentActivity.class);
        assertEquals(1, all.getIntent().getIntExtra("id", -1));
        // Both extras are read back as the detail sent them; -1 defaults make a missing extra
        // fail.
        assertEquals(3, all.getIntent().getIntExtra("type", -1));
        detail.findViewById(R.id.tv_sub).performClick();
        waitUntil(() -> true);
        ChooseIdentityActivity book = next(detail, ChooseIdentityActivity.class);
        assertEquals(1, book.getIntent().getIntExtra("celestial_bodyId", -1));
        assertEquals("仙女座星系 M31", book.getIntent().getStringExtra("name"));
    }

    @Test
    public void collectingAndUncollectingChangesTheFavourites() {
        loginAs("1");
        // A body already collected shows ticked, and the tick sends nothing.
        CheckBox collected = openDetail(R.id.image_aster2).findViewById(R.id.like_box);
        settle();
        assertTrue(collected.isChecked());
        // Backend.calls() holds the requests received, printed as the message, so any collect
        // request sent by the ticked box fails here.
        assertFalse(Backend.calls().toString(), Backend.calls().contains("com/collectCelestialBody"));
        // M31 is not yet collected. collectAndUncollect ticks it and expects it listed ahead of
        // M42, which is already collected. Unticking must then leave only M42 in user 1's
        // favourites.
        collectAndUncollect(openDetail(R.id.image_aster1).findViewById(R.id.like_box), false, "仙女座星系 M31", "猎户座大星云 M42");
    }

    @Test
    public void aCommentIsWrittenWithTextOnlyAndShownAndAGuestIsSentToLogin() {
        AsterDetailActivity guest = openDetail(R.id.image_aster1);
        guest.findViewById(R.id.cv_send).performClick();
        // A guest tapping send is taken to the login screen instead of the comment popup.
        next(guest, LoginActivity.class);

        loginAs("1");
        // writeComment first sends empty text and expects the refusal toast, then posts; the total
        // goes from 评论(1) to 评论(2).
        writeComment(openDetail(R.id.image_aster1), "已加入拍摄清单", "评论(2)");
    }

    @Test
    public void likingACommentUnlikesAndLikesIt() {
        loginAs("1");
        AsterDetailActivity detail = openDetail(R.id.image_aster1);
        // User 1 already likes the first comment, so the first tap unlikes it and the count falls
        // to 0.
        assertTrue(((CheckBox) row(comments(detail), 0).findViewById(R.id.tv_like)).isChecked());
        like(comments(detail), "0");
        // reopen builds a fresh detail from the same intent, so the 0 comes from the server rather
        // than the tapped row's local state.
        assertEquals("0", likes(comments(reopen(detail, R.id.cv_list)), 0));
        // The second tap likes it again, taking the count back to 1.
        like(comments(detail), "1");
        assertTrue(((CheckBox) row(comments(detail), 0).findViewById(R.id.tv_like)).isChecked());
    }
}
