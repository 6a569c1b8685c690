package com.dratenia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.dratenia.android.base.recycler.CommRecyclerView;
import com.dratenia.android.base.retrofit.RetrofitHelper;
import com.dratenia.android.entity.UserEntity;
import com.dratenia.android.utils.UserHelper;
import com.dratenia.backend.Backend;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Runs the app against the replacement backend: started once on a free loopback port, pointed at
 * by the app's base URL setting, and reset to its seed before each test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {TextToastShadow.class, PicturesStoreShadow.class})
public abstract class AppTestCase {

    @BeforeClass
    public static void startBackend() {
        System.setProperty("dratenia.api.url", Backend.start(0));
    }

    @Before
    public void resetBackend() {
        Backend.reset();
    }

    /** A request still on its way when a test ends would land in the next test's data. */
    @After
    public void letRequestsFinish() {
        settle();
    }

    /** The app's static state lives as long as the JVM; each test starts the app afresh. */
    @Before
    public void resetAppStatics() throws Exception {
        for (String field : new String[] {"com.dratenia.android.utils.UserHelper.userPreferences",
                "com.dratenia.android.utils.UserHelper.userEntity",
                "com.dratenia.android.ui.SplashActivity.privacyPolicyDialog",
                "com.dratenia.android.base.utils.AppManager.instance",
                "org.greenrobot.eventbus.EventBus.defaultInstance"}) {
            int dot = field.lastIndexOf('.');
            Field f = Class.forName(field.substring(0, dot)).getDeclaredField(field.substring(dot + 1));
            f.setAccessible(true);
            f.set(null, null);
        }
        // ButterKnife's click debouncing is a static flag that the main looper sets back.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /** Logs in as the seeded user with this id, as LoginActivity stores a logged-in user. */
    protected static void loginAs(String userId) {
        UserEntity user = new UserEntity();
        user.id = userId;
        UserHelper.saveUserInfo(RuntimeEnvironment.getApplication(), user);
    }

    /** Runs the main looper, its clock going on with real time, until the app's requests have come back and done is true. */
    protected static void waitUntil(BooleanSupplier done) {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting");
    }

    /** Runs the main looper until none of the app's requests has run for a while (long enough for a request that a response sets off to start). */
    protected static void settle() {
        int[] quiet = {0};
        waitUntil(() -> {
            Retrofit r = ReflectionHelpers.getStaticField(RetrofitHelper.class, "retrofit");
            boolean idle = r == null || ((OkHttpClient) r.callFactory()).dispatcher().runningCallsCount() == 0;
            return (quiet[0] = idle ? quiet[0] + 1 : 0) > 15;
        });
    }

    /** Opens the activity that from started last, with the Intent it was started with, and lets its first requests come back. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** The texts of the shown TextViews under view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Taps a view as a user does, one tap a frame: ButterKnife takes a click again only once the main looper has run. */
    protected static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** A CommRecyclerView's or a RecyclerView's list. */
    protected static RecyclerView recycler(View list) {
        return list instanceof CommRecyclerView ? ((CommRecyclerView) list).getRecyclerView() : (RecyclerView) list;
    }

    /** Pulls the list down to refresh it, or up to load more, once the last load has settled, and waits until it settles again. */
    protected static void pull(CommRecyclerView list, boolean more) {
        RefreshLayout layout = list.refreshLayout;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(more ? layout.autoLoadMore() : layout.autoRefresh());
        waitUntil(() -> layout.getState() == RefreshState.None);
    }

    /** The rows of a CommRecyclerView or RecyclerView, 0 while it or its adapter is missing. */
    protected static int count(View list) {
        RecyclerView.Adapter<?> adapter = list == null ? null : recycler(list).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** Waits for row position of a CommRecyclerView or RecyclerView to be loaded, scrolls to it and returns its view. */
    protected static View row(View list, int position) {
        RecyclerView rv = recycler(list);
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > position);
        rv.scrollToPosition(position);
        // While a changed row animates, its old and new views both stand in the list.
        waitUntil(() -> !rv.isAnimating() && rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The popup shown last. */
    protected static PopupWindow popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup shown", popup);
        return popup;
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
