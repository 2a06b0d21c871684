/*
 * Glide bitmap transformation that centre-crops to the target size and then rounds the corners,
 * using a radius converted once from dp. The disk cache key, equals and hashCode all depend on
 * that pixel radius, so Glide caches and reuses results per radius.
 */
package com.zallalia.flowertour.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 圆角变换：居中裁剪后按 dp 圆角。
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "com.zallalia.flowertour.utils.GlideRoundTransform";

    private final int radiusPx;

    public GlideRoundTransform(int radiusDp) {
        // Uses the system density, not a context's: 8 dp at density 3.0 gives 24 px.
        this.radiusPx = Math.round(Resources.getSystem().getDisplayMetrics().density * radiusDp);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radiusPx);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The class id plus the radius (the ID followed by 24, for example) keeps results of
        // different radii apart on disk.
        messageDigest.update((ID + radiusPx).getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radiusPx == radiusPx;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radiusPx;
    }
}
