/*
 * Carries a ranking request's type as a String and returns ranked users as a list of read-only
 * entries that the reply fills. Nothing here creates the list, so getList gives null until it is
 * set.
 */
package com.zallalia.flowertour.network.entity.main0;

import java.util.List;

/**
 * Body of getRankingList (type) and its reply (list).
 */
public class RankListEntity {

    private String type;
    private List<ListBean> list;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One ranked user. Every field has a getter and none has a setter, so values come only from
     * the reply, and any int absent from it reads 0.
     */
    public static class ListBean {

        private int id;
        private String avatar;
        private String nickname;
        private int age;
        private String city;
        private int gender;
        private int wealth;

        public int getId() {
            return id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public int getAge() {
            return age;
        }

        public String getCity() {
            return city;
        }

        public int getGender() {
            return gender;
        }

        public int getWealth() {
            return wealth;
        }
    }
}
