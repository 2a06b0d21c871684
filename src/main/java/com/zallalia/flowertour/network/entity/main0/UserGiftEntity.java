/*
 * Reads a gift list from a reply. Each read-only entry gives a gift's name, image address and
 * count, and count reads 0 when the reply omits it.
 */
package com.zallalia.flowertour.network.entity.main0;

import java.util.List;

/**
 * Reply of getUserGift: the gifts a user received.
 */
public class UserGiftEntity {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String name;
        private String url;
        private int count;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public int getCount() {
            return count;
        }
    }
}
