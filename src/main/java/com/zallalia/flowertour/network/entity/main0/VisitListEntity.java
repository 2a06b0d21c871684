package com.zallalia.flowertour.network.entity.main0;

import java.util.List;

/**
 * Reply of queryAccessLog: the visitors of the account.
 */
public class VisitListEntity {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private int fromuser;

        public int getFromuser() {
            return fromuser;
        }
    }
}
