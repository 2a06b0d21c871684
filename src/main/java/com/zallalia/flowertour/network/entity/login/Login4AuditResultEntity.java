package com.zallalia.flowertour.network.entity.login;

/**
 * Reply of isCertification (getAuditResult); its only user is Login4AuditActivity.
 * type as in registerOrLogin ("0" passed, "2" no material, "3" pending, "4" refused); isaudit as stored ("0" = passed).
 */
public class Login4AuditResultEntity {

    private int code;
    private String msg;
    private String type;
    private int isaudit;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getType() {
        return type;
    }

    public int getIsaudit() {
        return isaudit;
    }
}
