// Stand-in for Fresco's ScalingUtils: scale types mapped onto ImageView's.
package com.facebook.drawee.drawable;

import android.widget.ImageView;

public class ScalingUtils {
    public static class ScaleType {
        public static final ScaleType CENTER_CROP = new ScaleType(ImageView.ScaleType.CENTER_CROP);

        public final ImageView.ScaleType type;

        private ScaleType(ImageView.ScaleType type) {
            this.type = type;
        }
    }
}
