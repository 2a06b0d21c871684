package com.zallalia.flowertour.entity.testbannerdata;

import com.zallalia.flowertour.network.entity.main0.RecommendListEntity;

import java.util.List;

/**
 * Reply of getNearby; its only users are NearActivity and NearFragment. The people come in the
 * same shape as the recommend list, with their distance.
 */
public class NearByEntity {

    private List<RecommendListEntity.NearbyListBean> list;
    private boolean hasMore;

    public List<RecommendListEntity.NearbyListBean> getList() {
        return list;
    }

    public boolean isHasMore() {
        return hasMore;
    }
}
