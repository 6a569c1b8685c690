/*
 * Exercises the Found feed list: paging by load-more until the end, and refresh going back to the
 * first page. It covers the layouts for posts with and without images, the fold of a long text,
 * liking and unliking, and a guest being sent to log in. pull with true loads more and with false
 * refreshes, as the row counts it leaves show.
 */
package com.dratenia.android.found;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dratenia.android.R;
import com.dratenia.android.base.recycler.CommRecyclerView;
import com.dratenia.android.base.widget.FriendsCircleImageLayout;
import com.dratenia.android.event.UpDataUserEvent;
import com.dratenia.android.ui.account.view.LoginActivity;
import com.dratenia.android.ui.home.MainActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

public class FeedTest extends FoundCase {

    @Test
    public void theFeedPagesUntilNoMoreAndRefreshStartsAgainFromTheTop() {
        loginAs("1");
        CommRecyclerView list = feed(openFeed());
        assertEquals(10, count(list));
        // Row 0 is the newest seed post, 13; its texts are name, time, content, like count,
        // comment label and comment count.
        assertEquals(List.of("银河漫步者", "2024-12-16 22:30", "冬季星空三角，拍了一张广角。", "0", "评论 ", "0"), texts(row(list, 0)));
        pull(list, true);
        // Ten plus the three remaining seed posts make 13; the last row, 12, is post 1.
        assertEquals(13, count(list));
        assertEquals("第一次用远程望远镜拍到了猎户座大星云，太震撼了！", text(row(list, 12), R.id.tv_content));
        pull(list, true);
        assertEquals(13, count(list));
        // A second load-more adds nothing and leaves auto load-more off, as the list has reached
        // its end.
        assertFalse(list.refreshLayout.autoLoadMore());

        pull(list, false);
        // Refresh drops back to the first page of 10, and load-more works again afterwards.
        assertEquals(10, count(list));
        pull(list, true);
        assertEquals(13, count(list));
    }

    @Test
    public void postsShowInTheirLayoutsAndALongTextFoldsAndUnfolds() {
        CommRecyclerView list = feed(openFeed());
        // Post 13's two images are two children of the image layout; post 12 has no image view at
        // all and no fold link.
        assertEquals(2, ((FriendsCircleImageLayout) row(list, 0).findViewById(R.id.image)).getChildCount());
        assertNull(row(list, 1).findViewById(R.id.image));
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.tv_expand_or_fold).getVisibility());

        // Row 7 is post 6, the long text.
        View longPost = row(list, 7);
        TextView content = longPost.findViewById(R.id.tv_content);
        TextView fold = longPost.findViewById(R.id.tv_expand_or_fold);
        // The fold link appears only once the text has been laid out, hence the wait.
        waitUntil(() -> fold.isShown());
        assertEquals("全文", fold.getText().toString());
        // Folded text is capped at 3 lines; unfolded it has no limit, Integer.MAX_VALUE.
        assertEquals(3, content.getMaxLines());
        fold.performClick();
        assertEquals("收起", fold.getText().toString());
        assertEquals(Integer.MAX_VALUE, content.getMaxLines());
        fold.performClick();
        assertEquals("全文", fold.getText().toString());
        assertEquals(3, content.getMaxLines());
    }

    @Test
    public void likeAndUnlikeAPostFromTheFeed() {
        loginAs("1");
        CommRecyclerView list = feed(openFeed());
        row(list, 0).findViewById(R.id.tv_like).performClick();
        waitUntil(() -> text(row(list, 0), R.id.tv_like).equals("1"));
        assertTrue(((CheckBox) row(list, 0).findViewById(R.id.tv_like)).isChecked());

        // A fresh main screen still shows the like, so it was kept by the backend, not only in the
        // row.
        CommRecyclerView again = feed(openFeed());
        assertEquals("1", text(row(again, 0), R.id.tv_like));
        row(again, 0).findViewById(R.id.tv_like).performClick();
        waitUntil(() -> text(row(again, 0), R.id.tv_like).equals("0"));
        assertFalse(((CheckBox) row(again, 0).findViewById(R.id.tv_like)).isChecked());
    }

    @Test
    public void aGuestWhoLikesOrPublishesIsSentToLogIn() {
        MainActivity main = openFeed();
        // For a guest, the first activity the main screen starts is the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        CommRecyclerView list = feed(main);
        row(list, 0).findViewById(R.id.tv_like).performClick();
        next(main, LoginActivity.class);
        main.findViewById(R.id.float_btn).performClick();
        next(main, LoginActivity.class);
        // After a refresh the first post still has no likes, so the guest's tap counted for
        // nothing.
        pull(list, false);
        assertEquals("0", text(row(list, 0), R.id.tv_like));

        // Once the user is updated, the feed likes as that user.
        loginAs("1");
        EventBus.getDefault().post(new UpDataUserEvent());
        // The event is posted and settled before the next tap, so the same list now likes as user
        // "1".
        settle();
        row(list, 0).findViewById(R.id.tv_like).performClick();
        waitUntil(() -> text(row(list, 0), R.id.tv_like).equals("1"));
    }
}
