/*
 * Holds two custom permission name strings as constants for code that needs them.
 */
package com.zallalia.flowertour;

public final class Manifest {
    public static final class permission {
        public static final String MIPUSH_RECEIVE="com.zallalia.flowertour.permission.MIPUSH_RECEIVE";
        public static final String flowertour="getui.permission.GetuiService.com.ljkj.flowertour";
    }
}
