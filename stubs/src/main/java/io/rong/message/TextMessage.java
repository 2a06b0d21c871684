// Stand-in for the IM SDK's text message (RC:TxtMsg).
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag("RC:TxtMsg")
public class TextMessage extends MessageContent {
    private String content;

    public static TextMessage obtain(String content) {
        TextMessage message = new TextMessage(new byte[0]);
        message.content = content;
        return message;
    }

    public TextMessage(byte[] data) {
        content = Json.read(data).optString("content");
    }

    public String getContent() {
        return content;
    }

    @Override
    public byte[] encode() {
        // Writes only content; the SDK's TextMessage also carries an extra field.
        return Json.write("content", content);
    }
}
