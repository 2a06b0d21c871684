// Stand-in for the IM SDK's voice message (RC:VcMsg): duration and the recording as Base64.
package io.rong.message;

import android.net.Uri;
import android.util.Base64;

import java.io.File;
import java.nio.file.Files;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag("RC:VcMsg")
public class VoiceMessage extends MessageContent {
    private Uri uri;
    private int duration;
    private String base64;

    public static VoiceMessage obtain(Uri uri, int duration) {
        VoiceMessage message = new VoiceMessage(new byte[0]);
        message.uri = uri;
        message.duration = duration;
        message.base64 = null;
        return message;
    }

    public VoiceMessage(byte[] data) {
        duration = Json.read(data).optInt("duration");
        base64 = Json.read(data).optString("content", "");
    }

    /** The local recording (null for a received one). */
    public Uri getUri() {
        return uri;
    }

    public int getDuration() {
        return duration;
    }

    public String getBase64() {
        if (base64 == null && uri != null) {
            try {
                base64 = Base64.encodeToString(Files.readAllBytes(new File(uri.getPath()).toPath()), Base64.NO_WRAP);
            } catch (Exception e) {
                base64 = "";
            }
        }
        return base64;
    }

    @Override
    public byte[] encode() {
        return Json.write("duration", duration, "content", getBase64());
    }
}
