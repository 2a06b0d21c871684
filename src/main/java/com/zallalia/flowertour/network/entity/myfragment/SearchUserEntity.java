package com.zallalia.flowertour.network.entity.myfragment;

import java.util.List;

/**
 * Reply of searchUser.
 */
public class SearchUserEntity {

    private int code;
    private List<ListBean> list;

    public int getCode() {
        return code;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private int id;

        public int getId() {
            return id;
        }
    }
}
