/*
 * Reads search results as a numeric code plus a list of read-only user entries; the list is null
 * until a reply sets it.
 */
package com.zallalia.flowertour.network.entity.myfragment;

import java.util.List;

/**
 * Reply of searchUser.
 */
public class SearchUserEntity {

    /**
     * An int, so a reply without code reads 0.
     */
    private int code;
    private List<ListBean> list;

    public int getCode() {
        return code;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One match. It has only getters, so its values come from the reply alone.
     */
    public static class ListBean {

        private int id;
        private String nickname;
        private String avatar;
        private int gender;
        private int age;
        private int userlevel;
        private String slogan;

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

        public int getUserlevel() {
            return userlevel;
        }

        public String getSlogan() {
            return slogan;
        }
    }
}
