/*
 * Checks what two web screens were given to load, driving the app through Robolectric. The first
 * test starts the telescope chooser with its extras and waits for its list to fill. It then taps a
 * row's detail link and inspects the shadow of the inner WebView of the ComWebView that opens. The
 * second test taps the privacy link in the splash dialog, checks the asset URL that was loaded,
 * reads that asset and taps back.
 */
package com.dratenia.android.found;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.dratenia.android.R;
import com.dratenia.android.base.recycler.CommRecyclerView;
import com.dratenia.android.base.widget.web.ComWebView;
import com.dratenia.android.ui.SplashActivity;
import com.dratenia.android.ui.WebActivity;
import com.dratenia.android.ui.subscribe.view.ChooseTelescopeActivity;
import com.dratenia.android.ui.web.ComWebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

public class WebTest extends FoundCase {

    @Test
    public void aTelescopesDescriptionShowsAsHtmlText() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseTelescopeActivity.class)
                .putExtra("observatory_id", 1).putExtra("typeSub", 1);
        ChooseTelescopeActivity telescopes = Robolectric.buildActivity(ChooseTelescopeActivity.class, intent).setup().get();
        CommRecyclerView list = telescopes.findViewById(R.id.recycle_telescope);
        waitUntil(() -> count(list) > 0);
        row(list, 0).findViewById(R.id.tv_detail).performClick();
        ComWebActivity web = next(telescopes, ComWebActivity.class);
        ShadowWebView page = shadowOf(((ComWebView) web.findViewById(R.id.web_com)).getWebView());
        // The description comes in as inline HTML through loadDataWithBaseURL, so the assertion
        // message prints the whole data when the expected text is missing; the null last URL below
        // shows that nothing was loaded by address.
        assertTrue(page.getLastLoadDataWithBaseURL().data, page.getLastLoadDataWithBaseURL().data.contains("口径400mm"));
        assertEquals("text/html", page.getLastLoadDataWithBaseURL().mimeType);
        assertNull(page.getLastLoadedUrl());
    }

    @Test
    public void thePrivacyPolicyOpensFromTheAppsAssetsAndGoesBack() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_privacy_policy2).performClick();
        WebActivity web = next(splash, WebActivity.class);
        assertEquals("file:///android_asset/privacyuser.html", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        // Opening the asset through the activity's own AssetManager checks that the file the
        // WebView points at is packaged. read() returns -1 at end of stream, so an empty file
        // fails this check.
        assertTrue(web.getAssets().open("privacyuser.html").read() > 0);
        web.findViewById(R.id.tv_back).performClick();
        // isFinishing turns true once finish() has been called, so the back link must end the
        // screen rather than just hide its content.
        assertTrue(web.isFinishing());
    }
}
