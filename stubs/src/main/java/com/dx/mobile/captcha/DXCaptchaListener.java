// Stand-in for the DingXiang captcha SDK's DXCaptchaListener: told the outcome of a slider check.
package com.dx.mobile.captcha;

import android.webkit.WebView;

import java.util.Map;

public interface DXCaptchaListener {
    void handleEvent(WebView webView, DXCaptchaEvent event, Map<String, String> args);
}
