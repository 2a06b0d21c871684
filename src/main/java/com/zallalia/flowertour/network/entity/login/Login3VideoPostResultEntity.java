package com.zallalia.flowertour.network.entity.login;

/**
 * Reply of addAudit (getRegisterLogin); its only user is Login2VideoActivity.
 */
public class Login3VideoPostResultEntity {
}
