/*
 * Reply of the version query, wrapping the version data in a code-checked envelope.
 */
package com.zallalia.flowertour.main3.entity;

/**
 * Reply of queryVersion.
 */
public class VersionEntity {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String appversion;
        /**
         * Held as an int flag, not a boolean, so callers compare it against a number.
         */
        private int isforce;
        /**
         * The download address, kept as raw text.
         */
        private String addr;

        public String getAppversion() {
            return appversion;
        }

        public int getIsforce() {
            return isforce;
        }

        public String getAddr() {
            return addr;
        }
    }
}
