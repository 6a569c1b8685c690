/*
 * Walks the professional-mode booking in ProfessionalSubActivity. The user chooses an observatory,
 * a telescope priced by the hour, a day, and a list of targets whose coordinates and shooting
 * parameters are set in ObjDetailActivity and InputObjActivity. Each child screen returns its
 * result through giveBack, and the booking screen's price and observation time follow from the
 * targets. The tests check the price with a coupon and the toast that refuses each missing choice
 * or value. They also check the coordinate ranges that the input screen enforces one field at a
 * time.
 */
package com.dratenia.android.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;

import com.dratenia.android.R;
import com.dratenia.android.base.recycler.CommRecyclerView;
import com.dratenia.android.entity.TargetEntity;
import com.dratenia.android.ui.account.view.ChooseIdentityActivity;
import com.dratenia.android.ui.subscribe.view.ChooseObservatoryActivity;
import com.dratenia.android.ui.subscribe.view.ChooseTelescopeActivity;
import com.dratenia.android.ui.subscribe.view.ConfirmSubActivity;
import com.dratenia.android.ui.subscribe.view.InputObjActivity;
import com.dratenia.android.ui.subscribe.view.ObjDetailActivity;
import com.dratenia.android.ui.subscribe.view.ProfessionalSubActivity;
import com.dratenia.android.ui.subscribe.view.TimeSelectorActivity;
import com.dratenia.android.ui.yh.YhActivity;
import com.dratenia.android.utils.UserHelper;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class ProfessionalSubTest extends SubscribeTestCase {
    /**
     * Tomorrow is taken in GMT+8, the zone of the app's clock checks, so it is the same day the
     * selector shows as tomorrow.
     */
    private static final LocalDate TOMORROW = LocalDate.now(ZoneOffset.ofHours(8)).plusDays(1);

    /** Picks tomorrow at the time the wheels show (now) in the time selector that from opened and hands it back. */
    private static void chooseTomorrow(ProfessionalSubActivity from, boolean tryNowFirst) {
        tap(from.findViewById(R.id.ll_time));
        TimeSelectorActivity time = next(from, TimeSelectorActivity.class);
        time.onWindowFocusChanged(true);
        // The wheels start at the current time, so submitting at once is refused by a dialog
        // asking for at least ten minutes ahead.
        if (tryNowFirst) {
            tap(time.findViewById(R.id.tvSubmit));
            assertTrue(closeDialog().contains("时间必须超过当前时间至少10分钟"));
        }
        tap(dayCell(time, TOMORROW));
        tap(time.findViewById(R.id.tvSubmit));
        // The selector has finished by now, which giveBack requires before it passes the day on.
        giveBack(from, time);
    }

    /** Opens the option list of the row's field and picks the server's option. */
    private static void pick(View rows, int row, int field, String option) {
        clickRow(rows, row, field);
        View options = popup().getContentView().findViewById(R.id.recycle);
        // Options come from the server, so the test waits until the wanted one is listed. Its
        // index among the list's texts serves as its row, which holds only while each row shows
        // one text.
        waitUntil(() -> texts(options).contains(option));
        clickRow(options, texts(options).indexOf(option), R.id.tv_content);
    }

    private static String values(TargetEntity t) {
        // number is not a String and is joined as text. The order is right ascension h m s, the
        // three declination parts, filter, exposure, bin and count.
        return String.join(" ", t.ra_h, t.ra_m, t.ra_s, t.dec1, t.dec2, t.dec3, t.filter, t.exposure_time, t.bin, "" + t.number);
    }

    @Test
    public void bookingTargetsWithTheirParametersAndACouponCreatesAnUnpaidOrderPricedWithIt() {
        YhActivity coupons = Robolectric.buildActivity(YhActivity.class).setup().get();
        clickRow(coupons.findViewById(R.id.recycle_yh), 0, R.id.tv_item_use);
        ChooseIdentityActivity identity = next(coupons, ChooseIdentityActivity.class);
        waitUntil(() -> text(identity.getWindow().getDecorView(), R.id.tv2).length() > 0 && UserHelper.getUserInfo(identity).phone != null);
        // ll_identity picks the professional mode, where the normal mode uses ll_normal.
        tap(identity.findViewById(R.id.ll_identity));
        tap(identity.findViewById(R.id.btn_confirm));
        ProfessionalSubActivity sub = next(identity, ProfessionalSubActivity.class);
        View screen = sub.getWindow().getDecorView();

        choose(sub, R.id.ll_observatory, ChooseObservatoryActivity.class, R.id.recycle_choose, R.id.ll_observatory);
        ChooseTelescopeActivity telescopes = choose(sub, R.id.ll_telescope, ChooseTelescopeActivity.class, R.id.recycle_telescope, R.id.tv_choose);
        assertTrue(texts(telescopes.findViewById(R.id.recycle_telescope)).contains("￥300/小时"));
        waitUntil(() -> sub.findViewById(R.id.tv_money).isShown());
        // ￥110.00 is shown before any targets are set.
        assertEquals("￥110.00", text(screen, R.id.tv_money));
        // The no option chosen here must show checked on the confirm screen.
        tap(sub.findViewById(R.id.rb_no));
        chooseTomorrow(sub, true);

        tap(sub.findViewById(R.id.ll_targets));
        ObjDetailActivity targets = next(sub, ObjDetailActivity.class);
        View rows = targets.findViewById(R.id.recycle_obj_detail);
        // Row 0 is read so the first row exists before a second is added. The refusal then names
        // target two, so the first row is not what is missing.
        row(rows, 0);
        tap(targets.findViewById(R.id.tv_right));
        refused(targets, R.id.tv_confirm, "请完善拍摄目标二中的目标内容");
        clickRow(rows, 1, R.id.tv_obj);
        InputObjActivity input = next(targets, InputObjActivity.class);
        ((EditText) input.findViewById(R.id.et_search)).setText("M42");
        // Searching M42 fills the coordinate fields from the server, and the test waits for the
        // hour field before confirming.
        tap(input.findViewById(R.id.iv_obj_search));
        waitUntil(() -> text(input.getWindow().getDecorView(), R.id.ed_h).length() > 0);
        tap(input.findViewById(R.id.tv_confirm));
        giveBack(targets, input);
        // With coordinates set, the next value missing in row two is its exposure time.
        refused(targets, R.id.tv_confirm, "请输入拍摄目标二中的曝光时间");
        pick(rows, 1, R.id.tv_time_content, "300");
        pick(rows, 1, R.id.ll_bin, "2x2");
        pick(rows, 1, R.id.ll_filter, "Ha");
        // The count is typed into a popup and accepted with its tick.
        clickRow(rows, 1, R.id.ed_zs);
        type(popup().getContentView(), R.id.ed, "2");
        tap(popup().getContentView().findViewById(R.id.image_sure));
        assertTrue(texts(row(rows, 1)).containsAll(List.of("目标2", "300", "2x2", "Ha", "2")));
        tap(targets.findViewById(R.id.tv_confirm));
        giveBack(sub, targets);
        List<TargetEntity> chosen = (List<TargetEntity>) shadowOf(targets).getResultIntent().getSerializableExtra("target");
        // The found coordinates come back as 5 35 17 and -5 23 28, followed by the picked
        // parameters in the order values joins them.
        assertEquals("5 35 17 -5 23 28 Ha 300 2x2 2", values(chosen.get(1)));

        // At ￥300 per hour, 34 minutes of observation cost 300 × 34 / 60 = ￥170.00.
        waitUntil(() -> text(screen, R.id.tv_money).equals("￥170.00"));
        assertEquals("34分钟", text(screen, R.id.tv_observation_time_sum));
        View occupancy = sub.findViewById(R.id.recycle_telescope_detail);
        // The telescope's occupancy list on the booking screen gains the chosen day.
        waitUntil(() -> texts(occupancy).contains(TOMORROW.toString()));

        tap(sub.findViewById(R.id.tv_sub));
        waitUntil(() -> shadowOf(sub).peekNextStartedActivity() != null);
        ConfirmSubActivity confirm = next(sub, ConfirmSubActivity.class);
        // The coupon brought in takes ￥10 off, which gives ￥160.00.
        waitUntil(() -> text(confirm.getWindow().getDecorView(), R.id.tv_money).equals("￥160.00"));
        assertEquals("新人立减券", text(confirm.getWindow().getDecorView(), R.id.tv_yh_num));
        assertTrue(((CheckedTextView) confirm.findViewById(R.id.tv_no)).isChecked());
    }

    @Test
    public void eachMissingChoiceIsRefusedWithItsToast() {
        // Logs in as user 2 in place of the base class's user 1.
        loginAs("2");
        ProfessionalSubActivity sub = start(ProfessionalSubActivity.class, new Intent().putExtra("type", 0));
        // Here the time also needs an observatory first, and the targets need a telescope.
        refused(sub, R.id.ll_telescope, "请先选择观星台");
        refused(sub, R.id.ll_time, "请先选择观星台");
        refused(sub, R.id.ll_targets, "请先选择望远镜");
        refused(sub, R.id.tv_sub, "请完善预约信息");
        choose(sub, R.id.ll_observatory, ChooseObservatoryActivity.class, R.id.recycle_choose, R.id.ll_observatory);
        choose(sub, R.id.ll_telescope, ChooseTelescopeActivity.class, R.id.recycle_telescope, R.id.tv_choose);
        refused(sub, R.id.tv_sub, "请完善预约信息");
        chooseTomorrow(sub, false);
        // Waits until the latest dialog has closed before the next tap.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // With the observatory, telescope and day set, submit names the targets as all that is
        // missing.
        refused(sub, R.id.tv_sub, "请设置拍摄目标及参数");
    }

    @Test
    public void targetRowsAreAddedRemovedAndEachMissingValueIsRefusedNamingItsRow() {
        // An empty target list still opens with one row, which is the one left after the added
        // second row is removed.
        ObjDetailActivity targets = start(ObjDetailActivity.class,
                new Intent().putExtra("telescope_id", 1).putExtra("target", new ArrayList<TargetEntity>()));
        CommRecyclerView rows = targets.findViewById(R.id.recycle_obj_detail);
        row(rows, 0);
        tap(targets.findViewById(R.id.tv_right));
        assertEquals("目标2", texts(row(rows, 1)).get(0));
        clickRow(rows, 1, R.id.image_remove);
        assertEquals(1, rows.getRecyclerView().getAdapter().getItemCount());
        refused(targets, R.id.tv_confirm, "请完善拍摄目标一中的目标内容");

        clickRow(rows, 0, R.id.tv_obj);
        InputObjActivity input = next(targets, InputObjActivity.class);
        // An empty search is refused; a name the server does not find gives a not-found toast, and
        // confirming is still refused.
        refused(input, R.id.iv_obj_search, "请输入搜索内容");
        ((EditText) input.findViewById(R.id.et_search)).setText("火星");
        tap(input.findViewById(R.id.iv_obj_search));
        waitUntil(() -> "未找到该天体".equals(toast()));
        refused(input, R.id.tv_confirm, "请完善预约信息");
        int[] fields = {R.id.ed_h, R.id.ed_1, R.id.ed_m, R.id.ed_s, R.id.ed_2, R.id.ed_3};
        // Every field holds 1 except the first declination field, which holds a bare minus, and
        // confirming is still refused.
        for (int i = 0; i < 6; i++) {
            ((EditText) input.findViewById(fields[i])).setText(i == 1 ? "-" : "1");
        }
        refused(input, R.id.tv_confirm, "请完善预约信息");
        int[] errors = {R.string.input_error1, R.string.input_error2, R.string.input_error3, R.string.input_error4,
                R.string.input_error5, R.string.input_error6};
        // Each wrong value lies just outside its range: hours up to 23, degrees above -90, minutes
        // and seconds up to 59.
        String[] wrong = {"24", "-90", "60", "60", "60", "60"}, right = {"23", "-89", "59", "59", "59", "59"};
        for (int i = 0; i < 6; i++) {
            ((EditText) input.findViewById(fields[i])).setText(wrong[i]);
        }
        // Errors show one at a time in field order. Fixing each field brings up the next field's
        // error, so the six messages are checked in this order.
        for (int i = 0; i < 6; i++) {
            refused(input, R.id.tv_confirm, input.getString(errors[i]));
            ((EditText) input.findViewById(fields[i])).setText(right[i]);
        }
        tap(input.findViewById(R.id.tv_confirm));
        giveBack(targets, input);

        // Row values are then refused in the order exposure time, bin, count and filter.
        refused(targets, R.id.tv_confirm, "请输入拍摄目标一中的曝光时间");
        pick(rows, 0, R.id.tv_time_content, "60");
        refused(targets, R.id.tv_confirm, "请选择拍摄目标一中的Bin");
        pick(rows, 0, R.id.ll_bin, "1x1");
        refused(targets, R.id.tv_confirm, "请输入拍摄目标一中的张数");
        clickRow(rows, 0, R.id.ed_zs);
        // Accepting an empty count is refused with its own toast, and the popup stays usable for
        // typing the count.
        tap(popup().getContentView().findViewById(R.id.image_sure));
        assertEquals("内容不能为空", toast());
        type(popup().getContentView(), R.id.ed, "3");
        tap(popup().getContentView().findViewById(R.id.image_sure));
        refused(targets, R.id.tv_confirm, "请选择拍摄目标一中的滤镜");
        pick(rows, 0, R.id.ll_filter, "OIII");
        tap(targets.findViewById(R.id.tv_confirm));
        // 104 is the result code the target list finishes with when confirmed.
        assertEquals(104, shadowOf(targets).getResultCode());
        List<TargetEntity> result = (List<TargetEntity>) shadowOf(targets).getResultIntent().getSerializableExtra("target");
        // The fields map ed_h, ed_m and ed_s to ra_h, ra_m and ra_s, and ed_1, ed_2 and ed_3 to
        // dec1, dec2 and dec3, which gives 23 59 59 -89 59 59.
        assertEquals("23 59 59 -89 59 59 OIII 60 1x1 3", values(result.get(0)));

        // Five copies of the confirmed target fill five rows and a sixth is added empty. The
        // refusal names it with the digit 6, where rows one and two were named 一 and 二.
        ArrayList<TargetEntity> five = new ArrayList<>(List.of(result.get(0), result.get(0), result.get(0), result.get(0), result.get(0)));
        ObjDetailActivity more = start(ObjDetailActivity.class, new Intent().putExtra("telescope_id", 1).putExtra("target", five));
        row(more.findViewById(R.id.recycle_obj_detail), 4);
        tap(more.findViewById(R.id.tv_right));
        refused(more, R.id.tv_confirm, "请完善拍摄目标6中的目标内容");
    }
}
