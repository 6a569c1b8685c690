/*
 * Opens order screens for user 1's seeded orders and checks what each status shows. A booked
 * personal order shows its body and a disabled button. A finished professional order shows its
 * parameters and a results link. A processing order waits, an observing order enters its live
 * page, and an after-sale order has no button. It also checks that a recreated detail keeps a
 * single fragment and that after-sale needs a non-blank reason and is accepted once per order.
 */
package com.dratenia.android.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dratenia.android.R;
import com.dratenia.android.ui.data.DataActivity;
import com.dratenia.android.ui.order.view.ApplyOrderActivity;
import com.dratenia.android.ui.order.view.OrderActivity;
import com.dratenia.android.ui.orderdetail.WebViewActivity;
import com.dratenia.android.ui.orderdetail.view.OrderDetailActivity;
import com.dratenia.android.ui.orderdetail.view.OrderDetailFragment;
import com.dratenia.backend.Backend;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class OrderDetailTest extends OrderCase {

    /** Opens a screen with the order id under "order_id", as the order lists open it. */
    private static <T extends Activity> T open(Class<T> type, int orderId) {
        Bundle bundle = new Bundle();
        bundle.putInt("order_id", orderId);
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtras(bundle)).setup().get();
    }

    private static OrderDetailActivity detail(int orderId) {
        OrderDetailActivity detail = open(OrderDetailActivity.class, orderId);
        // The order number is padded to six digits, so order 8 waits for text ending in 000008.
        waitUntil(() -> ((TextView) detail.findViewById(R.id.tv_order_num)).getText().toString().endsWith(String.format("%06d", orderId)));
        return detail;
    }

    @Test
    public void aPersonalOrderShowsItsBodyAndABookedOneCannotBeEnteredYet() {
        loginAs("1");
        OrderActivity orders = orders(BOOKED);
        // The list row's texts are captured first so the detail's observation time and order
        // number can be checked against what the list shows.
        List<String> row = texts(row(orders, BOOKED, 8));
        OrderDetailActivity detail = detail(8);
        View screen = detail.getWindow().getDecorView();
        assertEquals("丽江星空观测站", text(screen, R.id.tv_name));
        assertEquals("武仙座球状星团 M13", text(screen, R.id.tv_aster));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_aster).getVisibility());
        assertEquals("APO 130mm 折射望远镜", text(screen, R.id.tv_telescope));
        assertTrue(row.contains(text(screen, R.id.tv_observation_time)));
        assertTrue(row.contains(text(screen, R.id.tv_order_num)));
        assertFalse(text(screen, R.id.tv_order_of_time).isEmpty());
        // A personal order hides the parameter list and ll_auto and shows ll_aster instead.
        assertEquals(View.GONE, detail.findViewById(R.id.recycle_parameter).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_auto).getVisibility());
        TextView button = detail.findViewById(R.id.tv_detail);
        assertEquals("观测时间未到,无法进入观测", button.getText().toString());
        assertFalse(button.isEnabled());
        button.performClick();
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void aProfessionalOrderShowsItsParametersAndAFinishedOneShowsItsResults() {
        loginAs("1");
        OrderDetailActivity detail = detail(3);
        assertEquals("RC 400mm 反射望远镜", text(detail.getWindow().getDecorView(), R.id.tv_telescope));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_aster).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_tab).getVisibility());
        View parameters = detail.findViewById(R.id.recycle_parameter);
        // The target cell joins RA and DEC with a newline. The wait also requires the other
        // parameter values: L, 120, 10 and 1x1.
        String target = "RA:00h42m44s\nDEC:41°16‘09''";
        waitUntil(() -> texts(parameters).containsAll(List.of(target, "L", "120", "10", "1x1")));
        // Order 3 has tv_no checked, while processing order 2 below has tv_yes checked.
        assertTrue(((CheckedTextView) detail.findViewById(R.id.tv_no)).isChecked());
        assertFalse(((CheckedTextView) detail.findViewById(R.id.tv_yes)).isChecked());

        View obj = parameters.findViewById(R.id.tv_obj);
        // Tapping the target cell shows its full text in a dialog. After the positive button the
        // looper is idled so the dismissal has run before isShowing is read.
        obj.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(target, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        TextView button = detail.findViewById(R.id.tv_detail);
        assertEquals("查看拍摄结果", button.getText().toString());
        button.performClick();
        next(detail, DataActivity.class);
    }

    @Test
    public void theButtonEntersAnObservingOrderAndWaitsOnAProcessingOne() {
        loginAs("1");
        OrderDetailActivity processing = detail(2);
        assertTrue(((CheckedTextView) processing.findViewById(R.id.tv_yes)).isChecked());
        assertEquals("数据处理中,请稍后...", text(processing.getWindow().getDecorView(), R.id.tv_detail));
        assertFalse(processing.findViewById(R.id.tv_detail).isEnabled());

        OrderDetailActivity observing = detail(7);
        TextView button = observing.findViewById(R.id.tv_detail);
        assertEquals("进入观测", button.getText().toString());
        button.performClick();
        WebViewActivity web = next(observing, WebViewActivity.class);
        // The live URL is the backend base URL plus live/ and the order id, 7 here.
        assertEquals(Backend.baseUrl() + "live/7", web.getIntent().getStringExtra("url"));

        // Order 5, in after-sale, hides the button entirely.
        assertEquals(View.GONE, detail(5).findViewById(R.id.tv_detail).getVisibility());
    }

    @Test
    public void aRecreatedDetailShowsItsOneRestoredFragment() {
        loginAs("1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("order_id", 8);
        ActivityController<OrderDetailActivity> c = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup();
        // Settling before recreate lets the first load finish, and settling again lets the
        // restored screen load.
        settle();
        c.recreate();
        settle();
        // After recreate exactly one OrderDetailFragment must exist; a restored fragment plus a
        // newly added one would make two.
        assertEquals(1, c.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof OrderDetailFragment).count());
        assertEquals("武仙座球状星团 M13", text(c.get().getWindow().getDecorView(), R.id.tv_aster));
    }

    @Test
    public void applyingForAfterSaleNeedsAReasonAndListsTheOrderUnderAfterSale() {
        loginAs("1");
        ApplyOrderActivity apply = open(ApplyOrderActivity.class, 1);
        EditText reason = apply.findViewById(R.id.ed_reason);
        View commit = apply.findViewById(R.id.tv_commit);
        commit.performClick();
        assertEquals("请输入申请原因", toast());
        // A reason of only spaces is refused like an empty one.
        reason.setText("   ");
        shadowOf(Looper.getMainLooper()).idle();
        // Toasts are cleared so the assertion reads the toast from this second click, not the
        // first.
        ShadowToast.reset();
        commit.performClick();
        assertEquals("请输入申请原因", toast());
        reason.setText("星点拖线");
        shadowOf(Looper.getMainLooper()).idle();
        commit.performClick();
        // A successful application finishes the screen, and order 1 then appears on the after-sale
        // tab as 售后中.
        waitUntil(apply::isFinishing);
        assertEquals("提交成功", toast());
        assertTrue(texts(row(orders(AFTER), AFTER, 1)).contains("售后中"));

        // A second application for the same order is refused with 已申请售后，请耐心等待, and the screen
        // stays open.
        ApplyOrderActivity again = open(ApplyOrderActivity.class, 1);
        ((EditText) again.findViewById(R.id.ed_reason)).setText("星点拖线");
        again.findViewById(R.id.tv_commit).performClick();
        waitUntil(() -> "已申请售后，请耐心等待".equals(toast()));
        assertFalse(again.isFinishing());
    }
}
