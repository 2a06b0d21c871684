/*
 * Sets up XBanner carousels whose pages are image views. initBanner installs a loader that turns
 * each page's model into a URI and shows it center-cropped. The three data methods each build a
 * list of image strings, taken from PhoneListBean file URLs, from notice covers, or from a fixed
 * set. Each then applies the same settings: auto-play only with more than one image, side pages
 * left visible, the shared page layout, and enough off-screen pages that none is destroyed. The
 * loader casts every model to String, and all three methods supply string lists.
 */
package com.zallalia.flowertour.main0;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zallalia.flowertour.R;
import com.zallalia.flowertour.main0.entity.NoticeEntity;
import com.zallalia.flowertour.network.entity.myfragment.PhoneListBean;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.List;

public class TestBannerData {
    /**
     * 设置全局加载图片
     *
     * @param banner banner
     */
    public static void initBanner(XBanner banner) {
        //设置图片加载器
        banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // The page view comes from the layout passed to setBannerData; if it is not a
                // SimpleDraweeView, this cast throws ClassCastException.
                SimpleDraweeView im = (SimpleDraweeView) view;
                im.setImageURI(Uri.parse((String) model));
                im.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
            }
        });
    }

    /**
     * 为海报设置数据
     *
     * @param banner   banner
     * @param dataList 数据
     * @param context  要获得资源的上下
     */

    public static void initData(XBanner banner, List<PhoneListBean> dataList, Context context) {

        List<String> mImg = new ArrayList<>();

        //加载PhoneListBean中的url内容
        for (int i = 0; i < dataList.size(); i++) {
            // One entry per bean, in list order, so each page position matches its position in
            // dataList.
            mImg.add(dataList.get(i).getFileurl());
        }

        //自动轮播使能
        banner.setAutoPlayAble(mImg.size() > 1);

        banner.setIsClipChildrenMode(true);  //让Page直接显示2边,而不是隐藏


        //----默认样式
        banner.setBannerData(R.layout.main0_recommend_root_carousel_top, mImg);


        //缓存页面，页面数量使用Image中的数量，这样页面就不会被销毁
        if (mImg.size() > 0) {
            // ViewPager keeps this many pages on each side of the current one alive, so size minus
            // one covers all of them: 4 images give a limit of 3.
            banner.getViewPager().setOffscreenPageLimit(mImg.size() - 1);
        }

    }

    /**
     * 为公告海报设置数据
     *
     * @param banner   banner
     * @param dataList 数据
     * @param context  要获得资源的上下
     */

    public static void initDataNotice(XBanner banner, Context context, List<NoticeEntity.ListBean> dataList) {

        List<String> mImg = new ArrayList<>();

        //加载NoticeEntity中的url内容
        for (int i = 0; i < dataList.size(); i++) {
            mImg.add(dataList.get(i).getNoticeCover());
        }

        //自动轮播使能
        banner.setAutoPlayAble(mImg.size() > 1);

        banner.setIsClipChildrenMode(true);  //让Page直接显示2边,而不是隐藏

        //----默认样式
        banner.setBannerData(R.layout.main0_recommend_root_carousel_top, mImg);


        //缓存页面，页面数量使用Image中的数量，这样页面就不会被销毁
        if (mImg.size() > 0) {
            banner.getViewPager().setOffscreenPageLimit(mImg.size() - 1);
        }

    }


    /**
     * Fills the banner with a fixed list of five strings, the first being the app's own icon
     * resource, without any network data.
     */
    public static void initData(XBanner banner, Context context) {
        Resources r = context.getResources();

        //先获取资源id对应的Uri对象
        Uri uri = Uri.parse("android.resource://"
                + r.getResourcePackageName(R.mipmap.icon)
                + "/"
                + r.getResourceTypeName(R.mipmap.icon)
                + "/"
                + r.getResourceEntryName(R.mipmap.icon)
        );

        List<String> mImg = new ArrayList<>();
        mImg.add(uri.toString());
        mImg.add("defulet1");
        mImg.add("https://ns-strategy.cdn.bcebos.com/ns-strategy/upload/fc_big_pic/part-00319-117.jpg");
        mImg.add("https://ns-strategy.cdn.bcebos.com/ns-strategy/upload/fc_big_pic/part-00471-631.jpg");
        mImg.add("https://ns-strategy.cdn.bcebos.com/ns-strategy/upload/fc_big_pic/part-00216-3619.jpg");

        //自动轮播使能

        banner.setAutoPlayAble(mImg.size() > 1);

        banner.setIsClipChildrenMode(true);  //让Page直接显示2边,而不是隐藏


        //----默认样式
        banner.setBannerData(R.layout.main0_recommend_root_carousel_top, mImg);


        //缓存页面，页面数量使用Image中的数量，这样页面就不会被销毁
        if (mImg.size() > 0) {
            // Five fixed entries give a limit of 4, so every page stays alive.
            banner.getViewPager().setOffscreenPageLimit(mImg.size() - 1);
        }
    }
}
