package com.zallalia.flowertour.network.entity.main3;

/**
 * Body of report (makeReport); its only user is ReportActivity.
 */
public class ReportEntity {

    private int toUserId;
    private String reason;
    private String content;

    public void setToUserId(int toUserId) {
        this.toUserId = toUserId;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
