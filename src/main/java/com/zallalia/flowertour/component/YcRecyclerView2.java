/*
 * RecyclerView subclass that adds no behaviour, only the three standard constructors.
 */
package com.zallalia.flowertour.component;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 列表视图（搜索历史）。
 */
public class YcRecyclerView2 extends RecyclerView {

    public YcRecyclerView2(Context context) {
        super(context);
    }

    /**
     * This constructor is the one used when inflating from XML.
     */
    public YcRecyclerView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YcRecyclerView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
