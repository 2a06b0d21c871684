// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app): no Alipay here, so every payment answers unpaid (resultStatus 6001).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /** Nothing is paid: the answer is the SDK's "user left the payment" status with an empty result. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "支付宝不可用，未支付");
        return result;
    }
}
