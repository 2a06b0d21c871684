/*
 * Binds a voice message row: the portrait, a duration label for standard voice messages, and a
 * click listener that plays the audio through RongIM's AudioPlayManager. The listener captures the
 * list and position at bind time and reads the message again on each click. It plays the media URL
 * for "RC:HQVCMsg" messages and otherwise the VoiceMessage URI, after writing the standard voice's
 * base64 payload to a file. Playback callbacks only log.
 */
package com.zallalia.flowertour.main2.chatwindow.BindViewHolder;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.zallalia.flowertour.main2.chatwindow.ViewHolder.ViewHolderVoice;
import com.zallalia.flowertour.main2.chatwindow.utils.Base64Utils;

import io.rong.imkit.manager.AudioPlayManager;
import io.rong.imkit.manager.IAudioPlayListener;
import io.rong.imlib.model.Message;
import io.rong.message.HQVoiceMessage;
import io.rong.message.VoiceMessage;

import java.util.List;

/**
 * 语音消息
 */
public class DoHolderVoice {
    public DoHolderVoice() {
    }

    private static final String TAG = "TAG";
    public static void setContents(final Context context, ViewHolderVoice holder, List<Message> chatLists,final int position) {
        DoHolderCommon.setPortraitUri(context, holder.tv_com_head_portrait, chatLists, position);
        Message message = chatLists.get(position);
        String objectName = message.getObjectName();
        // Only "RC:VcMsg" rows get a duration label here; for other object names the label's text
        // is left untouched.
        if (!objectName.equals("RC:HQVCMsg") && objectName.equals("RC:VcMsg")) {//语音
            VoiceMessage voiceMessage = (VoiceMessage) message.getContent();

            // For example, a duration of 5 renders as two spaces, 5, a space and a double quote.
            holder.tv_txt_content.setText("" + "  "+voiceMessage.getDuration() + " \"");

        }
        // Each bind sets a new listener that replaces the previous one, so a recycled view plays
        // the message at its current position.
        setViewOnclickListener(holder.tv_txt_content, context,chatLists,position);
    }

    private static void setViewOnclickListener(TextView tv_txt_content, final Context context,final List<Message> chatLists,final int position) {

        tv_txt_content.setOnClickListener(new View.OnClickListener() {


            // RequiresApi only informs lint; it does not stop the click from running on lower API
            // levels.
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onClick(View v) {
                AudioPlayManager audioPlayManager = AudioPlayManager.getInstance();
                Message message = chatLists.get(position);

                String objectName = message.getObjectName();
                if (objectName.equals("RC:HQVCMsg")) {//高清语音
                    HQVoiceMessage hqVoiceMessage = (HQVoiceMessage) message.getContent();
                    hqVoiceMessage.getMediaUrl();
                } else if (objectName.equals("RC:VcMsg")) {//语音

                    // The standard voice payload is decoded by Base64Utils into a file named by
                    // message ID with an .amr extension; playback below still uses the message's
                    // own getUri.
                    String voiceBase64 = ((VoiceMessage) message.getContent()).getBase64();

                        Base64Utils.base64ToFile("file:///data/user/0/com.zallalia.flowertour/files/USER_ID_PLACEHOLDER/voice/", voiceBase64, message.getMessageId() + ".amr");

                }
                // Any object name other than "RC:HQVCMsg" is cast to VoiceMessage, so a click on a
                // row with other content throws ClassCastException.
                Uri audioUri = objectName.equals("RC:HQVCMsg") ? Uri.parse(((HQVoiceMessage) message.getContent()).getMediaUrl())
                        : ((VoiceMessage) message.getContent()).getUri();
                // The callbacks only log under the "TAG" tag; nothing in the row reflects the
                // playing, stopped or completed state.
                audioPlayManager.startPlay(context, audioUri, new IAudioPlayListener() {
                    @Override
                    public void onStart(Uri uri) {
                         Log.e(TAG, "onStart: ---------"+uri.toString() );
                    }

                    @Override
                    public void onStop(Uri uri) {
                         Log.e(TAG, "onStop: --" );
                    }

                    @Override
                    public void onComplete(Uri uri) {
                         Log.e(TAG, "onComplete: ---------" );
                    }

                });

            }
        });
    }
}
