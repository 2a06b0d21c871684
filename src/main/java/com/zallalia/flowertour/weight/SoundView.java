/*
 * A TextView whose setData simply shows the given string as its text. Its constructors pass
 * everything to TextView, so it works both from code and from layout XML.
 */
package com.zallalia.flowertour.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 语音签名条，setData 设置显示的内容。
 */
public class SoundView extends TextView {

    public SoundView(Context context) {
        super(context);
    }

    public SoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SoundView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(String data) {
        setText(data);
    }
}
