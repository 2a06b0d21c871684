// Stand-in for IMKit's AudioPlayManager: there is no speaker here, so playing starts and completes at once.
package io.rong.imkit.manager;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

public class AudioPlayManager {
    private static final AudioPlayManager INSTANCE = new AudioPlayManager();

    public static AudioPlayManager getInstance() {
        return INSTANCE;
    }

    public void startPlay(Context context, final Uri uri, final IAudioPlayListener listener) {
        listener.onStart(uri);
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(uri));
    }
}
