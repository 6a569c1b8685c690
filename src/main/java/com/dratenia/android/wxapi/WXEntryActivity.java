/*
 * Starts WeChat OAuth requests and receives WeChat's callbacks. The three static starters send an
 * snsapi_userinfo auth request and differ only in the state string. WeChat echoes that state back,
 * and onResp uses it to post WxLoginEvent, BindWxEvent or WxGetUserEvent with the auth code on
 * EventBus. initViews and onNewIntent pass the launching intent to the SDK, which calls onReq or
 * onResp. Both of those finish the activity, and cancelled or failed results show a toast chosen
 * by command type.
 */
package com.dratenia.android.wxapi;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity;
import com.dratenia.android.event.BindWxEvent;
import com.dratenia.android.event.WxGetUserEvent;
import com.dratenia.android.event.WxLoginEvent;
import com.dratenia.android.ui.SplashActivity;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private static final String TAG = "DEV_WX";
    private static final String WX_APP_ID = "wx_app_id_placeholder";
    private IWXAPI api;
    /**
     * Set only by wxLogin, always to the application context; wxBand and wxGetUser leave it
     * unchanged.
     */
    private static Context mContext;

    /**
     * Starts WeChat login. The state "login" is echoed back in the response and selects
     * WxLoginEvent. The application context is also kept in a static field.
     */
    public static void wxLogin(Context mContext) {
        WXEntryActivity.mContext = mContext.getApplicationContext();
        // The third argument is the SDK's signature-check flag; initViews below passes false when
        // creating its own instance.
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, WX_APP_ID, true);
        api.registerApp(WX_APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login";
        api.sendReq(req);
    }

    /**
     * Sends the same request as wxLogin but with state "band", which onResp turns into
     * BindWxEvent.
     */
    public static void wxBand(Context mContext) {
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, WX_APP_ID, true);
        api.registerApp(WX_APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "band";
        api.sendReq(req);
    }

    /**
     * State "userInfo" comes back to onResp and is posted as WxGetUserEvent.
     */
    public static void wxGetUser(Context mContext) {
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, WX_APP_ID, true);
        api.registerApp(WX_APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "userInfo";
        api.sendReq(req);
    }

    private AbortableFuture<LoginInfo> loginRequest;

    @Override
    protected int createLayout() {
        return R.layout.activity_vx_result;
    }


    @Override
    public void initViews() {
        api = WXAPIFactory.createWXAPI(this, WX_APP_ID, false);
        // The SDK parses the launch intent and calls back onReq or onResp on this activity.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest callback intent when the activity is
        // reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.e(TAG, "onReq: >>>");
        switch (baseReq.getType()) {
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                goToShowMsg((ShowMessageFromWX.Req) baseReq);
                break;
        }
        // Every request ends the activity, whether or not its type was handled above.
        finish();
    }

    @Subscribe
    private void goToShowMsg(ShowMessageFromWX.Req showReq) {
        startActivity(new Intent(this, SplashActivity.class));
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.e(TAG, "onResp: >>>");
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                switch (baseResp.getType()) {
                    case ConstantsAPI.COMMAND_SENDAUTH:
                        // 登录回调  发送给登录界面让登录界面来做
                        SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                        // Objects.equals accepts a null state, so a response without a state skips
                        // all three events and reaches updateCodeToService.
                        if (Objects.equals(resp.state, "login")) {
                            EventBus.getDefault().post(new WxLoginEvent(resp.code));
                        } else if (Objects.equals(resp.state, "band")) {
                            EventBus.getDefault().post(new BindWxEvent(resp.code));
                        } else if (Objects.equals(resp.state, "userInfo")) {
                            EventBus.getDefault().post(new WxGetUserEvent(resp.code));
                        } else {
                            updateCodeToService(resp.code);
                        }
                        break;
                    case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                        Log.e(TAG, "onResp: >>>分享成功");
                        showToast("分享成功");
                        break;
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                switch (baseResp.getType()) {
                    case ConstantsAPI.COMMAND_SENDAUTH:
                        showToast("登录取消");
                        break;
                    case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                        showToast("分享取消");
                        break;
                }
                break;
            // A denied authorization shows no toast; the activity just finishes below.
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                break;
            // Any other error code shows a failure toast for auth or share; other command types
            // show nothing.
            default:
                switch (baseResp.getType()) {
                    case ConstantsAPI.COMMAND_SENDAUTH:
                        showToast("登录失败");
                        break;
                    case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                        showToast("分享失败");
                        break;
                }
                break;
        }
        // Every response, success or not, closes the activity.
        finish();
    }

    private void updateCodeToService(String code) {
    }

    private void bandAccount(String openId) {
        Log.e("dev", "bandAccount: " + openId);
        showBaseLoading();
    }

    private void bandOpenId(String openId) {

    }

    private void getUserInfo(String code) {

    }

    private void getWxUserInfo(String token, String openId) {

    }

    /**
     * Appends the current epoch millis to type, e.g. "img" with millis 12345 gives "img12345". A
     * null type yields only the millis.
     */
    private static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
