/*
 * Collects a withdrawal request before it is sent: the caller's user record, a code and a number,
 * payout account details and a status. Every field has a setter and none has a getter, so the
 * object is write-only from Java.
 */
package com.zallalia.flowertour.network.entity.main0;

import com.zallalia.flowertour.main3.entity.PassageWayEntity;
import com.zallalia.flowertour.network.entity.myfragment.UserBean;

/**
 * Body of saveWithdrawal: the account details go out both flat and in passagewayFrom.
 */
public class WithdrawEntity {

    private UserBean userBean;
    private String code;
    /**
     * A long, unlike the int ids, so values above Integer.MAX_VALUE fit.
     */
    private long number;
    /**
     * Nested form type from main3.entity. The flat account, name, belonging, idNumber and phone
     * fields below are set separately from it.
     */
    private PassageWayEntity.PassagewayFrom passagewayFrom;
    private int id;
    private String account;
    private String name;
    private String belonging;
    private String idNumber;
    private String phone;
    private int statue;
    private int userId;

    public void setUserBean(UserBean userBean) {
        this.userBean = userBean;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setNumber(long number) {
        this.number = number;
    }

    public void setPassagewayFrom(PassageWayEntity.PassagewayFrom passagewayFrom) {
        this.passagewayFrom = passagewayFrom;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBelonging(String belonging) {
        this.belonging = belonging;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setStatue(int statue) {
        this.statue = statue;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
