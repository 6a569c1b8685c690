/*
 * Checks that feedback with no text is refused with a toast while the screen stays open, and that
 * filled-in feedback shows the submitted toast and finishes the screen.
 */
package com.dratenia.android.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dratenia.android.R;
import com.dratenia.android.ui.FeedbackActivity;

import org.junit.Test;

public class FeedbackTest extends MeCase {

    @Test
    public void feedbackRefusesEmptyTextAndOtherwiseSaysSubmittedAndCloses() {
        loginAs("1");
        View me = tab(3);
        // Settings entry 1 opens the feedback screen.
        MeTabTest.settings(me, 1);
        FeedbackActivity feedback = next(host(me), FeedbackActivity.class);
        tap(feedback.findViewById(R.id.btn_confirm));
        assertEquals("请输入您的意见", toast());
        assertFalse(feedback.isFinishing());
        type(screen(feedback), R.id.edit_content, "希望增加更多南天目标");
        tap(feedback.findViewById(R.id.btn_confirm));
        assertEquals("提交成功", toast());
        assertTrue(feedback.isFinishing());
    }
}
