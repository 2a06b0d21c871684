// Stand-in for the DingXiang captcha SDK's DXCaptchaView: the verification service is not reachable here, so every check ends in DXCAPTCHA_FAIL.
package com.dx.mobile.captcha;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.HashMap;

public class DXCaptchaView extends WebView {
    public DXCaptchaView(Context context) {
        super(context);
    }

    public DXCaptchaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(String appId) {
    }

    /** Shows that the service is unavailable and reports a failed check once the caller has returned. */
    public void startToLoad(final DXCaptchaListener listener) {
        loadData("<p style='text-align:center'>滑动验证服务不可用</p>", "text/html; charset=utf-8", "utf-8");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.handleEvent(DXCaptchaView.this, DXCaptchaEvent.DXCAPTCHA_FAIL, new HashMap<String, String>());
            }
        });
    }
}
