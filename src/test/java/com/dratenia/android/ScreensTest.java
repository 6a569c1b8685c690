/*
 * Smoke-tests the app's screens under Robolectric against the test backend. One test finds each
 * R.layout reference in the main sources and inflates that layout with the app theme. The other
 * opens every manifest activity with the extras listed for it. It then selects each order tab,
 * clicks the bottom and second radio buttons where present, and gathers the app fragments that
 * came up with a view. open, collect and fromWeChat serve that second test. fromWeChat uses the
 * WeChat SDK's own channel, so the entry screens get an Intent built the way the SDK sends one.
 */
package com.dratenia.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.dratenia.android.entity.MessageEntity;
import com.dratenia.backend.Backend;
import com.google.android.material.tabs.TabLayout;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.io.Serializable;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ScreensTest extends AppTestCase {

    @Test
    public void everyLayoutTheCodeNamesInflates() throws Exception {
        // AppTheme is applied so that theme attributes referred to by the layouts resolve during
        // inflation.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        // The walk starts at src/main/java relative to the working directory. The cast lets the
        // stream's iterator feed a for-each.
        for (Path f : (Iterable<Path>) Files.walk(Path.of("src/main/java"))::iterator) {
            // Non-Java files are matched against an empty string and so yield nothing. Each match
            // is looked up as a field of R.layout by reflection, so a name with no such field
            // throws and fails the test.
            Matcher m = Pattern.compile("R\\.layout\\.(\\w+)").matcher(f.toString().endsWith(".java") ? Files.readString(f) : "");
            while (m.find()) inflater.inflate(R.layout.class.getField(m.group(1)).getInt(null), new FrameLayout(inflater.getContext()), true);
        }
    }

    @Test
    public void everyScreenOfTheManifestAndEachTabOpensWithTheExtrasItsCallersPass() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Map<String, String> manifest = new TreeMap<>();
        for (ActivityInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            // Keys drop the package and a trailing "Activity": "...SplashActivity" becomes
            // "Splash", while "...SearchActivity1" stays "SearchActivity1". Two classes that
            // reduce to the same key keep only the later one.
            manifest.put(info.name.replaceAll(".*\\.|Activity$", ""), info.name);
        }
        // MessageDetail takes this entity as its "message" extra.
        MessageEntity message = new MessageEntity();
        message.title = "系统维护通知";
        String base = Backend.baseUrl();
        // WeChatEntry's login answer carries state "login" and a code the backend issues for the
        // given openid.
        SendAuth.Resp auth = new SendAuth.Resp();
        auth.state = "login";
        auth.code = Backend.wxCode("wx-openid-demo");
        // screen, a view of its layout, then the extras its callers pass as key, value (or the response WeChat hands it)
        Object[][] screens = {
            {"Splash", 0}, {"Web", R.id.web_view, "url", "file:///android_asset/privacyuser.html"},
            {"Feedback", R.id.edit_content}, {"BindPhone", R.id.ed_phone},
            {"ChooseIdentity", R.id.ll_normal, "observatoryId", 1, "name", "丽江星空观测站"}, {"Forget", R.id.tv_code},
            {"SetNewPsd", R.id.ed_set_password, "phone", "13800138000"}, {"Login", R.id.ed_account}, {"Register", R.id.tv_code},
            {"Aster", R.id.recycle_aster}, {"AsterDetail", R.id.tv_content, "aster_id", 1},
            {"Comment", R.id.recycle_all_comment, "id", 1, "type", 3},
            {"CommentDetail", R.id.tv_comment_total, "id", 1, "commentId", 1, "type", 3},
            {"PublishDetail", R.id.tv_comment_total, "foundId", 1}, {"Cooperation", R.id.ed_email}, {"Data", R.id.pager_order},
            {"WatchImage", R.id.fl_web, "url", base + "images/galaxy.png", "isShowRight", true}, {"Main", R.id.main_rg},
            {"Search", R.id.ed_search}, {"SearchActivity1", R.id.ed_search},
            {"ImageDetail", R.id.banner_image}, {"Video", R.id.videoView, "path", base + "files/video.mp4"},
            {"Issue", R.id.recycler_view}, {"Kf", R.id.image_qr},
            {"Message", R.id.recycle_message}, {"MessageDetail", R.id.tv_content, "message", message},
            {"My", R.id.recycle_activity}, {"Observatory", R.id.recycle_observatory},
            {"ObservatoryDetail", R.id.image, "id", 1}, {"Tq", R.id.include_tv, "observatory_id", 1},
            {"ApplyOrder", R.id.ed_reason, "order_id", 1}, {"Order", R.id.pager_order, "position", 0},
            {"OrderDetail", R.id.fl_order, "order_id", 1}, {"WebView", R.id.web_view, "url", base + "page/banner1"},
            {"Sc", R.id.rg_sc}, {"ActivityDetail", R.id.tv_title, "activity_id", 2},
            {"InForDetail", R.id.tv_title, "inForId", 12}, {"ChooseObservatory", R.id.recycle_choose, "type", 1, "aster_id", 1},
            {"ChooseTelescope", R.id.recycle_telescope, "observatory_id", 1, "typeSub", 1},
            {"ConfirmSub", R.id.tv_obj, "orderId", 9, "userType", 1}, {"InputObj", R.id.ed_h, "position", 0, "isLook", false},
            {"ObjDetail", R.id.recycle_obj_detail, "telescope_id", 3, "target", new ArrayList<>()},
            {"PersonalSub", R.id.tv_obj, "type", 0}, {"ProfessionalSub", R.id.rg, "type", 0}, {"PaySuccess", R.id.tv_check},
            {"TelescopeDetail", R.id.recycle_telescope_detail, "telescopeId", 1},
            {"TimeSelector", R.id.last_month, "userType", 2, "time_zone", 8, "Hours", 1, "Minutes", 0},
            {"ComWeb", R.id.web_com, "url", base + "page/banner1", "isUrl", true},
            {"ChooseYh", R.id.recycle_yh, "entity", new ArrayList<>()}, {"Yh", R.id.recycle_yh}, {"WXEntry", 0, auth},
            {"WXPayEntry", 0, new PayResp()},
        };
        // Names of screens that passed every check. At the end they must equal the manifest's
        // keys, so every activity needs a row in the table.
        Set<String> opened = new TreeSet<>();
        // Simple class names across all screens. The set counts a fragment once, however many
        // screens host it.
        Set<String> fragments = new TreeSet<>();
        for (Object[] s : screens) {
            try {
                loginAs(s[0].equals("ConfirmSub") ? "2" : "1"); // order 9 (unpaid) is user 2's
                // manifest.get maps the short name back to the full class name.
                Intent intent = new Intent().setClassName(app, manifest.get(s[0]));
                // Extras come in key-value pairs from index 2. For example, {"Comment", id, "id",
                // 1, "type", 3} gives id=1 and type=3. A WeChat row has length 3, so the loop
                // stops before its lone BaseResp.
                for (int i = 2; i + 1 < s.length; i += 2) intent.putExtra((String) s[i], (Serializable) s[i + 1]);
                boolean weChat = s[s.length - 1] instanceof BaseResp; // handles it and finishes
                // WeChat rows open with the Intent that the SDK channel builds and must finish.
                // Every other row must stay open.
                Activity a = open(weChat ? fromWeChat(intent, (BaseResp) s[2]) : intent, (int) s[1], weChat);
                TabLayout tabs = a.findViewById(R.id.indicator_order);
                // The loop ends at once when the screen has no such TabLayout. It settles after
                // each tab so that tab's requests finish before the next is selected.
                for (int i = 0; tabs != null && i < tabs.getTabCount(); i++, settle()) tabs.getTabAt(i).select();
                // Clicking these buttons, where present, brings their fragments up so collect can
                // count them.
                for (int id : new int[] {R.id.rb_found, R.id.rb_subject, R.id.rb_me, R.id.rb2}) {
                    if (a.findViewById(id) != null) {
                        a.findViewById(id).performClick();
                        settle();
                    }
                }
                if (!weChat) assertNull("toast", toast()); // WeChat's login answer reaches the open Login
                // This runs after the tab and button clicks, so fragments those clicks added are
                // included.
                if (a instanceof FragmentActivity) collect(((FragmentActivity) a).getSupportFragmentManager(), fragments);
                opened.add((String) s[0]);
            } catch (Throwable t) {
                // The screen's short name goes in the failure message, so the failing row can be
                // seen.
                throw new AssertionError((String) s[0], t);
            }
        }
        assertEquals(manifest.keySet(), opened);
        // Main's 4 tabs, Subject's 2, Order's 7, Sc's 2, Data's 2, OrderDetail's and WatchImage's
        assertEquals(fragments.toString(), 19, fragments.size());
    }

    /** Opens the screen, lets its first requests come back, checks that it came up with its layout. */
    private static Activity open(Intent intent, int keyView, boolean finishes) throws Exception {
        // Clears earlier toasts, so the toast check in the caller sees only this screen's.
        ShadowToast.reset();
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity a = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        // The expected finishing state is checked only after settle, once the first requests have
        // come back.
        assertEquals("finishing", finishes, a.isFinishing());
        ViewGroup content = a.findViewById(android.R.id.content);
        // The first content child must have been laid out with a positive height, not merely
        // attached.
        assertTrue("no content view", content.getChildCount() > 0 && content.getChildAt(0).getHeight() > 0);
        // A key view of 0 skips this check, as the Splash and WeChat rows use.
        if (keyView != 0) assertNotNull("no key view", a.findViewById(keyView));
        return a;
    }

    /** The app's fragments (and their children) that came up with a view. */
    private static void collect(FragmentManager manager, Set<String> into) {
        // The walk descends into each child manager, so nested fragments count too.
        for (Fragment f : manager.getFragments()) {
            // Only fragments that have a view and whose class name starts with "com.dratenia" are
            // kept, which leaves out library fragments.
            if (f.getView() != null && f.getClass().getName().startsWith("com.dratenia")) into.add(f.getClass().getSimpleName());
            collect(f.getChildFragmentManager(), into);
        }
    }

    /** The Intent WeChat sends the entry screen, as the SDK's channel builds it. */
    private static Intent fromWeChat(Intent entry, BaseResp resp) {
        Bundle bundle = new Bundle();
        // The response writes its fields into the bundle that the channel then carries.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = entry.getComponent().getPackageName();
        args.targetClassName = entry.getComponent().getClassName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        // The SDK starts the target activity through the application. Robolectric only records
        // that start, so the recorded Intent is taken below instead of the screen running here.
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
