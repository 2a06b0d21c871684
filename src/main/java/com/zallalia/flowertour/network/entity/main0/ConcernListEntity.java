package com.zallalia.flowertour.network.entity.main0;

import java.util.List;

/**
 * Reply of getFollowList and getFensiList.
 */
public class ConcernListEntity {

    private List<FollowListBean> followList;

    public List<FollowListBean> getFollowList() {
        return followList;
    }

    public static class FollowListBean {

        private int id;

        public int getId() {
            return id;
        }
    }
}
