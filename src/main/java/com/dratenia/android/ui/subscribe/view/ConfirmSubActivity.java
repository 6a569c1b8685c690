/*
 * Shows a pending order fetched from the server and lets the user pay it with Alipay or WeChat
 * before a countdown runs out. Each resume calls getData, which posts the user and order ids,
 * stores the response, and hands it to setUI and setData. setData restarts the payment countdown,
 * fills the views and, when a coupon is chosen, asks getOrderPrice for the discounted amount. A
 * coupon is picked through ChooseYhActivity and onActivityResult, and the choice is read on the
 * next resume. commit sends the order with its coupon and pay type to the server and passes the
 * reply to the matching payment SDK; an expired countdown calls cancelOrder.
 */
package com.dratenia.android.ui.subscribe.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.dratenia.android.R;
import com.dratenia.android.api.OrderApi;
import com.dratenia.android.api.SubApi;
import com.dratenia.android.base.BaseActivity;
import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.base.retrofit.RetrofitHelper;
import com.dratenia.android.base.utils.ThreadManager;
import com.dratenia.android.entity.ConfirmOrderEntity;
import com.dratenia.android.entity.OrderPriceEntity;
import com.dratenia.android.entity.PayResult;
import com.dratenia.android.entity.UserEntity;
import com.dratenia.android.entity.WxRechargeEntity;
import com.dratenia.android.entity.YhEntity;
import com.dratenia.android.ui.yh.ChooseYhActivity;
import com.dratenia.android.utils.UserHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ConfirmSubActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.tv_obj)
    TextView tvObj;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_observation)
    TextView tvObservation;
    @BindView(R.id.tv_telescope)
    TextView tvTelescope;
    @BindView(R.id.tv_yes)
    CheckedTextView tvYes;
    @BindView(R.id.tv_no)
    CheckedTextView tvNo;
    @BindView(R.id.confirm_rg)
    RadioGroup rg;
    @BindView(R.id.tv_yh_num)
    TextView tvYhNumber;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;

    /**
     * Kept in step with the radio group by onCheckedChanged; initViews checks the Alipay button,
     * so it is 1 before any tap.
     */
    private int paidMethod = 1; //1支付宝 2微信
    /**
     * Request code that ties the ChooseYhActivity result back to onActivityResult.
     */
    public static final int CHOOSE_YH = 1;

    private IWXAPI api;

    /**
     * -1 means no order id came in the intent extras; getData then closes the screen, and payOrder
     * and cancelOrder do nothing.
     */
    private int orderId = -1;


    private UserEntity userEntity;
    /**
     * Coupon picked in ChooseYhActivity; when set, it takes priority over yhId for both the price
     * lookup and payment.
     */
    private YhEntity.Yh yhEntity = null;
    private CountDownTimer countDownTimer;
    /**
     * Seconds left to pay, taken from the server's pay_remain_time; setData converts it to
     * milliseconds for the countdown.
     */
    private int payTime = 0;
    String yhId = null;
    /**
     * Last server response; the coupon and target click handlers read it, so they do nothing until
     * the first fetch succeeds.
     */
    private ConfirmOrderEntity confirmOrderEntity;

    @Override
    protected int createLayout() {
        return R.layout.activity_confirm_sub;
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the coupon picker, so a coupon stored by
        // onActivityResult is priced in setData.
        getData();
    }

    @Override
    public void initViews() {


        // The WeChat API object is registered here so that wakeWxPay can later send a pay request
        // through it.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        api.registerApp("YOUR_WX_APP_ID");

        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            orderId = bundle.getInt("orderId", -1);
        }


        // A coupon passed in by the caller is kept as a string id; setData labels and prices it
        // until another coupon is picked.
        if (null != bundle && bundle.getString("id") != null) {
            yhId = bundle.getString("id");
            tvYhNumber.setText(bundle.getString("name"));
        }
        userEntity = UserHelper.getUserInfo(this);

        rg.setOnCheckedChangeListener(this);
        // Checking the Alipay button fires onCheckedChanged, which sets paidMethod to 1.
        rg.check(R.id.rb_zfb);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled coupon pick leaves the previous choice in place.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case CHOOSE_YH:
                if (null != data) {
                    // Only stores the coupon; onResume runs after this callback, refetches the
                    // order and prices the coupon there.
                    yhEntity = (YhEntity.Yh) data.getSerializableExtra("entity");
                }
                break;
        }
    }

    private void getData() {
        // Without an order there is nothing to show, so the screen closes.
        if (orderId == -1) {
            finish();
            return;
        }
        showBaseLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", userEntity.id);
        params.put("order_id", orderId);
        addSubscriber(
                RetrofitHelper.createApi(OrderApi.class).confirmOrder(createAesBody(params)), new BaseSubscriber<HttpResult<ConfirmOrderEntity>>() {
                    @Override
                    protected void onSuccess(HttpResult<ConfirmOrderEntity> t, int tag) {
                        hideBaseLoading();
                        confirmOrderEntity = t.data;
                        // Must be set before setData, which builds the countdown from it.
                        payTime = t.data.pay_remain_time;
                        setUI(confirmOrderEntity.order_type);
                        setData(t.data);
                    }

                    @Override
                    protected void onFail(String errorMsg, int errorCode, Object obj) {
                        hideBaseLoading();
                        showToast(errorMsg);

                    }
                }
        );
    }

    private void setUI(int orderType) {

        // Order type 1 hides the ll_checked block; every other type shows it.
        if (orderType == 1) {
            findViewById(R.id.ll_checked).setVisibility(View.GONE);
        } else {
            findViewById(R.id.ll_checked).setVisibility(View.VISIBLE);
        }
    }

    private void cancelOrder() {
        UserEntity userEntity = UserHelper.getUserInfo(this);
        // Needs a logged-in user and an order id; otherwise it returns without a request.
        if (!isLogin() || orderId == -1) {
            return;
        }
        showBaseLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", userEntity.id);
        params.put("order_id", orderId);
        addSubscriber(
                RetrofitHelper.createApi(OrderApi.class).cancelSub(createAesBody(params)), new BaseSubscriber<HttpResult>() {
                    @Override
                    protected void onSuccess(HttpResult t, int tag) {
                        hideBaseLoading();
                        // The dialog cannot be dismissed with back or an outside touch; its single
                        // button closes the screen.
                        AlertDialog.Builder builder = new AlertDialog.Builder(ConfirmSubActivity.this).setCancelable(false).setPositiveButton(getString(R.string.know), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                ConfirmSubActivity.this.finish();

                            }
                        });
                        builder.setTitle("");
                        builder.setMessage("已经取消预约");
                        builder.create();
                        // The activity may have finished while the request ran, and in that case
                        // the dialog is not shown.
                        if (!isFinishing()) {
                            builder.show();
                        }
                    }

                    @Override
                    protected void onFail(String errorMsg, int errorCode, Object obj) {
                        hideBaseLoading();
                        showBaseDialog(null, errorMsg);
                    }
                }
        );
    }

    private void setData(ConfirmOrderEntity orderEntity) {
        // A refetch while the timer runs (a resume without a stop) replaces it, so it neither
        // stacks a second timer nor restarts from the first pay_remain_time.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (countDownTimer == null) {
            // Counts payTime seconds down in one-second ticks; a payTime of 0 gives a zero-length
            // timer.
            countDownTimer = new CountDownTimer(payTime * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (tvPayTime != null) {
                        tvPayTime.setVisibility(View.VISIBLE);
                        // Splits the remaining time into minutes and seconds: 125000 ms is 125 s,
                        // shown as 2 and 5.
                        tvPayTime.setText(getString(R.string.pay_time_tips, millisUntilFinished / 1000 / 60, millisUntilFinished / 1000 % 60));
                    }
                }

                @Override
                public void onFinish() {
                    // The null check skips the cancel once the views are unbound; otherwise an
                    // expired countdown cancels the order on the server.
                    if (tvPayTime != null) {
                        tvPayTime.setVisibility(View.GONE);
                        tvPayTime.setText("");
                        cancelOrder();
                    }
                }
            };
        }
        if (countDownTimer != null)
            countDownTimer.start();
        // Type 1 orders name their celestial body; other types show a fixed label.
        if (orderEntity.order_type == 1)
            tvObj.setText(orderEntity.normal.celestial_body);
        else
            tvObj.setText("查看");

        tvMoney.setText("￥" + orderEntity.real_price);
        tvTime.setText(orderEntity.view_time);

        tvObservation.setText(orderEntity.observatory);
        tvTelescope.setText(orderEntity.telescope);

        // The auto flag is shown only when the order has at least one target; otherwise both
        // checks keep their layout state.
        if (null != orderEntity.major && null != orderEntity.major.target && orderEntity.major.target.size() > 0) {
            if (orderEntity.major.is_auto == 1) {
                tvYes.setChecked(true);
                tvNo.setChecked(false);
            } else {
                tvYes.setChecked(false);
                tvNo.setChecked(true);
            }
        }

        if (null != orderEntity.coupon && orderEntity.coupon.size() > 0) {
            tvYhNumber.setText(getString(R.string.yh_mun, orderEntity.coupon.size()));
            // The picker can be opened only when the order offers coupons, and the whole coupon
            // list is passed to ChooseYhActivity.
            tvYhNumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (confirmOrderEntity != null && confirmOrderEntity.coupon != null && confirmOrderEntity.coupon.size() > 0) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("entity", (Serializable) confirmOrderEntity.coupon);
                        startActivityForResult(ChooseYhActivity.class, bundle, CHOOSE_YH);
                    }
                }
            });
        } else {
            tvYhNumber.setText(getString(R.string.yh_mun, 0));
        }
        // A coupon picked on this screen wins over one passed in the intent; either way the count
        // label is replaced by the coupon name and its price is requested.
        if (yhEntity != null) {
            tvYhNumber.setText(yhEntity.name);
            getOrderPrice(yhEntity.id);
        } else if (getIntent().getExtras().getString("id") != null) {
            tvYhNumber.setText(getIntent().getExtras().getString("name"));
            // yhId arrives as a string, so it is parsed into the integer id that the price request
            // takes.
            getOrderPrice(Integer.parseInt(yhId));
        }

    }

    /**
     * Posts the user, order and coupon ids and rewrites only the amount shown; onFail is empty, so
     * on failure the real_price set earlier stays.
     */
    private void getOrderPrice(int id) {
        UserEntity userEntity = UserHelper.getUserInfo(this);


        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", userEntity.id);
        params.put("order_id", orderId);
        params.put("coupon_id", id);
        addSubscriber(
                RetrofitHelper.createApi(SubApi.class).orderPrice(createAesBody(params)), new BaseSubscriber<HttpResult<OrderPriceEntity>>() {
                    @Override
                    protected void onSuccess(HttpResult<OrderPriceEntity> t, int tag) {
                        tvMoney.setText("￥" + t.data.price);

                    }

                    @Override
                    protected void onFail(String errorMsg, int errorCode, Object obj) {

                    }
                }
        );
    }


    @OnClick(R.id.tv_obj)
    public void lookObj() {
        // Opens the target details in view-only mode, and only after targets have been loaded.
        if (null != confirmOrderEntity && null != confirmOrderEntity.major && null != confirmOrderEntity.major.target && confirmOrderEntity.major.target.size() > 0) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("target", (Serializable) confirmOrderEntity.major.target);
            bundle.putBoolean("isLook", true);
            startActivity(ObjDetailActivity.class, bundle);
        }
    }

    @OnClick(R.id.tv_commit)
    public void commit() {


        // paidMethod 2 pays by WeChat; any other value goes to Alipay.
        if (paidMethod == 2) {
            payOrder(2);
        } else {
            payOrder(1);
        }

    }

    private void payOrder(int payType) {

        if (orderId == -1) {
            return;
        }
        showBaseLoading();
        UserEntity userEntity = UserHelper.getUserInfo(this);
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", userEntity.id);
        params.put("order_id", orderId);
        // Coupon id priority: the picked coupon, then the id from the intent (sent as the string
        // it arrived as), else 0.
        if (yhEntity == null) {
            if (yhId != null)
                params.put("coupon_id", yhId);
            else
                params.put("coupon_id", 0);
        } else {
            params.put("coupon_id", yhEntity.id);
        }

        params.put("pay_type", payType);
        if (payType == 1) {
            addSubscriber(
                    RetrofitHelper.createApi(OrderApi.class).payOrderZfb(createAesBody(params)), new BaseSubscriber<HttpResult>() {
                        @Override
                        protected void onSuccess(HttpResult t, int tag) {
                            hideBaseLoading();
                            // The Alipay endpoint returns the order string as its data, and
                            // callAlipay hands it to the SDK.
                            callAlipay((String) t.data);
                        }

                        @Override
                        protected void onFail(String errorMsg, int errorCode, Object obj) {
                            hideBaseLoading();
                            // Error code 2 opens the success screen instead of showing the
                            // message.
                            if (errorCode == 2) {
                                startActivity(PaySuccessActivity.class);
                            } else {
                                showToast(errorMsg);
                            }
                        }
                    }
            );
        } else if (payType == 2) {
            addSubscriber(
                    RetrofitHelper.createApi(OrderApi.class).payOrderWx(createAesBody(params)), new BaseSubscriber<HttpResult<WxRechargeEntity>>() {
                        @Override
                        protected void onSuccess(HttpResult<WxRechargeEntity> t, int tag) {
                            hideBaseLoading();
                            // The returned fields fill the WeChat PayReq in wakeWxPay.
                            wakeWxPay(t.data);

                        }

                        @Override
                        protected void onFail(String errorMsg, int errorCode, Object obj) {
                            hideBaseLoading();
                            if (errorCode == 2) {
                                startActivity(PaySuccessActivity.class);
                            } else {
                                showToast(errorMsg);
                            }
                        }
                    }
            );
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Unknown ids leave paidMethod unchanged.
        switch (checkedId) {
            case R.id.rb_zfb:
                paidMethod = 1;
                break;
            case R.id.rb_vx:
                paidMethod = 2;
                break;
        }
    }


    /**
     * 唤醒微信支付
     */
    private void wakeWxPay(WxRechargeEntity entity) {
        PayReq req = new PayReq();
        req.appId = entity.appId;
        req.partnerId = entity.partnerId;
        req.prepayId = entity.prepayId;
        // WeChat app-pay requests use this fixed package value; the other fields come from the
        // server reply.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = entity.nonceStr;
        req.timeStamp = entity.timeStamp;
        req.sign = entity.sign;
        // Only hands the request to the WeChat app; the payment result is not handled in this
        // class.
        api.sendReq(req);
    }

    private void callAlipay(final String orderInfo) {
        // payV2 blocks until the user leaves the Alipay flow, so it runs on a worker thread and
        // the outcome is posted back with runOnUiThread.
        ThreadManager.getInstance().excute(new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(ConfirmSubActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);

                final PayResult aliResult = new PayResult(result);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Status 9000 is the only result treated as success; anything else shows
                        // the SDK's memo.
                        if (aliResult.getResultStatus().equals("9000")) {//订阅成功响应
                            startActivity(PaySuccessActivity.class);
                            finish();
                        } else {
                            showToast(aliResult.getMemo());
                        }
                    }
                });

            }
        });
    }
}
