// The app's call-kit addition: the gift message (app:GiftMsg) a user sends in a chat.
package io.rong.callkit.entity;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag("app:GiftMsg")
public class GiftEntity extends MessageContent {
    private int giftId;
    private String giftName;
    private String giftUrl;

    public GiftEntity(int giftId, String giftName, String giftUrl) {
        this.giftId = giftId;
        this.giftName = giftName;
        this.giftUrl = giftUrl;
    }

    public GiftEntity(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            giftId = json.optInt("giftId");
            giftName = json.optString("giftName");
            giftUrl = json.optString("giftUrl");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public int getGiftId() {
        return giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    @Override
    public byte[] encode() {
        try {
            return new JSONObject().put("giftId", giftId).put("giftName", giftName).put("giftUrl", giftUrl)
                    .toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
