/*
 * Plugs Glide into the ImagePicker library as its image loader, so picker thumbnails and previews
 * are read from local file paths. Both display methods build the same request: they turn the path
 * into a file Uri, cache with DiskCacheStrategy.ALL and draw into the given ImageView. The width
 * and height hints are ignored.
 */
package com.zallalia.flowertour.main3.common;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * 自定义的配置类，实现对 ImagePicker 框架的配置
 */
public class YcDisplayImageLoader implements ImageLoader {
    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {

        // Glide.with(activity) ties the load to that Activity's lifecycle, so it stops when the
        // Activity is destroyed.
        Glide.with(activity)                             //配置上下文
                .load(Uri.fromFile(new File(path)))      //设置图片路径
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);              //显示图片的ImageView
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity)                             //配置上下文
                .load(Uri.fromFile(new File(path)))      //设置图片路径
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);              //显示图片的ImageView
    }

    /**
     * Empty, so a cache-clear request from the picker has no effect.
     */
    @Override
    public void clearMemoryCache() {
        //这里是清除缓存的方法,根据需要自己实现
    }
}
