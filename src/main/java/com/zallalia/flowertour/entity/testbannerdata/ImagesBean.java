package com.zallalia.flowertour.entity.testbannerdata;

/**
 * A banner image placeholder (Tab4Fragment only builds them).
 */
public class ImagesBean {
}
