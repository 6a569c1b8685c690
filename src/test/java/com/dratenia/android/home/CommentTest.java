/*
 * Tests the comment screens reached from the body, observatory and information details. These
 * cover the all-comments list's paging and likes, a comment's replies and reply box, and likes on
 * the single-comment screen. allComments and openComment open those screens and wait for their
 * rows. likeAndUnlike confirms that a like persists by reopening the list, then taps again to
 * restore the original count.
 */
package com.dratenia.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;


import com.dratenia.android.R;
import com.dratenia.android.base.recycler.CommRecyclerView;
import com.dratenia.android.ui.comment.view.CommentActivity;
import com.dratenia.android.ui.comment.view.CommentDetailActivity;
import com.dratenia.android.ui.home.MainActivity;
import com.dratenia.android.ui.subject.view.InForDetailActivity;

import java.util.List;

import org.junit.Test;

public class CommentTest extends HomeCase {

    /** The detail screen's "all comments" link. */
    private static CommentActivity allComments(Activity detail) {
        detail.findViewById(R.id.cv_all).performClick();
        CommentActivity all = next(detail, CommentActivity.class);
        // The list may fill after the screen opens, so callers get it only with rows present.
        waitUntil(() -> count(all.findViewById(R.id.recycle_all_comment)) > 0);
        return all;
    }

    /** The first comment of the detail screen's comment block, opened. */
    private static CommentDetailActivity openComment(Activity detail) {
        // Tapping the first row's ll_comment view opens that comment in the comment screen.
        clickRow(comments(detail), 0, R.id.ll_comment);
        CommentDetailActivity comment = next(detail, CommentDetailActivity.class);
        waitUntil(() -> count(comment.findViewById(R.id.recycle_comment_detail)) > 0);
        return comment;
    }

    private static void send(CommentDetailActivity comment, String text, String total) {
        ((EditText) comment.findViewById(R.id.ed_comment)).setText(text);
        comment.findViewById(R.id.btn_send).performClick();
        // The wait ends when the total label reads the given text; for refused text the total is
        // unchanged, so the wait passes at once and the caller checks the toast.
        waitUntil(() -> ((TextView) comment.findViewById(R.id.tv_comment_total)).getText().toString().equals(total));
    }

    /** Likes the list's first comment, checks a reopened list shows it, then takes the like back. */
    private static void likeAndUnlike(CommentActivity all, String before, String after) {
        View rows = all.findViewById(R.id.recycle_all_comment);
        assertEquals(before, likes(rows, 0));
        like(rows, after);
        // The reopened screen has fresh rows, so this count is the one the server kept; the tap
        // after it restores the before value.
        assertEquals(after, likes(reopen(all, R.id.recycle_all_comment).findViewById(R.id.recycle_all_comment), 0));
        like(rows, before);
    }

    @Test
    public void theCommentListPagesThroughAllComments() {
        CommentActivity all = allComments(ObservatoryTest.openDetail(2));
        CommRecyclerView list = all.findViewById(R.id.recycle_all_comment);
        // The first page holds 10 rows, starting with 第11晚; one more page adds a single row, 第1晚,
        // giving 11, and a further pull only shows the end text.
        assertEquals(10, count(list));
        assertTrue(rowTexts(list, 0).contains("阿塔卡马观测记录第11晚"));
        loadMore(list);
        waitUntil(() -> count(list) == 11);
        assertTrue(rowTexts(list, 10).contains("阿塔卡马观测记录第1晚"));
        loadMore(list);
        waitUntil(() -> texts(list.findViewById(R.id.footer)).contains("No More Data"));
        assertEquals(11, count(list));
    }

    @Test
    public void theListLikesAndUnlikesCommentsOnBodiesObservatoriesAndInformation() {
        loginAs("1");
        // On M31 the first comment goes from 1 to 0 because user 1 already likes it; on the
        // observatory it goes 0 to 1, and on the information item 1 to 2.
        likeAndUnlike(allComments(AsterTest.openDetail(R.id.image_aster1)), "1", "0");
        likeAndUnlike(allComments(ObservatoryTest.openDetail(0)), "0", "1");

        MainActivity main = openHome();
        main.findViewById(R.id.image1).performClick();
        InForDetailActivity information = next(main, InForDetailActivity.class);
        // The information detail must show comment rows before its all-comments link is used.
        waitUntil(() -> count(comments(information)) > 0);
        likeAndUnlike(allComments(information), "1", "2");
    }

    @Test
    public void aCommentShowsItsRepliesAndTakesRepliesToItOrToAReply() {
        loginAs("1");
        CommentDetailActivity comment = openComment(AsterTest.openDetail(R.id.image_aster1));
        assertTrue(rowTexts(comment.findViewById(R.id.recycle_comment_detail), 0).contains("秋季最值得拍的目标！"));
        assertEquals("共2条评论", ((TextView) comment.findViewById(R.id.tv_comment_total)).getText().toString());
        View replies = comment.findViewById(R.id.recycle_replay);
        assertTrue(rowTexts(replies, 0).containsAll(List.of("我", "同意，2x2 Bin 拍一小时就很好看。")));
        assertTrue(rowTexts(replies, 1).containsAll(List.of("银河漫步者 回复 我", "请问用什么滤镜？")));

        // Text of two spaces is refused with a toast, and the total stays at 共2条评论.
        send(comment, "  ", "共2条评论");
        assertEquals("请输入评论内容", toast());
        send(comment, "谢谢分享", "共3条评论");
        assertTrue(rowTexts(replies, 2).containsAll(List.of("我", "谢谢分享")));
        // Tapping a reply's tv_replay targets that reply, so the next send shows as 我 回复 银河漫步者.
        // The send after it shows as a plain comment, so the target does not carry over.
        clickRow(replies, 1, R.id.tv_replay);
        send(comment, "用的是 Ha 滤镜", "共4条评论");
        assertTrue(rowTexts(replies, 3).containsAll(List.of("我 回复 银河漫步者", "用的是 Ha 滤镜")));
        send(comment, "下次一起拍", "共5条评论");
        assertTrue(rowTexts(replies, 4).containsAll(List.of("我", "下次一起拍")));
    }

    @Test
    public void likingOnTheCommentScreenLikesThatComment() {
        loginAs("1");
        // The same check runs for a body's comment and an observatory's comment: each first
        // comment's count goes to 1, and a reopened screen also reads 1.
        for (Activity detail : List.of(AsterTest.openDetail(R.id.image_aster2), ObservatoryTest.openDetail(0))) {
            CommentDetailActivity comment = openComment(detail);
            like(comment.findViewById(R.id.recycle_comment_detail), "1");
            assertEquals("1", likes(reopen(comment, R.id.recycle_comment_detail).findViewById(R.id.recycle_comment_detail), 0));
        }
    }
}
