package com.zallalia.flowertour.main0.entity;

import org.litepal.crud.DataSupport;

/**
 * A search term kept in the local search history (LitePal table, column name).
 */
public class LocalHisEntity extends DataSupport {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
