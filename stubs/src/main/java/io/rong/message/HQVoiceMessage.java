// Stand-in for the IM SDK's high-quality voice message (RC:HQVCMsg): its media address.
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag("RC:HQVCMsg")
public class HQVoiceMessage extends MessageContent {
    private final String mediaUrl;

    public HQVoiceMessage(byte[] data) {
        mediaUrl = Json.read(data).optString("remoteUrl", null);
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    @Override
    public byte[] encode() {
        return Json.write("remoteUrl", mediaUrl);
    }
}
