package com.zallalia.flowertour.network.entity.main3;

/**
 * Body of report (makeReport); its only user is ReportActivity.
 */
public class ReportEntity {
}
