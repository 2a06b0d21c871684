/*
 * Request body for saving or updating a payout account. It has only setters, and every value is
 * held as a String, codes and numbers included.
 */
package com.zallalia.flowertour.main3.entity;

/**
 * Body of savePassaGeway and updatePassaGeway: statue "1" Alipay, "2" bank card; type "1" default.
 */
public class AddPassagewayFormEntity {

    private String id;
    private String account;
    /**
     * Text "1" or "2", unlike the int statue in PassageWayEntity, so values copied from there must
     * be converted, for example with String.valueOf.
     */
    private String statue;
    private String name;
    private String idNumber;
    /**
     * Text "1" marks the account as the default one.
     */
    private String type;
    private String code;
    private String belonging;
    private String phone;

    public void setId(String id) {
        this.id = id;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setStatue(String statue) {
        this.statue = statue;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setBelonging(String belonging) {
        this.belonging = belonging;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
