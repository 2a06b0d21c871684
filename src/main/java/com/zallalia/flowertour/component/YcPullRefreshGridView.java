/*
 * GridView subclass that adds no behaviour, only the three standard constructors.
 */
package com.zallalia.flowertour.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 关注页的宫格视图。
 */
public class YcPullRefreshGridView extends GridView {

    public YcPullRefreshGridView(Context context) {
        super(context);
    }

    /**
     * Used when the view is inflated from a layout.
     */
    public YcPullRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YcPullRefreshGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
