/*
 * A plain ImageView subclass that adds no behaviour. Its three constructors hand their arguments
 * to ImageView, so it can be built in code or inflated from layout XML.
 */
package com.zallalia.flowertour.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 头像、相册等图片视图。
 */
public class ShapeImageView extends ImageView {

    public ShapeImageView(Context context) {
        super(context);
    }

    public ShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
