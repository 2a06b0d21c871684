/*
 * Reply listing every saved payout account. Each entry is Serializable and read-only, and it
 * carries a type flag that the single-account reply lacks.
 */
package com.zallalia.flowertour.main3.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of queryPassaGewayList.
 */
public class QueryPassageWayListEntity {

    /**
     * Null when the reply has no list, so callers check it before iterating.
     */
    private List<PassaGewayListBean> passaGewayList;

    public List<PassaGewayListBean> getPassaGewayList() {
        return passaGewayList;
    }

    /** statue 1 Alipay, else bank card; type 1 is the default account. */
    public static class PassaGewayListBean implements Serializable {

        private int id;
        /**
         * Only the value 1 means Alipay; every other value is treated as a bank card.
         */
        private int statue;
        /**
         * 1 marks the default account; any other value marks a non-default one.
         */
        private int type;
        private String account;
        private String name;
        private String idNumber;
        private String belonging;
        private String phone;

        public int getId() {
            return id;
        }

        public int getStatue() {
            return statue;
        }

        public int getType() {
            return type;
        }

        public String getAccount() {
            return account;
        }

        public String getName() {
            return name;
        }

        public String getIdNumber() {
            return idNumber;
        }

        public String getBelonging() {
            return belonging;
        }

        public String getPhone() {
            return phone;
        }
    }
}
