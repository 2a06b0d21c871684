/*
 * Handles push notifications from the Rong push library. On arrival it logs the message type.
 * Text, voice and image messages are kept out of the notification bar; for other types it plays
 * the default notification sound and leaves display to the library. Tapping a notification opens
 * MainActivity in a new task, marked as launched from a notice.
 */
package com.zallalia.flowertour.main3.reciever;

import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

import com.zallalia.flowertour.MainActivity;
import com.zallalia.flowertour.main3.utils.LogUtils;

import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

public class YcRongNotificationReceiver extends PushMessageReceiver {
    @Override
    public boolean onNotificationMessageArrived(final Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        LogUtils.showLog("--onNotificationMessageArrived-----" + pushType + "-----pushNotificationMessage: " + pushNotificationMessage.getObjectName());

        // 不让通知在通知栏显示
        if (pushNotificationMessage.getObjectName().equals("RC:TxtMsg") || pushNotificationMessage.getObjectName().equals("RC:VcMsg") || pushNotificationMessage.getObjectName().equals("RC:ImgMsg")) {
            // Returning true tells the push library the app handled this message, so for these
            // three object names no sound plays either.
            return true;
        }
        // Any failure while playing the sound is swallowed, so it never stops the notification
        // from being delivered.
        try {
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // The default notification sound can be unset on a device, giving null; then nothing
            // plays.
            if (notification != null) {
                Ringtone rt = RingtoneManager.getRingtone(context, notification);
                rt.play();
            }
        } catch (Exception e) {
        }

        // False leaves the notification for the push library to show.
        return false;
    }

    @Override
    public boolean onNotificationMessageClicked(Context context,
                                                PushType pushType,
                                                PushNotificationMessage pushNotificationMessage) {

        Intent intent = new Intent(context,MainActivity.class);
        // A receiver is not an activity, so starting an activity from its context needs a new
        // task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Tags the launch with fromNotice=1 so MainActivity can tell it came from a notification
        // tap.
        intent.putExtra("fromNotice",1);
        context.startActivity(intent);

        return true;
    }
}
