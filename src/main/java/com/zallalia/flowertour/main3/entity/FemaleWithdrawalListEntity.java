/*
 * Reply holding the withdrawal records that WithdrawAdapter shows.
 */
package com.zallalia.flowertour.main3.entity;

import java.util.List;

/**
 * Reply of queryWithdrawalList.
 */
public class FemaleWithdrawalListEntity {

    private int code;
    /**
     * WithdrawAdapter does not null-check the list it is given, so this value must be non-null
     * before it is handed over.
     */
    private List<WithdrawalListBean> withdrawalList;

    public int getCode() {
        return code;
    }

    public List<WithdrawalListBean> getWithdrawalList() {
        return withdrawalList;
    }

    public static class WithdrawalListBean {
        /**
         * Count of diamonds withdrawn, printed with a minus sign.
         */
        private int number;
        /**
         * Kept as text and printed unchanged in front of the RMB unit string.
         */
        private String money;
        private String account;
        private String remark;
        private String createtime;

        public int getNumber() {
            return number;
        }

        public String getMoney() {
            return money;
        }

        public String getAccount() {
            return account;
        }

        public String getRemark() {
            return remark;
        }

        public String getCreatetime() {
            return createtime;
        }
    }
}
