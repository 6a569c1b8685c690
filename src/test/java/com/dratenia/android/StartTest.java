/*
 * Exercises app start against the test backend. The first test agrees in the splash's privacy
 * dialog. It then checks that MainActivity shows two banner pages and the three seeded
 * observatories by name. The second test turns on the switch the splash reads in the backend seed
 * before the splash starts. It then checks that the splash starts an ACTION_VIEW Intent and
 * finishes.
 */
package com.dratenia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dratenia.android.base.recycler.CommRecyclerView;
import com.dratenia.android.ui.SplashActivity;
import com.dratenia.android.ui.home.MainActivity;
import com.dratenia.backend.Backend;
import com.google.gson.JsonObject;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

public class StartTest extends AppTestCase {

    @Test
    public void agreeingToThePrivacyDialogOpensTheHomeTabWithTheServersBannersAndObservatories() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The dialog is not there right after setup, so the test runs the looper until one
        // appears.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();

        MainActivity main = next(splash, MainActivity.class);
        RecyclerView observatories = ((CommRecyclerView) main.findViewById(R.id.recycle_observatory)).getRecyclerView();
        // The observatory list fills only after its request returns, so counts are read after this
        // wait.
        waitUntil(() -> observatories.getAdapter().getItemCount() > 0);
        Banner banner = main.findViewById(R.id.banner);
        // The Banner's first child is cast to a ViewPager to read its page count.
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals(3, observatories.getAdapter().getItemCount());
        // texts skips views that are not visible, so only shown observatory names are compared.
        List<String> shown = texts(observatories);
        assertTrue(shown.toString(), shown.containsAll(List.of("丽江星空观测站", "新疆南山天文基地", "智利阿塔卡马观测站")));
    }

    @Test
    public void whenTheServerSendsTheAppToItsPageTheSplashOpensItInTheBrowserAndCloses() {
        // The LeanCloud object that the splash reads turns the switch on.
        JsonObject seed = ReflectionHelpers.getStaticField(Backend.class, "seed");
        // The seed object is changed in place before the splash is built, so the splash's read
        // sees isshow 1 and the page URL.
        JsonObject flag = seed.getAsJsonObject("leancloud").getAsJsonObject("UserBean").getAsJsonObject("633ee9cd4eca7d3986a593d8");
        flag.addProperty("isshow", 1);
        flag.addProperty("url", Backend.baseUrl() + "page/banner1");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // peek leaves the Intent queued, so getNextStartedActivity below still returns it.
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_VIEW, shadowOf(splash).getNextStartedActivity().getAction());
        assertTrue(splash.isFinishing());
    }
}
