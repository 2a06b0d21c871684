package com.zallalia.flowertour.network.entity.login;

/**
 * Reply of isCertification (getAuditResult); its only user is Login4AuditActivity.
 */
public class Login4AuditResultEntity {
}
