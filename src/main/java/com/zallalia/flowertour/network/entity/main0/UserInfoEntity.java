package com.zallalia.flowertour.network.entity.main0;

import java.io.Serializable;

/**
 * Reply of getUserInfoById; handed to ChatYcActivity as an intent extra.
 */
public class UserInfoEntity implements Serializable {

    private UserBean user;
    private boolean isFollow;
    private boolean black;

    public UserBean getUser() {
        return user;
    }

    public boolean isIsFollow() {
        return isFollow;
    }

    public boolean isBlack() {
        return black;
    }

    public void setBlack(boolean black) {
        this.black = black;
    }

    public static class UserBean implements Serializable {

        private int id;
        private String avatar;
        private String nickname;

        public int getId() {
            return id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
