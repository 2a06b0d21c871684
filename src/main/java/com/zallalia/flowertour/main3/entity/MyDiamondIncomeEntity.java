package com.zallalia.flowertour.main3.entity;

/**
 * Reply of queryProfit: today's and this month's income.
 */
public class MyDiamondIncomeEntity {

    private int today;
    private int thisMon;

    public int getToday() {
        return today;
    }

    public int getThisMon() {
        return thisMon;
    }
}
