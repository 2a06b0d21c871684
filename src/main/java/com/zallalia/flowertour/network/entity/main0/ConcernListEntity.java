/*
 * Reply holding one list of users, each a read-only FollowListBean. getFollowList and getFensiList
 * share this type, so both lists arrive under the same followList field.
 */
package com.zallalia.flowertour.network.entity.main0;

import java.util.List;

/**
 * Reply of getFollowList and getFensiList.
 */
public class ConcernListEntity {

    /**
     * Stays null when the reply has no such list, so callers must check before iterating.
     */
    private List<FollowListBean> followList;

    public List<FollowListBean> getFollowList() {
        return followList;
    }

    /**
     * Every field has only a getter, so the values come solely from how the reply is filled. An
     * unset number reads as 0 and an unset string as null.
     */
    public static class FollowListBean {

        private int id;
        private String nickname;
        private String avatar;
        private int gender;
        private int age;
        private String city;
        private int onlinestate;
        private int userlevel;
        private String slogan;
        private String imMutual;

        public int getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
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

        public int getOnlinestate() {
            return onlinestate;
        }

        public int getUserlevel() {
            return userlevel;
        }

        public String getSlogan() {
            return slogan;
        }

        public String getImMutual() {
            return imMutual;
        }
    }
}
