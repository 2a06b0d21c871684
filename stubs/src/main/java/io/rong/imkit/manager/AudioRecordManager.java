// Stand-in for IMKit's AudioRecordManager: there is no microphone here; a finished hold sends a voice message of its length with an empty recording.
package io.rong.imkit.manager;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.IOException;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.VoiceMessage;

public class AudioRecordManager {
    private static final AudioRecordManager INSTANCE = new AudioRecordManager();
    private Context context;
    private Conversation.ConversationType conversationType;
    private String targetId;
    private long startTime;
    private boolean recording;
    private boolean cancel;

    public static AudioRecordManager getInstance() {
        return INSTANCE;
    }

    public void startRecord(Context context, Conversation.ConversationType conversationType, String targetId) {
        this.context = context.getApplicationContext();
        this.conversationType = conversationType;
        this.targetId = targetId;
        startTime = System.currentTimeMillis();
        recording = true;
        cancel = false;
    }

    /** The finger left the button: stopping now sends nothing. */
    public void willCancelRecord() {
        cancel = true;
    }

    /** The finger came back: stopping sends again. */
    public void continueRecord() {
        cancel = false;
    }

    public void stopRecord() {
        if (!recording) {
            return;
        }
        recording = false;
        if (cancel) {
            return;
        }
        int seconds = (int) Math.max(1, Math.round((System.currentTimeMillis() - startTime) / 1000.0));
        File file = new File(context.getCacheDir(), "voice_" + startTime + ".amr");
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        RongIM.getInstance().sendMessage(Message.obtain(targetId, conversationType, VoiceMessage.obtain(Uri.fromFile(file), seconds)),
                null, null, null);
    }
}
