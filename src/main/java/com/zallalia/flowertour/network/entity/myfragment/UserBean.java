/*
 * Holds the current account's record: identity, profile text, level, balances, call prices,
 * privacy switches and a payout form. It is Serializable so it can travel between screens. Only
 * avatar, closevideocall, closevoicecall, hideposition and passagewayFrom can be changed after it
 * is read.
 */
package com.zallalia.flowertour.network.entity.myfragment;

import com.zallalia.flowertour.main3.entity.PassageWayEntity;

import java.io.Serializable;

/**
 * The account in getMyDetails; passed between screens as the "userInfo" extra.
 */
public class UserBean implements Serializable {

    private int id;
    private int gender;
    private String nickname;
    private String avatar;
    private String mobile;
    private String slogan;
    private int age;
    private String birthday;
    private String city;
    private int userlevel;
    private int wealth;
    private String vipdate;
    private String ghid;
    /**
     * rechargecoins and incomecoins are separate ints; no combined total is kept here.
     */
    private int rechargecoins;
    private int incomecoins;
    private int videoprice;
    private int voiceprice;
    /**
     * These switches are ints, not booleans, and this class accepts any int value for them.
     */
    private int closevideocall;
    private int closevoicecall;
    private int hideposition;
    /**
     * When this field is set, the PassagewayFrom class must also be Serializable, or writing this
     * object throws NotSerializableException. It has a setter but no getter.
     */
    private PassageWayEntity.PassagewayFrom passagewayFrom;

    public int getId() {
        return id;
    }

    public int getGender() {
        return gender;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * Changes this object only; nothing here sends the new value anywhere.
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public String getSlogan() {
        return slogan;
    }

    public int getAge() {
        return age;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCity() {
        return city;
    }

    public int getUserlevel() {
        return userlevel;
    }

    public int getWealth() {
        return wealth;
    }

    public String getVipdate() {
        return vipdate;
    }

    public String getGhid() {
        return ghid;
    }

    public int getRechargecoins() {
        return rechargecoins;
    }

    public int getIncomecoins() {
        return incomecoins;
    }

    public int getVideoprice() {
        return videoprice;
    }

    public int getVoiceprice() {
        return voiceprice;
    }

    public int getClosevideocall() {
        return closevideocall;
    }

    public void setClosevideocall(int closevideocall) {
        this.closevideocall = closevideocall;
    }

    public int getClosevoicecall() {
        return closevoicecall;
    }

    public void setClosevoicecall(int closevoicecall) {
        this.closevoicecall = closevoicecall;
    }

    public int getHideposition() {
        return hideposition;
    }

    public void setHideposition(int hideposition) {
        this.hideposition = hideposition;
    }

    public void setPassagewayFrom(PassageWayEntity.PassagewayFrom passagewayFrom) {
        this.passagewayFrom = passagewayFrom;
    }
}
