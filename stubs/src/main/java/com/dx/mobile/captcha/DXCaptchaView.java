// Stand-in for the DingXiang captcha SDK's DXCaptchaView: a plain slider; sliding it to the end passes the check with a one-time token made here (the verification service is not rebuilt).
package com.dx.mobile.captcha;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.SeekBar;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class DXCaptchaView extends WebView {
    private final SeekBar slider;

    public DXCaptchaView(Context context) {
        this(context, null);
    }

    public DXCaptchaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        slider = new SeekBar(context);
        addView(slider, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0));
    }

    public void init(String appId) {
    }

    /** Reports DXCAPTCHA_SUCCESS with a "token" once the slider reaches its end. */
    public void startToLoad(final DXCaptchaListener listener) {
        loadData("<p style='text-align:center'>向右滑动完成验证</p>", "text/html; charset=utf-8", "utf-8");
        slider.setProgress(0);
        slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (progress == bar.getMax()) {
                    bar.setOnSeekBarChangeListener(null);
                    Map<String, String> args = new HashMap<>();
                    args.put("token", UUID.randomUUID().toString());
                    listener.handleEvent(DXCaptchaView.this, DXCaptchaEvent.DXCAPTCHA_SUCCESS, args);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }
}
