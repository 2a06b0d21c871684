// Stand-in for the IM SDK's image message (RC:ImgMsg): only the image's address travels (no upload).
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag("RC:ImgMsg")
public class ImageMessage extends MessageContent {
    private Uri localUri;
    private Uri remoteUri;

    /**
     * Takes one Uri and makes no thumbnail, unlike the SDK's obtain(thumbUri, localUri).
     */
    public static ImageMessage obtain(Uri localUri) {
        ImageMessage message = new ImageMessage(new byte[0]);
        message.localUri = localUri;
        return message;
    }

    public ImageMessage(byte[] data) {
        String uri = Json.read(data).optString("imageUri", null);
        remoteUri = uri == null ? null : Uri.parse(uri);
    }

    public Uri getLocalUri() {
        return localUri;
    }

    public Uri getRemoteUri() {
        return remoteUri;
    }

    @Override
    public byte[] encode() {
        Uri uri = localUri != null ? localUri : remoteUri;
        return Json.write("imageUri", uri == null ? null : uri.toString());
    }
}
