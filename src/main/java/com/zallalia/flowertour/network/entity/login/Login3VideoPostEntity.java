package com.zallalia.flowertour.network.entity.login;

/**
 * Body of addAudit (getRegisterLogin); its only user is Login2VideoActivity.
 */
public class Login3VideoPostEntity {
}
