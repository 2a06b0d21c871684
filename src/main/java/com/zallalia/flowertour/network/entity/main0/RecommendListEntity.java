/*
 * Receives user lists from the server and exposes them read-only. Both lists use the
 * NearbyListBean entry type, and neither list is created here, so a reply that fills one leaves
 * the other null.
 */
package com.zallalia.flowertour.network.entity.main0;

import java.util.List;

/**
 * Reply of getRecommendList (nearbyList, hasMore) and getNewConsumer (newPersonList).
 */
public class RecommendListEntity {

    private List<NearbyListBean> nearbyList;
    private List<NearbyListBean> newPersonList;
    private boolean hasMore;

    public List<NearbyListBean> getNearbyList() {
        return nearbyList;
    }

    public List<NearbyListBean> getNewPersonList() {
        return newPersonList;
    }

    /**
     * Defaults to false, so a reply without hasMore reads as the last page.
     */
    public boolean isHasMore() {
        return hasMore;
    }

    /**
     * Entry for either list. distance and imMutual arrive as Strings and are returned unparsed,
     * while onlinestate is an int that reads 0 when absent.
     */
    public static class NearbyListBean {

        private int id;
        private String avatar;
        private String nickname;
        private int age;
        private String city;
        private String imMutual;
        private int onlinestate;
        private String distance;

        public int getId() {
            return id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public int getAge() {
            return age;
        }

        public String getCity() {
            return city;
        }

        public String getImMutual() {
            return imMutual;
        }

        public int getOnlinestate() {
            return onlinestate;
        }

        public String getDistance() {
            return distance;
        }
    }
}
