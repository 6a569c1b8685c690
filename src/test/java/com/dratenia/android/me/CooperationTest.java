/*
 * Fills in the cooperation application from the Me tab, checking each refusal in order, and then
 * finds its confirmation among the messages. commit taps submit and waits until the expected toast
 * appears.
 */
package com.dratenia.android.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.android.R;
import com.dratenia.android.ui.cooperation.CooperationActivity;
import com.dratenia.android.ui.message.MessageActivity;
import com.dratenia.android.ui.message.MessageDetailActivity;

import org.junit.Test;

public class CooperationTest extends MeCase {

    private static void commit(View screen, String expectedToast) {
        tap(screen.findViewById(R.id.tv_commit));
        waitUntil(() -> expectedToast.equals(toast()));
    }

    @Test
    public void anApplicationNeedsEmailPhoneAndTypeAndReachesTheServer() {
        loginAs("1");
        View me = tab(3);
        tap(me.findViewById(R.id.tv_cooperation));
        View screen = screen(next(host(me), CooperationActivity.class));
        RecyclerView types = list(screen, R.id.recycle_cooperation, 4);
        commit(screen, "请输入邮箱");
        type(screen, R.id.ed_email, "partner");
        commit(screen, "请输入手机号");
        type(screen, R.id.ed_phone, "13700137000");
        // Email, phone and type are first checked for presence. The malformed email is refused
        // only once all three are given.
        commit(screen, "请选择合作方向");
        tap(row(types, 2).findViewById(R.id.ll_cooperation_type));
        assertEquals("科普教育合作", text(row(types, 2), R.id.tv_cooperation));
        assertTrue(((CheckBox) row(types, 2).findViewById(R.id.box_cooperation)).isChecked());
        commit(screen, "邮箱格式不正确");
        type(screen, R.id.ed_email, "partner@example.com");
        commit(screen, "提交成功");

        // The messages are reached from a fresh Me tab; the first of their ten rows is the
        // application's notice, which names the chosen type.
        View meAgain = tab(3);
        tap(meAgain.findViewById(R.id.image_message));
        MessageActivity messages = next(host(meAgain), MessageActivity.class);
        tap(row(list(screen(messages), R.id.recycle_message, 10), 0).findViewById(R.id.ll_message));
        View detail = screen(next(messages, MessageDetailActivity.class));
        assertEquals("合作申请已提交", text(detail, R.id.tv_title));
        assertTrue(text(detail, R.id.tv_content).contains("「科普教育合作」"));
    }
}
