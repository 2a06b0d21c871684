package com.zallalia.flowertour.network.entity.myfragment;

import java.io.Serializable;

/**
 * A photo of the album; id 0 is a local photo not yet uploaded.
 */
public class PhoneListBean implements Serializable {

    private int id;
    private String fileurl;

    public int getId() {
        return id;
    }

    public String getFileurl() {
        return fileurl;
    }

    public void setFileurl(String fileurl) {
        this.fileurl = fileurl;
    }
}
