// Stand-in for Fresco's SimpleDraweeView: an ImageView that loads its URI with Glide.
package com.facebook.drawee.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.generic.GenericDraweeHierarchy;

public class SimpleDraweeView extends ImageView {
    /**
     * The hierarchy here only sets the scale type; Fresco's also layers placeholder, failure and
     * progress images.
     */
    private final GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchy(this);

    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageURI(Uri uri) {
        Glide.with(getContext()).load(uri).into(this);
    }

    public GenericDraweeHierarchy getHierarchy() {
        return hierarchy;
    }
}
