package com.zallalia.flowertour.network.entity.login;

/**
 * Reply of merChantupload: the address of the uploaded file.
 */
public class LoginFilePostUrlResultEntity {

    private String url;

    public String getUrl() {
        return url;
    }
}
