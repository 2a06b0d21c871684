package com.zallalia.flowertour.entity.testbannerdata;

import java.util.List;

/**
 * A Tuchong feed read by the banner callbacks: the entry of each "post" item is an image.
 */
public class TuchongEntity {

    private List<FeedListBean> feedList;

    public List<FeedListBean> getFeedList() {
        return feedList;
    }

    public static class FeedListBean {

        private String type;
        private String entry;

        public String getType() {
            return type;
        }

        public String getEntry() {
            return entry;
        }
    }
}
