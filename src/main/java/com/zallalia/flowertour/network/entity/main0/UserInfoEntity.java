/*
 * Bundles another user's profile as read from a reply: the basic user record, profile details,
 * photos, two counts, and the follow and block flags. The class and its nested UserBean are
 * Serializable, as are the profile and photo types it holds, so the object can be written as a
 * whole. isFollow and black are the only fields with setters, so they are the only parts a holder
 * can change after the reply.
 */
package com.zallalia.flowertour.network.entity.main0;

import com.zallalia.flowertour.network.entity.myfragment.PhoneListBean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of getUserInfoById; handed to ChatYcActivity as an intent extra.
 */
public class UserInfoEntity implements Serializable {

    /**
     * This is the nested UserBean below, not the UserBean of the myfragment package.
     */
    private UserBean user;
    private boolean isFollow;
    private boolean black;
    /**
     * Written with its full name because this class is itself named UserInfoEntity, so the simple
     * name here would mean this class.
     */
    private com.zallalia.flowertour.network.entity.myfragment.UserInfoEntity userInfo;
    private List<PhoneListBean> photoList;
    private int followCount;
    private int toCount;

    public UserBean getUser() {
        return user;
    }

    public boolean isIsFollow() {
        return isFollow;
    }

    public void setIsFollow(boolean isFollow) {
        this.isFollow = isFollow;
    }

    public boolean isBlack() {
        return black;
    }

    public void setBlack(boolean black) {
        this.black = black;
    }

    public com.zallalia.flowertour.network.entity.myfragment.UserInfoEntity getUserInfo() {
        return userInfo;
    }

    public List<PhoneListBean> getPhotoList() {
        return photoList;
    }

    public int getFollowCount() {
        return followCount;
    }

    public int getToCount() {
        return toCount;
    }

    /**
     * Must be Serializable. Writing the outer object also writes this field's value, and a value
     * that is not Serializable would throw NotSerializableException.
     */
    public static class UserBean implements Serializable {

        private int id;
        private String avatar;
        private String nickname;
        private int gender;
        private int age;
        private String city;
        private String slogan;
        private int userlevel;
        private int wealth;
        private String vipdate;
        private int videoprice;
        private int voiceprice;
        private int closemsgcharge;

        public int getId() {
            return id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public int getGender() {
            return gender;
        }

        public int getAge() {
            return age;
        }

        public String getCity() {
            return city;
        }

        public String getSlogan() {
            return slogan;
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

        public int getVideoprice() {
            return videoprice;
        }

        public int getVoiceprice() {
            return voiceprice;
        }

        public int getClosemsgcharge() {
            return closemsgcharge;
        }
    }
}
