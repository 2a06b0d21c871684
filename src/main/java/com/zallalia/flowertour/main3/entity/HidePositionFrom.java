package com.zallalia.flowertour.main3.entity;

/**
 * Body of hidePosition: type 0 hides the position, 1 shows it.
 */
public class HidePositionFrom {

    private int userId;
    private int type;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
