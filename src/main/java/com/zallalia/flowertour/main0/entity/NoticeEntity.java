package com.zallalia.flowertour.main0.entity;

import java.util.List;

/**
 * Reply of getNotice: the notices shown in the banner.
 */
public class NoticeEntity {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String noticeCover;

        public String getNoticeCover() {
            return noticeCover;
        }
    }
}
