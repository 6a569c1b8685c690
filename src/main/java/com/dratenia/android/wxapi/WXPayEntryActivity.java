/*
 * Receives WeChat Pay results. initViews and onNewIntent pass the intent to the SDK, which calls
 * onResp. Only pay-command responses are acted on. errCode 0 opens PaySuccessActivity and closes
 * ConfirmSubActivity through AppManager. -2 (user cancel) and every other code read the
 * recharge_cancel or recharge_failed string, and every pay response then finishes this activity.
 */
package com.dratenia.android.wxapi;

import android.content.Intent;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity;
import com.dratenia.android.base.utils.AppManager;
import com.dratenia.android.ui.subscribe.view.ConfirmSubActivity;
import com.dratenia.android.ui.subscribe.view.PaySuccessActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

  private static final String WX_APP_ID = "wx_app_id_placeholder";

  private IWXAPI api;

  @Override
  protected int createLayout() {
    return R.layout.account_pay_result;
  }

  @Override
  public void initViews() {
    api = WXAPIFactory.createWXAPI(this, WX_APP_ID, false);
    api.handleIntent(getIntent(), this);
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    setIntent(intent);
    api.handleIntent(intent, this);
  }

  /**
   * Requests coming from WeChat are ignored here.
   */
  @Override
  public void onReq(BaseReq baseReq) {
  }

  @Override public void onResp(BaseResp baseResp) {
    // Responses of any other command type are ignored and leave the activity open.
    if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
      if (baseResp.errCode == 0) {
        startActivity(PaySuccessActivity.class);
        AppManager.getInstance().finishActivity(ConfirmSubActivity.class);
      } else if (baseResp.errCode == -2) {
        getString(R.string.recharge_cancel);
      } else {
        getString(R.string.recharge_failed);
      }
      finish();
    }
  }
}
