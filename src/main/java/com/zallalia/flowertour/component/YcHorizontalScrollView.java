/*
 * HorizontalScrollView subclass that adds no behaviour, only the three standard constructors.
 */
package com.zallalia.flowertour.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 横向滚动视图。
 */
public class YcHorizontalScrollView extends HorizontalScrollView {

    public YcHorizontalScrollView(Context context) {
        super(context);
    }

    /**
     * This constructor is the one used when the view is inflated from XML.
     */
    public YcHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YcHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
