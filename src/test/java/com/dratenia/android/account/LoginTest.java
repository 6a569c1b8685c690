/*
 * Covers each way into an account from the login screen: phone and password, email and password
 * from the guest Me tab, the validation order with a server refusal, the user agreement page, and
 * WeChat. logIn fills both fields, ticks the agreement box and waits for the screen to finish, so
 * it only suits logins that succeed; the refusal test steps through by hand. Success is judged by
 * the stored user id, the toast and the main screen being started next.
 */
package com.dratenia.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.dratenia.android.R;
import com.dratenia.android.ui.WebActivity;
import com.dratenia.android.ui.account.view.LoginActivity;
import com.dratenia.android.ui.home.MainActivity;
import com.dratenia.android.utils.UserHelper;
import com.dratenia.android.wxapi.WXEntryActivity;
import com.dratenia.backend.Backend;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginTest extends AccountTestCase {

    private static void logIn(LoginActivity login, String account, String password) {
        View form = login.getWindow().getDecorView();
        type(form, R.id.ed_account, account);
        type(form, R.id.ed_password, password);
        ((CheckBox) login.findViewById(R.id.box)).setChecked(true);
        // The agreement box is ticked just above this tap; without it the tap stops at the
        // agreement toast.
        tap(login.findViewById(R.id.btn_login));
        // Success closes the login screen, so a refused login would leave this wait unmet.
        waitUntil(login::isFinishing);
    }

    @Test
    public void logsInByPhoneSavesTheUserAndOpensMain() {
        LoginActivity login = openLoginAsGuest();
        logIn(login, "13900139000", "654321");
        assertEquals("登录成功", toast());
        // The phone number 13900139000 belongs to user "2".
        assertEquals("2", UserHelper.getUserInfo(login).id);
        next(login, MainActivity.class);
    }

    @Test
    public void aGuestWhoTapsLoginOnTheMeTabLogsInByEmailAndTheMeTabShowsTheUser() {
        MainActivity guest = Robolectric.buildActivity(MainActivity.class).setup().get();
        View guestMe = meTab(guest);
        assertEquals("未登录", text(guestMe, R.id.tv_name));
        // For a guest, the Me tab's type field acts as the login entry.
        guestMe.findViewById(R.id.tv_type).performClick();
        LoginActivity login = next(guest, LoginActivity.class);
        logIn(login, "demo@example.com", "123456");

        MainActivity main = next(login, MainActivity.class);
        View me = meTab(main);
        // The email address and the phone shown below lead to the same user, named 星空旅人.
        waitUntil(() -> text(me, R.id.tv_name).equals("星空旅人"));
        assertEquals("13800138000", text(me, R.id.tv_phone));
    }

    @Test
    public void checksAccountPasswordAndAgreementInOrderThenShowsTheServersRefusal() {
        LoginActivity login = openLoginAsGuest();
        // With every field empty the account is checked first; each following tap fixes one more
        // field and gets the next toast: account, then password, then agreement.
        tap(login.findViewById(R.id.btn_login));
        assertEquals("请输入账号", toast());
        View form = login.getWindow().getDecorView();
        type(form, R.id.ed_account, "13800138000");
        tap(login.findViewById(R.id.btn_login));
        assertEquals("请输入密码", toast());
        type(form, R.id.ed_password, "wrong1");
        tap(login.findViewById(R.id.btn_login));
        assertEquals("请先阅读并勾选同意用户协议", toast());

        ((CheckBox) login.findViewById(R.id.box)).setChecked(true);
        tap(login.findViewById(R.id.btn_login));
        // Only with all three present does the request reach the server, whose refusal comes back
        // as a toast.
        waitUntil(() -> "密码错误".equals(toast()));
        assertFalse(login.isFinishing());
        // Id "0" is what the stored user reads while nobody is logged in, so the failed attempt
        // saved nothing.
        assertEquals("0", UserHelper.getUserInfo(login).id);
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void opensTheUserAgreementFromTheAppsAssets() throws Exception {
        LoginActivity login = openLoginAsGuest();
        tap(login.findViewById(R.id.tv_clause));
        WebActivity web = next(login, WebActivity.class);
        WebView page = web.findViewById(R.id.web_view);
        assertEquals("file:///android_asset/user_agger.html", shadowOf(page).getLastLoadedUrl());
        // InputStream.read returns -1 on an empty stream, so a positive first byte shows the asset
        // is packaged and not empty.
        assertTrue(web.getAssets().open("user_agger.html").read() > 0);
    }

    @Test
    public void weChatLoginAsksTheSdkAndLogsInWithTheCodeWeChatHandsBack() {
        LoginActivity login = openLoginAsGuest();
        tap(login.findViewById(R.id.tv_other_login));
        // The WeChat button neither closes the screen nor starts an activity; the login waits on
        // WeChat's answer.
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());

        // Stands in for WeChat calling back into the app: WXEntryActivity receives the auth
        // response built below.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        // The state "login" marks this answer as a login, and the code is one the backend issued
        // for this open id.
        resp.state = "login";
        resp.code = Backend.wxCode("wx-openid-demo");
        ((IWXAPIEventHandler) entry).onResp(resp);
        // The entry screen closes as soon as it has handled the response. The login screen closes
        // later, once the backend accepts the code and user "3" is stored.
        assertTrue(entry.isFinishing());
        waitUntil(login::isFinishing);
        assertEquals("3", UserHelper.getUserInfo(login).id);
        next(login, MainActivity.class);
    }
}
