package com.zallalia.flowertour.main3.entity;

import java.util.List;

/**
 * Reply of queryPayOrder: pay (type 0) or income (type 1) records.
 */
public class DiamonPayOrIncomeEntity {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
    }
}
