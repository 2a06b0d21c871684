/*
 * Reply carrying at most one saved payout account of the requested kind. Its inner account type is
 * Serializable and has setters, so code can build or edit an account and pass it on.
 */
package com.zallalia.flowertour.main3.entity;

import java.io.Serializable;

/**
 * Reply of querycondition: the saved account of the asked kind, or null.
 */
public class PassageWayEntity {

    /**
     * Null when no account of that kind is saved, so callers must check before reading it.
     */
    private PassagewayFrom queryByStatue;

    public PassagewayFrom getQueryByStatue() {
        return queryByStatue;
    }

    /** An Alipay (statue 1) or bank card (statue 2) account; travels inside UserBean. */
    public static class PassagewayFrom implements Serializable {

        /**
         * Unlike PassaGewayListBean, this account has no type field, so it carries no default
         * flag.
         */
        private int id;
        /**
         * An int here but a String in AddPassagewayFormEntity; convert it when copying into a
         * form.
         */
        private int statue;
        private int userId;
        private String account;
        private String name;
        private String idNumber;
        private String belonging;
        private String phone;

        public int getId() {
            return id;
        }

        /**
         * Setters let code fill in or change an account before it travels on.
         */
        public void setId(int id) {
            this.id = id;
        }

        public int getStatue() {
            return statue;
        }

        public void setStatue(int statue) {
            this.statue = statue;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIdNumber() {
            return idNumber;
        }

        public void setIdNumber(String idNumber) {
            this.idNumber = idNumber;
        }

        public String getBelonging() {
            return belonging;
        }

        public void setBelonging(String belonging) {
            this.belonging = belonging;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
