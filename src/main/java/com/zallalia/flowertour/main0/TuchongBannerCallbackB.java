/*
 * Parses an HTTP string response with Gson as a TuchongEntity and turns it into banner pages. Each
 * feed item of type "post" contributes its entry string, in feed order. The list is set on the
 * banner with auto-play enabled only for two or more entries and a fixed off-screen limit of five.
 * Errors do nothing.
 */
package com.zallalia.flowertour.main0;

import com.google.gson.Gson;
import com.zallalia.flowertour.R;
import com.zallalia.flowertour.entity.testbannerdata.TuchongEntity;
import com.stx.xhb.xbanner.XBanner;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

final class TuchongBannerCallbackB extends StringCallback {
    final XBanner banner;

    TuchongBannerCallbackB(XBanner banner) {
        this.banner = banner;
    }

    @Override
    public void onError(Call call, Exception e, int id) {


    }

    @Override
    public void onResponse(String response, int id) {
        //                测试数据添加
        Gson mGson = new Gson();
        TuchongEntity latestInfoBean = mGson.fromJson(response, TuchongEntity.class);
        List<TuchongEntity.FeedListBean> feedListBean = latestInfoBean.getFeedList();

        List<String> mTestImg = new ArrayList<>();

        //        解析json文件
        for (int i = 0; i < feedListBean.size(); i++) {
            TuchongEntity.FeedListBean bean = feedListBean.get(i);

            // Items of any other type, or with a null type, add no page; three posts among ten
            // items give a three-page banner.
            if ("post".equals(bean.getType())) {
                mTestImg.add(bean.getEntry());

                System.out.println("数据添加");
            }
        }

        //自动轮播使能
        banner.setAutoPlayAble(mTestImg.size() > 1);

        //让Page直接显示2边,而不是隐藏
        banner.setIsClipChildrenMode(true);
        //----默认样式
        banner.setBannerData(R.layout.main0_recommend_root_carousel_top, mTestImg);
        //缓存页面数量
        banner.getViewPager().setOffscreenPageLimit(5);
    }
}
