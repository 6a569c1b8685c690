// Stand-in for Alipay's PayTask (billing): there is no payment service here, so every payment
// answers unpaid (resultStatus "4000", never "9000").
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("memo", "没有可用的支付服务，订单未支付");
        result.put("result", "");
        return result;
    }
}
