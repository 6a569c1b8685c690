package com.dratenia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.dratenia.android.entity.UserEntity;
import com.dratenia.android.utils.UserHelper;
import com.dratenia.backend.Backend;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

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

    /** Opens the activity that from started last, with the Intent it was started with. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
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
}
