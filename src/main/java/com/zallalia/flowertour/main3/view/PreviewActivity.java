/*
 * Shows full-size images in a ViewPager. The URLs come from the fileurl of each bean in the
 * serialized "phoneList" extra or, when that extra is absent, from the single "fileurl" extra. The
 * adapter makes one ImageView per page, loads it with Glide and falls back to default_image when
 * loading fails. The "position" extra picks the first page shown.
 */
package com.zallalia.flowertour.main3.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zallalia.flowertour.R;
import com.zallalia.flowertour.baseui.BaseFragmentActivity;
import com.zallalia.flowertour.network.entity.myfragment.PhoneListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册大图预览：extras "phoneList" + "position" 从该张开始左右翻看，或只有一张 "fileurl"；点图片关闭。
 */
public class PreviewActivity extends BaseFragmentActivity {

    /**
     * Filled once in onCreate before the adapter is set, and the adapter's page count reads its
     * size.
     */
    private List<String> urls = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        // The cast is unchecked, so the extra must be a serialized List of PhoneListBean.
        List<PhoneListBean> phoneList = (List<PhoneListBean>) getIntent().getSerializableExtra("phoneList");
        if (phoneList != null) {
            for (PhoneListBean bean : phoneList) {
                urls.add(bean.getFileurl());
            }
        } else {
            // With neither extra present, the list holds one null URL and a single page is still
            // created.
            urls.add(getIntent().getStringExtra("fileurl"));
        }
        ViewPager vpPreview = findViewById(R.id.vp_preview);
        vpPreview.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page is keyed by its own ImageView, which instantiateItem returns.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(PreviewActivity.this);
                Glide.with(PreviewActivity.this).load(urls.get(position)).error(R.drawable.default_image).into(imageView);
                // Tapping any page closes the preview.
                imageView.setOnClickListener(v -> finish());
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // ViewPager limits an out-of-range position to the valid pages, and a missing extra starts
        // at 0.
        vpPreview.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}
