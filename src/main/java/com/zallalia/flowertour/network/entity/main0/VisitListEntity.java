/*
 * Reads a list of visitors from a reply. Each read-only entry gives fromuser together with a name,
 * avatar, gender, age, level and time.
 */
package com.zallalia.flowertour.network.entity.main0;

import java.util.List;

/**
 * Reply of queryAccessLog: the visitors of the account.
 */
public class VisitListEntity {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        /**
         * The only user number in an entry; there is no separate id field.
         */
        private int fromuser;
        private String nickname;
        private String avatar;
        private int gender;
        private int age;
        private int userlevel;
        /**
         * Kept as the String the reply sent; nothing here parses it into a date.
         */
        private String createtime;

        public int getFromuser() {
            return fromuser;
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

        public String getCreatetime() {
            return createtime;
        }
    }
}
