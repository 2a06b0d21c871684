package com.zallalia.flowertour.network.entity.main3;

import java.util.List;

/**
 * Reply of merChantuploadList: the addresses of the uploaded files.
 */
public class uploadFileUrlEntity {

    private List<String> list;

    public List<String> getList() {
        return list;
    }
}
