/*
 * Opens a post's detail screen from the Found feed and checks the post, its reply list and comment
 * total, and collapsing the post. It also checks replies sent to the post or to a chosen reply,
 * and that a like made there shows back in the feed. open taps the discussion area of a feed row
 * and waits until the detail's post list holds its single row. replies reads every row of the
 * reply list into one flat list of texts, and send types into the comment box and taps send.
 */
package com.dratenia.android.found;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dratenia.android.R;
import com.dratenia.android.base.recycler.CommRecyclerView;
import com.dratenia.android.ui.comment.view.PublishDetailActivity;
import com.dratenia.android.ui.home.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class DetailTest extends FoundCase {

    static PublishDetailActivity open(MainActivity main, int position) {
        row(feed(main), position).findViewById(R.id.cl_discussion).performClick();
        PublishDetailActivity detail = next(main, PublishDetailActivity.class);
        // The post list holds just the one post, so a count of 1 means it has loaded.
        waitUntil(() -> count(post(detail)) == 1);
        return detail;
    }

    static CommRecyclerView post(PublishDetailActivity detail) {
        return detail.findViewById(R.id.recycle_comment_detail);
    }

    /** The texts of all replies, each row scrolled into view in turn. */
    static List<String> replies(PublishDetailActivity detail) {
        CommRecyclerView list = detail.findViewById(R.id.recycle_replay);
        List<String> shown = new ArrayList<>();
        // Rows are read one by one in position order, so that order fixes the order of the
        // returned texts.
        for (int i = 0; i < count(list); i++) {
            shown.addAll(texts(row(list, i)));
        }
        return shown;
    }

    static void send(PublishDetailActivity detail, String reply) {
        ((EditText) detail.findViewById(R.id.ed_comment)).setText(reply);
        tap(detail.findViewById(R.id.btn_send));
    }

    @Test
    public void theDetailShowsThePostAndItsRepliesAndCollapsesThePost() {
        loginAs("1");
        MainActivity main = openFeed();
        pull(feed(main), true);
        // Row 12 is the last of the 13 seed posts, post 1 with its two replies, reachable only
        // after the load-more pull above.
        PublishDetailActivity detail = open(main, 12);
        assertEquals("第一次用远程望远镜拍到了猎户座大星云，太震撼了！", text(row(post(detail), 0), R.id.tv_content));
        assertEquals("共2条评论", text(detail.getWindow().getDecorView(), R.id.tv_comment_total));
        // The logged-in user's own name shows as 我, so the first reply is user "1"'s own and the
        // second answers it.
        assertEquals(List.of("我", "拍得真好！", "2024-12-02 09:00", "银河漫步者 回复 我", "回复", "谢谢，叠加了20张。", "2024-12-02 09:30"),
                replies(detail));

        tap(detail.findViewById(R.id.image_zd));
        assertEquals(View.GONE, post(detail).getVisibility());
        tap(detail.findViewById(R.id.image_zd));
        assertEquals(View.VISIBLE, post(detail).getVisibility());
    }

    @Test
    public void repliesGoToThePostOrToTheChosenReplyAndABlankOneIsRefused() {
        loginAs("1");
        MainActivity main = openFeed();
        PublishDetailActivity detail = open(main, 0);
        // A reply of only spaces counts as blank and leaves the total at 0.
        send(detail, "   ");
        assertEquals("请输入评论内容", toast());
        assertEquals("共0条评论", text(detail.getWindow().getDecorView(), R.id.tv_comment_total));

        send(detail, "构图真不错");
        waitUntil(() -> replies(detail).contains("构图真不错"));
        assertEquals("共1条评论", text(detail.getWindow().getDecorView(), R.id.tv_comment_total));

        // User "2" now opens the same post: user "1"'s reply carries the name 星空旅人, and user "2"'s
        // own replies show as 我.
        loginAs("2");
        PublishDetailActivity other = open(openFeed(), 0);
        // Tapping the reply link on the first reply makes the next send answer that reply, shown
        // as 我 回复 星空旅人.
        row(other.findViewById(R.id.recycle_replay), 0).findViewById(R.id.tv_replay).performClick();
        send(other, "谢谢夸奖");
        waitUntil(() -> replies(other).contains("谢谢夸奖"));
        // This send names no reply, so it is expected among the replies under 我 alone.
        send(other, "补充一句");
        waitUntil(() -> replies(other).contains("补充一句"));
        List<String> shown = replies(other);
        assertEquals("星空旅人", shown.get(0));
        assertTrue(shown.toString(), shown.containsAll(List.of("我 回复 星空旅人", "谢谢夸奖", "我", "补充一句")));
        // The first post now counts 3 comments: user "1"'s reply, user "2"'s answer to it and user
        // "2"'s second reply.
        assertEquals("3", text(row(feed(openFeed()), 0), R.id.tv_comment));
    }

    @Test
    public void aLikeFromTheDetailShowsInTheFeed() {
        loginAs("1");
        MainActivity main = openFeed();
        PublishDetailActivity detail = open(main, 0);
        row(post(detail), 0).findViewById(R.id.tv_like).performClick();
        waitUntil(() -> text(row(post(detail), 0), R.id.tv_like).equals("1"));
        // The feed row on the still-open main screen picks up the like without a reopen or pull.
        waitUntil(() -> text(row(feed(main), 0), R.id.tv_like).equals("1"));
        assertTrue(((CheckBox) row(feed(main), 0).findViewById(R.id.tv_like)).isChecked());
    }
}
