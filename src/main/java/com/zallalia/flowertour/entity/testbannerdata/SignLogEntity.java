/*
 * Holds the list of sign-in records read from a reply, with getters for each record's fields.
 */
package com.zallalia.flowertour.entity.testbannerdata;

import java.util.List;

/**
 * Reply of querySingedLog: this week's sign-ins.
 */
public class SignLogEntity {

    /**
     * The field names are matched to the reply's keys, so renaming them changes what gets filled.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /** createtime is null for a day not signed. */
    public static class ListBean {

        /**
         * Null when the day is not signed, so check it before parsing or displaying.
         */
        private String createtime;
        private int conis;
        private int isvip;
        private int vipcoins;

        public String getCreatetime() {
            return createtime;
        }

        public int getConis() {
            return conis;
        }

        /**
         * The only setter. It changes this object alone and does not reach the server.
         */
        public void setConis(int conis) {
            this.conis = conis;
        }

        public int getIsvip() {
            return isvip;
        }

        public int getVipcoins() {
            return vipcoins;
        }
    }
}
