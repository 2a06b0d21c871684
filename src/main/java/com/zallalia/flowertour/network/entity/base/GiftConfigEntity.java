package com.zallalia.flowertour.network.entity.base;

import com.google.gson.JsonElement;

import java.util.List;

/**
 * Reply of giftList. The app only counts the gifts and caches the whole reply as JSON for the
 * call kit's gift panel, so each gift is kept exactly as the server sent it.
 */
public class GiftConfigEntity {

    private List<JsonElement> list;

    public List<JsonElement> getList() {
        return list;
    }
}
