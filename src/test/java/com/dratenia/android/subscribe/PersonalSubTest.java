/*
 * Walks the normal-mode booking in PersonalSubActivity. The user reaches it from the coupon list,
 * an observatory page or a body page by way of the identity screen, then picks an observatory,
 * telescope, body and time and goes on to the confirm screen. Each picker is opened by a tap,
 * picks a row and hands its result back through giveBack, so the booking screen learns of a choice
 * only after that call. The tests also check the refusals, which follow the order of the choices.
 * They also feed TimeSelectorActivity a made-up day list to check how it colours and refuses days.
 */
package com.dratenia.android.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.dratenia.android.R;
import com.dratenia.android.base.recycler.CommRecyclerView;
import com.dratenia.android.entity.AsterEntity;
import com.dratenia.android.ui.account.view.ChooseIdentityActivity;
import com.dratenia.android.ui.aster.view.AsterActivity;
import com.dratenia.android.ui.aster.view.AsterDetailActivity;
import com.dratenia.android.ui.observatory.view.ObservatoryDetailActivity;
import com.dratenia.android.ui.subscribe.view.ChooseObservatoryActivity;
import com.dratenia.android.ui.subscribe.view.ChooseTelescopeActivity;
import com.dratenia.android.ui.subscribe.view.ConfirmSubActivity;
import com.dratenia.android.ui.subscribe.view.PersonalSubActivity;
import com.dratenia.android.ui.subscribe.view.TelescopeDetailActivity;
import com.dratenia.android.ui.subscribe.view.TimeSelectorActivity;
import com.dratenia.android.ui.yh.YhActivity;
import com.dratenia.android.utils.UserHelper;
import com.ldf.calendar.model.NormalTimeEntity;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PersonalSubTest extends SubscribeTestCase {

    /** Chooses the normal mode in ChooseIdentityActivity and opens its booking screen. */
    private static PersonalSubActivity personal(ChooseIdentityActivity identity) {
        // Waits until the identity screen shows its text and the stored user has a phone, so the
        // mode is chosen on a loaded screen for a known user.
        waitUntil(() -> text(identity.getWindow().getDecorView(), R.id.tv1).length() > 0 && UserHelper.getUserInfo(identity).phone != null);
        tap(identity.findViewById(R.id.ll_normal));
        tap(identity.findViewById(R.id.btn_confirm));
        return next(identity, PersonalSubActivity.class);
    }

    @Test
    public void bookingASlotWithACouponCreatesAnUnpaidOrderPricedWithItAndTakesTheSlot() {
        // Using the first coupon starts the booking with it; the confirm screen later names it
        // 新人立减券.
        YhActivity coupons = Robolectric.buildActivity(YhActivity.class).setup().get();
        clickRow(coupons.findViewById(R.id.recycle_yh), 0, R.id.tv_item_use);
        PersonalSubActivity sub = personal(next(coupons, ChooseIdentityActivity.class));
        View screen = sub.getWindow().getDecorView();

        choose(sub, R.id.ll_observatory, ChooseObservatoryActivity.class, R.id.recycle_choose, R.id.ll_observatory);
        assertEquals("丽江星空观测站", text(screen, R.id.tv_name));

        tap(sub.findViewById(R.id.ll_telescope));
        ChooseTelescopeActivity telescopes = next(sub, ChooseTelescopeActivity.class);
        View list = telescopes.findViewById(R.id.recycle_telescope);
        clickRow(list, 0, R.id.tv_detail);
        // The detail link is the telescope's page, whose URL must name its 400mm aperture.
        assertTrue(shadowOf(telescopes).getNextStartedActivity().getStringExtra("url").contains("口径400mm"));
        clickRow(list, 0, R.id.tv_look_time);
        View days = next(telescopes, TelescopeDetailActivity.class).findViewById(R.id.recycle_telescope_detail);
        // The third day of the telescope's schedule shows a taken slot. Its bar must be at least
        // one text line tall so the label is not cut off.
        assertTrue(texts(row(days, 2)).contains("已约 20:00~20:30"));
        TextView bar = row(days, 2).findViewById(R.id.show_view);
        assertTrue(bar.getHeight() + " < " + bar.getLineHeight(), bar.getHeight() >= bar.getLineHeight());
        assertTrue(texts(list).containsAll(List.of("RC 400mm 反射望远镜", "￥29.9/次", "APO 130mm 折射望远镜", "￥19.9/次")));
        clickRow(list, 0, R.id.tv_choose);
        giveBack(sub, telescopes);
        // The price shows only after a telescope is chosen, and ￥29.9 per session is shown as
        // ￥29.90.
        waitUntil(() -> sub.findViewById(R.id.tv_money).isShown());
        assertEquals("￥29.90", text(screen, R.id.tv_money));

        AsterActivity asters = choose(sub, R.id.ll_obj, AsterActivity.class, R.id.recycle_aster, R.id.ll_aster);
        // The chosen body is read from the picker's result intent, so the check does not depend on
        // which body comes first in the list.
        AsterEntity body = (AsterEntity) shadowOf(asters).getResultIntent().getSerializableExtra("aster");
        assertEquals(body.name, text(screen, R.id.tv_obj));

        tap(sub.findViewById(R.id.ll_time));
        // The time screen starts only after its free slots load, so the test waits for it before
        // taking it.
        waitUntil(() -> shadowOf(sub).peekNextStartedActivity() != null);
        TimeSelectorActivity time = next(sub, TimeSelectorActivity.class);
        // Focus is given by hand so the selector lays out the calendar that dayCell reads.
        time.onWindowFocusChanged(true);
        List<NormalTimeEntity.ListBean> offered = (List<NormalTimeEntity.ListBean>) time.getIntent().getSerializableExtra("data");
        // If the first offered day has no free slots, the second is used, and the day after it
        // must be green like any day with slots.
        int k = offered.get(0).ctime.isEmpty() ? 1 : 0;
        LocalDate first = LocalDate.parse(offered.get(k).cdate);
        assertEquals(time.getColor(R.color.green), color(dayCell(time, first.plusDays(1))));
        tap(time.findViewById(R.id.tv_choose_sd));
        // Picks the first slot in the popup and keeps its label, to check later that the booking
        // removed it.
        clickRow(popup().getContentView().findViewById(R.id.recycle), 0, R.id.tv_content);
        String slot = text(time.getWindow().getDecorView(), R.id.tv_choose_sd);
        tap(time.findViewById(R.id.tvSubmit));
        giveBack(sub, time);
        // The booking screen shows the day the slot came from, written with year 年, month 月 and
        // day 日 and no leading zeros.
        assertEquals(first.format(DateTimeFormatter.ofPattern("yyyy年M月d日")), text(screen, R.id.tv_time));

        tap(sub.findViewById(R.id.tv_sub));
        waitUntil(() -> shadowOf(sub).peekNextStartedActivity() != null);
        ConfirmSubActivity confirm = next(sub, ConfirmSubActivity.class);
        // ￥19.90 is the ￥29.90 session less the ￥10 of the coupon brought in.
        waitUntil(() -> text(confirm.getWindow().getDecorView(), R.id.tv_money).equals("￥19.90"));
        List<String> shown = texts(confirm.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of(body.name, "丽江星空观测站", "RC 400mm 反射望远镜", "新人立减券")));

        // Opening the time screen again loads the slots afresh. The booked day must have one slot
        // fewer, and the booked label must be gone.
        tap(sub.findViewById(R.id.ll_time));
        waitUntil(() -> shadowOf(sub).peekNextStartedActivity() != null);
        List<NormalTimeEntity.ListBean> left = (List<NormalTimeEntity.ListBean>) shadowOf(sub).getNextStartedActivity().getSerializableExtra("data");
        assertEquals(offered.get(k).ctime.size() - 1, left.get(k).ctime.size());
        assertFalse(left.get(k).ctime.stream().anyMatch(t -> t.name.equals(slot)));
    }

    @Test
    public void bookingFromAnObservatoryOrABodyStartsWithThatChoice() {
        // An observatory page opened with id 1 hands its observatory to the booking screen, whose
        // telescope list then holds that observatory's two telescopes in this order.
        ObservatoryDetailActivity observatory = start(ObservatoryDetailActivity.class, new Intent().putExtra("id", 1));
        waitUntil(() -> text(observatory.getWindow().getDecorView(), R.id.tv_name).equals("丽江星空观测站"));
        tap(observatory.findViewById(R.id.tv_sub));
        PersonalSubActivity fromObservatory = personal(next(observatory, ChooseIdentityActivity.class));
        assertEquals("丽江星空观测站", text(fromObservatory.getWindow().getDecorView(), R.id.tv_name));
        tap(fromObservatory.findViewById(R.id.ll_telescope));
        View telescopes = next(fromObservatory, ChooseTelescopeActivity.class).findViewById(R.id.recycle_telescope);
        assertEquals(List.of("RC 400mm 反射望远镜", "APO 130mm 折射望远镜"), List.of(texts(row(telescopes, 0)).get(0), texts(row(telescopes, 1)).get(0)));

        // Booking from body 12 fills the target, and the observatory picker then lists exactly one
        // observatory.
        AsterDetailActivity body = start(AsterDetailActivity.class, new Intent().putExtra("aster_id", 12));
        waitUntil(() -> texts(body.getWindow().getDecorView()).contains("大麦哲伦云 LMC"));
        tap(body.findViewById(R.id.tv_sub));
        PersonalSubActivity fromBody = personal(next(body, ChooseIdentityActivity.class));
        assertEquals("大麦哲伦云 LMC", text(fromBody.getWindow().getDecorView(), R.id.tv_obj));
        tap(fromBody.findViewById(R.id.ll_observatory));
        CommRecyclerView observatories = next(fromBody, ChooseObservatoryActivity.class).findViewById(R.id.recycle_choose);
        assertTrue(texts(row(observatories, 0)).contains("智利阿塔卡马观测站"));
        assertEquals(1, observatories.getRecyclerView().getAdapter().getItemCount());
    }

    @Test
    public void eachMissingChoiceIsRefusedWithItsToast() {
        // Opened with no extras, the screen shows 请选择 in place of an observatory.
        View bare = Robolectric.buildActivity(PersonalSubActivity.class).setup().get().getWindow().getDecorView();
        assertEquals("请选择", text(bare, R.id.tv_name));
        PersonalSubActivity sub = start(PersonalSubActivity.class, new Intent().putExtra("type", 0));
        // Each toast names the first missing choice: submit needs everything, the telescope needs
        // an observatory, and the time needs a telescope and then a body.
        refused(sub, R.id.tv_sub, "请完善预约信息");
        refused(sub, R.id.ll_telescope, "请先选择观星台");
        refused(sub, R.id.ll_time, "请先选择望远镜");
        choose(sub, R.id.ll_observatory, ChooseObservatoryActivity.class, R.id.recycle_choose, R.id.ll_observatory);
        choose(sub, R.id.ll_telescope, ChooseTelescopeActivity.class, R.id.recycle_telescope, R.id.tv_choose);
        refused(sub, R.id.ll_time, "请先选择拍摄目标");
        refused(sub, R.id.tv_sub, "请完善预约信息");
    }

    /**
     * Builds one day for the selector's list from a date and slot labels. Slot ids run 1, 2, … in
     * the given order, and a day with no labels has no free slots.
     */
    private static NormalTimeEntity.ListBean day(LocalDate date, String... slots) {
        NormalTimeEntity.ListBean day = new NormalTimeEntity.ListBean();
        day.cdate = date.toString();
        day.ctime = new ArrayList<>();
        for (String slot : slots) {
            NormalTimeEntity.ListBean.CtimeBean time = new NormalTimeEntity.ListBean.CtimeBean();
            time.id = day.ctime.size() + 1;
            time.name = slot;
            day.ctime.add(time);
        }
        return day;
    }

    @Test
    public void theCalendarColoursDaysAndRefusesFarLowFullyBookedAndTooSoonChoices() {
        // The first day's only slot starts five minutes from now, inside the ten-minute lead that
        // the selector asks for; near midnight that day is tomorrow.
        LocalDateTime soon = LocalDateTime.now().plusMinutes(5);
        LocalDate today = LocalDate.now();
        DateTimeFormatter hms = DateTimeFormatter.ofPattern("HH:mm:ss");
        ArrayList<NormalTimeEntity.ListBean> days = new ArrayList<>(List.of(
                day(soon.toLocalDate(), soon.format(hms) + "~" + soon.plusMinutes(30).format(hms)),
                day(today.plusDays(2)), day(today.plusDays(4), "20:00:00~20:30:00")));
        TimeSelectorActivity time = start(TimeSelectorActivity.class,
                new Intent().putExtra("userType", 1).putExtra("time_zone", 8).putExtra("data", days));
        time.onWindowFocusChanged(true);
        // A listed day with no slots is yellow, an unlisted day red and a day with slots green.
        assertEquals(time.getColor(R.color.yellow), color(dayCell(time, today.plusDays(2))));
        assertEquals(Color.RED, color(dayCell(time, today.plusDays(3))));
        assertEquals(time.getColor(R.color.green), color(dayCell(time, today.plusDays(4))));

        // No slot is chosen yet, so submit is refused with a toast before any time check.
        refused(time, R.id.tvSubmit, "请选择时段");
        tap(time.findViewById(R.id.tv_choose_sd));
        clickRow(popup().getContentView().findViewById(R.id.recycle), 0, R.id.tv_content);
        tap(time.findViewById(R.id.tvSubmit));
        // The chosen slot starts in five minutes, so submit shows the ten-minute dialog and the
        // selector stays open.
        assertTrue(closeDialog().contains("最快只能预约10分钟后的时间"));
        assertFalse(time.isFinishing());

        // A yellow day reports that it is booked by others and leaves no slot chosen, so submit is
        // refused again.
        tap(dayCell(time, today.plusDays(2)));
        assertTrue(closeDialog().contains("该时间已被其他用户预约！"));
        refused(time, R.id.tvSubmit, "请选择时段");
        assertFalse(time.isFinishing());
        // A red day reports that the body is too low for normal mode and hides the slot chooser.
        tap(dayCell(time, today.plusDays(3)));
        assertTrue(closeDialog().contains("天体在这一天高度不够，无法使用普通模式观测！"));
        assertFalse(time.findViewById(R.id.ll_choose_sd).isShown());
        // Moves on month by month until the shown page holds the day 31 days ahead. That day is
        // grey and refused, because only the next 30 days can be booked.
        while (dayCell(time, today.plusDays(31)) == null) {
            tap(time.findViewById(R.id.next_month));
        }
        assertEquals(time.getColor(R.color.c_99), color(dayCell(time, today.plusDays(31))));
        tap(dayCell(time, today.plusDays(31)));
        assertTrue(closeDialog().contains("只可以预约未来30天的哦"));
    }
}
