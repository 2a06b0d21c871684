// Stand-in for the DingXiang captcha SDK's DXCaptchaEvent (com.dx.mobile.captcha): the outcomes of a slider check.
package com.dx.mobile.captcha;

public enum DXCaptchaEvent {
    DXCAPTCHA_SUCCESS, DXCAPTCHA_FAIL
}
