/*
 * Tests the articles part of the subject tab: paging the list and, on the newest article, the like
 * box, comment likes, writing a comment and the pages the article opens. openNewestArticle taps
 * row 0 of the ten-row list and waits for its title. liked reads the like state from a second
 * InForDetailActivity built with the same intent, so the answer comes from a fresh load rather
 * than from the tapped box.
 */
package com.dratenia.android.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.android.R;
import com.dratenia.android.ui.comment.view.CommentActivity;
import com.dratenia.android.ui.data.WatchImageActivity;
import com.dratenia.android.ui.subject.view.InForDetailActivity;
import com.dratenia.backend.Backend;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;

public class InformationTest extends MeCase {

    private static InForDetailActivity openNewestArticle() {
        View subject = tab(2);
        tap(row(list(subject, R.id.recycle_information, 10), 0).findViewById(R.id.ll_sj));
        InForDetailActivity detail = next(host(subject), InForDetailActivity.class);
        waitUntil(() -> text(screen(detail), R.id.tv_title).equals("双子座流星雨观测指南"));
        return detail;
    }

    private static boolean liked(InForDetailActivity detail) {
        InForDetailActivity again = Robolectric.buildActivity(InForDetailActivity.class, detail.getIntent()).setup().get();
        // An empty title means the fresh screen has not loaded yet, so its box is read only after
        // this wait.
        waitUntil(() -> !text(screen(again), R.id.tv_title).isEmpty());
        return ((CheckBox) again.findViewById(R.id.box_like)).isChecked();
    }

    @Test
    public void theInformationTabLoadsTheNextPage() {
        View subject = tab(2);
        RecyclerView list = list(subject, R.id.recycle_information, 10);
        assertEquals("双子座流星雨观测指南", texts(row(list, 0)).get(0));
        // Loading more brings the list from 10 to 12 rows, and row 11 is the last.
        pull(subject, R.id.recycle_information).autoLoadMore();
        list(subject, R.id.recycle_information, 12);
        assertEquals("天文摄影后期入门", texts(row(list, 11)).get(0));
    }

    @Test
    public void anArticleIsLikedAndUnlikedAndCommentedAndItsCommentLiked() {
        loginAs("1");
        InForDetailActivity detail = openNewestArticle();
        CheckBox like = detail.findViewById(R.id.box_like);
        assertFalse(like.isChecked());
        tap(like);
        assertTrue(liked(detail));
        // The screen that shows the article liked sends no like of its own.
        settle();
        // There is exactly one like call, from the tap itself; the fresh screen that showed the
        // article liked sent none.
        assertEquals(1, Collections.frequency(Backend.calls(), "information/likeInformation"));
        tap(like);
        assertFalse(liked(detail));

        RecyclerView comments = detail.findViewById(R.id.cv_list);
        // The comment's like count goes from 1 to 2 and its box becomes ticked.
        assertEquals("1", text(row(comments, 0), R.id.tv_like));
        tap(row(comments, 0).findViewById(R.id.tv_like));
        waitUntil(() -> ((CheckBox) row(comments, 0).findViewById(R.id.tv_like)).isChecked() && text(row(comments, 0), R.id.tv_like).equals("2"));

        tap(detail.findViewById(R.id.btn_send));
        // An empty comment is refused with a toast.
        assertEquals("请输入内容", toast());
        type(screen(detail), R.id.ed_comment, "已经订好了望远镜");
        tap(detail.findViewById(R.id.btn_send));
        waitUntil(() -> texts(comments).contains("已经订好了望远镜"));
        assertEquals("评论成功", toast());
        // The count text sits in the comment_information block and moves from one comment to two.
        assertEquals("评论(2)", text(detail.findViewById(R.id.comment_information), R.id.cv_total));
    }

    @Test
    public void anArticleOpensAllCommentsItsImageAndTheShareSheet() {
        // No login happens here, so all comments, the image and the share sheet open for a guest.
        InForDetailActivity detail = openNewestArticle();
        tap(detail.findViewById(R.id.cv_all));
        // The started intents are read directly: the comments page opens with the article id 12
        // and type 2.
        Intent all = shadowOf(detail).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), all.getComponent().getClassName());
        assertEquals(12, all.getIntExtra("id", 0));
        assertEquals(2, all.getIntExtra("type", 0));

        tap(detail.findViewById(R.id.image1));
        Intent image = shadowOf(detail).getNextStartedActivity();
        assertEquals(WatchImageActivity.class.getName(), image.getComponent().getClassName());
        assertTrue(image.getStringExtra("url").endsWith("/images/info.png"));

        tap(detail.findViewById(R.id.iamge_share));
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The share text starts with the article title and ends with the article page link for id
        // 12.
        assertTrue(text, text.startsWith("双子座流星雨观测指南") && text.endsWith("information.html?id=12"));
    }
}
