/*
 * RecyclerView subclass that adds no behaviour, only the three standard constructors.
 */
package com.zallalia.flowertour.component;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 列表视图。
 */
public class YcRecyclerView extends RecyclerView {

    public YcRecyclerView(Context context) {
        super(context);
    }

    /**
     * Used when the view is inflated from XML.
     */
    public YcRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YcRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
