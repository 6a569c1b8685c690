/*
 * Checks the shooting-mode chooser reached from the main button, an observatory, a celestial body
 * and a coupon. It checks the two mode descriptions and that the screen refuses to go on without a
 * mode. It checks which booking screen each mode leads to, and that the chosen observatory, body
 * or coupon reaches the personal booking screen. The private helpers open a source screen with one
 * int extra, wait on the chooser until the user and mode texts have loaded, and pick the normal
 * mode. A user with neither phone nor email is stopped with a toast.
 */
package com.dratenia.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.android.R;
import com.dratenia.android.base.recycler.CommRecyclerView;
import com.dratenia.android.ui.account.view.ChooseIdentityActivity;
import com.dratenia.android.ui.aster.view.AsterDetailActivity;
import com.dratenia.android.ui.home.MainActivity;
import com.dratenia.android.ui.observatory.view.ObservatoryDetailActivity;
import com.dratenia.android.ui.subscribe.view.PersonalSubActivity;
import com.dratenia.android.ui.subscribe.view.ProfessionalSubActivity;
import com.dratenia.android.ui.yh.YhActivity;
import com.dratenia.android.utils.UserHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ChooseIdentityTest extends AccountTestCase {

    /** Opens the mode screen that from started and waits for the user and the mode descriptions. */
    private static ChooseIdentityActivity choose(Activity from) {
        ChooseIdentityActivity choose = next(from, ChooseIdentityActivity.class);
        TextView major = choose.findViewById(R.id.tv2);
        // Both conditions matter: a non-empty nickname shows the stored user is loaded, and a
        // non-empty second description shows the mode texts have arrived, so later reads of tv1
        // and tv2 don't see blank views.
        waitUntil(() -> !UserHelper.getUserInfo(choose).nickname.isEmpty() && major.length() > 0);
        return choose;
    }

    private static <T extends Activity> T open(Class<T> type, String key, int id) {
        // The class is both the activity built and the intent target, so the extra, for example
        // key "id" with value 1, is in the activity's launch intent before setup runs.
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtra(key, id)).setup().get();
    }

    private static PersonalSubActivity subscribeNormally(Activity from) {
        ChooseIdentityActivity choose = choose(from);
        tap(choose.findViewById(R.id.ll_normal));
        // Normal mode is selected before confirming; without a selection the confirm tap only
        // toasts, as the first test shows.
        tap(choose.findViewById(R.id.btn_confirm));
        return next(choose, PersonalSubActivity.class);
    }

    @Test
    public void fromTheMainButtonShowsTheModesAndOpensTheChosenOne() {
        loginAs("1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.rb_subject));
        ChooseIdentityActivity choose = choose(main);
        assertEquals("普通模式：选择天体和观测时段，由系统自动完成拍摄，适合入门用户。", ((TextView) choose.findViewById(R.id.tv1)).getText().toString());
        assertEquals("专业模式：自定义拍摄目标坐标、滤镜、Bin 和曝光参数，按使用时长计费。", ((TextView) choose.findViewById(R.id.tv2)).getText().toString());

        // Confirming before any mode is chosen must toast and start nothing.
        tap(choose.findViewById(R.id.btn_confirm));
        assertEquals("请选择拍摄模式", toast());
        assertNull(shadowOf(choose).getNextStartedActivity());
        tap(choose.findViewById(R.id.ll_identity));
        tap(choose.findViewById(R.id.btn_confirm));
        // The second mode row leads to the professional screen instead of the personal one.
        next(choose, ProfessionalSubActivity.class);
    }

    @Test
    public void passesTheObservatoryCelestialBodyOrCouponOnToTheBookingScreen() {
        loginAs("1");
        ObservatoryDetailActivity observatory = open(ObservatoryDetailActivity.class, "id", 1);
        TextView observatoryName = observatory.findViewById(R.id.tv_name);
        // Waits for the observatory's name to load so the booking tap has its data to pass on.
        waitUntil(() -> observatoryName.length() > 0);
        tap(observatory.findViewById(R.id.tv_sub));
        PersonalSubActivity fromObservatory = subscribeNormally(observatory);
        // Observatory 1's name shows in the booking screen's name field.
        assertEquals("丽江星空观测站", ((TextView) fromObservatory.findViewById(R.id.tv_name)).getText().toString());

        AsterDetailActivity aster = open(AsterDetailActivity.class, "aster_id", 1);
        TextView asterName = aster.findViewById(R.id.include_tv);
        waitUntil(() -> asterName.length() > 0);
        tap(aster.findViewById(R.id.tv_sub));
        PersonalSubActivity fromAster = subscribeNormally(aster);
        // Celestial body 1 lands in the object field rather than the name field.
        assertEquals("仙女座星系 M31", ((TextView) fromAster.findViewById(R.id.tv_obj)).getText().toString());

        YhActivity coupons = Robolectric.buildActivity(YhActivity.class).setup().get();
        RecyclerView list = ((CommRecyclerView) coupons.findViewById(R.id.recycle_yh)).getRecyclerView();
        waitUntil(() -> list.getChildCount() > 0);
        // The list must have bound a row first, hence the wait above; this taps the use button of
        // the first coupon.
        list.getChildAt(0).findViewById(R.id.tv_item_use).performClick();
        PersonalSubActivity fromCoupon = subscribeNormally(coupons);
        // A coupon travels as two string extras, its id and name, on the booking screen's intent
        // rather than as a shown field.
        assertEquals("1", fromCoupon.getIntent().getStringExtra("id"));
        assertEquals("新人立减券", fromCoupon.getIntent().getStringExtra("name"));
    }

    @Test
    public void asksAUserWithNoPhoneOrEmailToBindOne() {
        loginAs("3");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.rb_subject));
        ChooseIdentityActivity choose = choose(main);
        tap(choose.findViewById(R.id.ll_normal));
        tap(choose.findViewById(R.id.btn_confirm));
        // User "3" has neither phone nor email, so normal mode is refused with a toast even though
        // a mode was chosen.
        assertEquals("请您到“我的”界面绑定手机号或邮箱后再操作哦", toast());
        assertNull(shadowOf(choose).getNextStartedActivity());
    }
}
