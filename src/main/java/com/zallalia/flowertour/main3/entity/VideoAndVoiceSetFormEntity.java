/*
 * Plain data holder for a settings form covering message charging, video calls and voice calls. It
 * holds three close flags, two prices, a type and a userId, all ints with plain getters and
 * setters. There is no constructor logic, so every field starts at 0, as in the sample values
 * listed above the fields.
 */
package com.zallalia.flowertour.main3.entity;

public class VideoAndVoiceSetFormEntity {

    /**
     * setClosemsgcharge : 0
     * setClosevideocall : 0
     * setClosevoicecall : 0
     * setVideoprice : 0
     * setVoiceprice : 0
     * type : 0
     * userId : 0
     */

    private int setClosemsgcharge;
    private int setClosevideocall;
    private int setClosevoicecall;
    /**
     * Prices are whole ints; no unit or range is checked here.
     */
    private int setVideoprice;
    private int setVoiceprice;
    private int type;
    /**
     * Kept as an int here, while FensiFragment reads the user id as a String and converts it.
     */
    private int userId;

    /**
     * Accessor names keep the field's "set" prefix, so each one reads with a double prefix, such
     * as setSetClosemsgcharge.
     */
    public int getSetClosemsgcharge() {
        return setClosemsgcharge;
    }

    public void setSetClosemsgcharge(int setClosemsgcharge) {
        this.setClosemsgcharge = setClosemsgcharge;
    }

    public int getSetClosevideocall() {
        return setClosevideocall;
    }

    public void setSetClosevideocall(int setClosevideocall) {
        this.setClosevideocall = setClosevideocall;
    }

    public int getSetClosevoicecall() {
        return setClosevoicecall;
    }

    public void setSetClosevoicecall(int setClosevoicecall) {
        this.setClosevoicecall = setClosevoicecall;
    }

    public int getSetVideoprice() {
        return setVideoprice;
    }

    public void setSetVideoprice(int setVideoprice) {
        this.setVideoprice = setVideoprice;
    }

    public int getSetVoiceprice() {
        return setVoiceprice;
    }

    public void setSetVoiceprice(int setVoiceprice) {
        this.setVoiceprice = setVoiceprice;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
