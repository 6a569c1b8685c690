package com.dratenia.android.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dratenia.android.AppTestCase;
import com.dratenia.android.R;
import com.dratenia.android.api.SubApi;
import com.dratenia.android.base.retrofit.RetrofitHelper;
import com.google.gson.Gson;

import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.DayView;
import com.ldf.calendar.view.MonthPager;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Booking screens, on a phone-sized screen of a device set to China's time zone as the app expects (its clock checks
 * shift "now" from GMT+8).
 */
@Config(qualifiers = "w360dp-h720dp")
public abstract class SubscribeTestCase extends AppTestCase {
    private TimeZone zone;

    @Before
    public void chinaTime() {
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        loginAs("1");
    }

    @After
    public void restoreTime() {
        TimeZone.setDefault(zone);
    }

    /** Hands the result that child finished with back to from, as Android does for startActivityForResult. */
    protected static void giveBack(Activity from, Activity child) {
        assertTrue(child.isFinishing());
        ShadowActivity result = shadowOf(child);
        shadowOf(from).receiveResult(child.getIntent(), result.getResultCode(), result.getResultIntent());
    }

    protected static void clickRow(View list, int position, int id) {
        View row = row(list, position);
        tap(row.getId() == id ? row : row.findViewById(id));
    }

    /** The calendar cell that the shown month page of the time selector has for this day, or null. */
    protected static DayView dayCell(Activity selector, LocalDate date) {
        MonthPager pager = selector.findViewById(R.id.calendar_view);
        Calendar page = ((CalendarViewAdapter) pager.getAdapter()).getPagers().get(pager.getCurrentItem() % 3);
        for (int i = 0; i < page.getChildCount(); i++) {
            DayView cell = (DayView) page.getChildAt(i);
            if (cell.getDay().getDate().equals(new CalendarDate(date.getYear(), date.getMonthValue(), date.getDayOfMonth()))) {
                return cell;
            }
        }
        return null;
    }

    protected static int color(DayView cell) {
        return ((TextView) cell.findViewById(R.id.date)).getCurrentTextColor();
    }

    /** Opens the screen with the extras its callers pass. */
    protected static <T extends Activity> T start(Class<T> type, Intent extras) {
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtras(extras)).setup().get();
    }

    /** Taps the button that opens the picker, picks its first row with this view and hands the choice back. */
    protected static <T extends Activity> T choose(Activity from, int button, Class<T> picker, int list, int rowView) {
        tap(from.findViewById(button));
        T child = next(from, picker);
        clickRow(child.findViewById(list), 0, rowView);
        giveBack(from, child);
        return child;
    }

    /** Taps the view and checks the toast it shows. */
    protected static void refused(Activity activity, int id, String toast) {
        tap(activity.findViewById(id));
        assertEquals(toast, toast());
    }

    /** Books for user 1 through the server's API, as the booking screens do, and returns the new unpaid order. */
    protected static int book(boolean personal) {
        Map<String, Object> order = new HashMap<>();
        order.put("user_id", 1);
        order.put("observatory_id", 1);
        order.put("telescope_id", 1);
        order.put("view_time", LocalDate.now(ZoneOffset.ofHours(8)).plusDays(1) + " 21:00");
        SubApi api = RetrofitHelper.createApi(SubApi.class);
        if (personal) {
            order.put("celestial_body_id", 1);
            order.put("view_id", 1);
            return api.subPersonal(new Gson().toJson(order)).blockingFirst().data.order_id;
        }
        order.put("target", "[{ra_h:'5',ra_m:'35',ra_s:'17',dec1:'-5',dec2:'23',dec3:'28',filter:'Ha',exposure_time:'300',bin:'2x2',number:10}]");
        return api.subProfessional(new Gson().toJson(order)).blockingFirst().data.order_id;
    }

    /** The texts of the shown dialog, closed with its "我知道了" button as the user must before another can show. */
    protected static String closeDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String shown = texts(dialog.getWindow().getDecorView()).toString();
        tap(dialog.findViewById(android.R.id.button1));
        return shown;
    }
}
