package com.zallalia.flowertour.main3.entity;

import java.util.List;

/**
 * Reply of queryWithdrawalList.
 */
public class FemaleWithdrawalListEntity {

    private int code;
    private List<WithdrawalListBean> withdrawalList;

    public int getCode() {
        return code;
    }

    public List<WithdrawalListBean> getWithdrawalList() {
        return withdrawalList;
    }

    public static class WithdrawalListBean {
    }
}
