/*
 * Handles an HTTP string response by parsing it with Gson into a TuchongEntity and keeping the
 * entry of every feed item whose type is "post". Those strings go to the banner in feed order. The
 * banner then auto-plays only when more than one post was found, and it keeps five off-screen
 * pages. A failed request leaves the banner unchanged.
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

final class TuchongBannerCallback extends StringCallback {

    final XBanner banner;

    TuchongBannerCallback(XBanner banner) {
        this.banner = banner;
    }

    @Override
    public void onError(Call call, Exception e, int id) {

    }

    @Override
    public void onResponse(String response, int id) {
//                测试数据添加
        Gson mGson = new Gson();
        TuchongEntity tuchongEntity = mGson.fromJson(response, TuchongEntity.class);
        List<TuchongEntity.FeedListBean> feedListBean = tuchongEntity.getFeedList();

        List<String> mTestImg = new ArrayList<>();

        //        解析json文件
        for (int i = 0; i < feedListBean.size(); i++) {
            TuchongEntity.FeedListBean bean = feedListBean.get(i);

            // The constant comes first in the comparison, so a feed item with a null type is
            // skipped instead of throwing.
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
