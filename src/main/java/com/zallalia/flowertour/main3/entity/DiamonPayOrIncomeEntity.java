/*
 * Reply holding diamond pay or income records, shown by DiamondDetailsAdapter.
 */
package com.zallalia.flowertour.main3.entity;

import java.util.List;

/**
 * Reply of queryPayOrder: pay (type 0) or income (type 1) records.
 */
public class DiamonPayOrIncomeEntity {

    /**
     * Null when the reply has no list; DiamondDetailsAdapter shows that as an empty list.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int number;
        private String remark;
        /**
         * May be null or empty; DiamondDetailsAdapter then leaves it out of the row.
         */
        private String nickname;
        /**
         * Raw time text, formatted by TimeUtil.dealDateFormat only when it is displayed.
         */
        private String createtime;

        public int getNumber() {
            return number;
        }

        public String getRemark() {
            return remark;
        }

        public String getNickname() {
            return nickname;
        }

        public String getCreatetime() {
            return createtime;
        }
    }
}
