/*
 * Reads a reply's list of blocked users. The entries are read-only, and the list is null until a
 * reply sets it.
 */
package com.zallalia.flowertour.network.entity.main0.activity;

import java.util.List;

/**
 * Reply of queryBlack: the blocked users.
 */
public class BlackUserEntity {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Has the same fields as SearchUserEntity.ListBean but is a separate type, so neither can be
     * passed in place of the other.
     */
    public static class ListBean {

        private int id;
        private String avatar;
        private String nickname;
        private int gender;
        private int age;
        private int userlevel;
        private String slogan;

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

        public int getUserlevel() {
            return userlevel;
        }

        public String getSlogan() {
            return slogan;
        }
    }
}
