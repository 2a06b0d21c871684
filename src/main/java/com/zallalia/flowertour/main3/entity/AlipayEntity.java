package com.zallalia.flowertour.main3.entity;

/**
 * Reply of pay: code 0 gives the address of the payment page.
 */
public class AlipayEntity {

    private double code;
    private ExpendBean expend;

    public double getCode() {
        return code;
    }

    public ExpendBean getExpend() {
        return expend;
    }

    public static class ExpendBean {

        private String pay_info;

        public String getPay_info() {
            return pay_info;
        }
    }
}
