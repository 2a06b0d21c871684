/*
 * Carries one boolean follow flag, exposed read-only through isIsFollow.
 */
package com.zallalia.flowertour.main0.entity;

/**
 * Reply of queryisFollow.
 */
public class IsFollowEntity {

    private boolean isFollow;

    public boolean isIsFollow() {
        return isFollow;
    }
}
