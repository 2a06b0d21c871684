/*
 * GridView that always measures its full content height.
 */
package com.zallalia.flowertour.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 按全部内容高度测量的宫格，放在 ScrollView 中也能完整显示。
 */
public class YcGridView extends GridView {

    public YcGridView(Context context) {
        super(context);
    }

    public YcGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YcGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can carry. An AT_MOST spec with
        // that limit lets the grid grow to the height of all its rows, which gives the
        // full-content measurement.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
