// Stand-in for the push SDK's PushNotificationMessage: what a notification is about.
package io.rong.push.notification;

import java.io.Serializable;

public class PushNotificationMessage implements Serializable {
    private final String objectName;
    private final String senderId;
    private final String pushContent;

    public PushNotificationMessage(String objectName, String senderId, String pushContent) {
        this.objectName = objectName;
        this.senderId = senderId;
        this.pushContent = pushContent;
    }

    public String getObjectName() {
        return objectName;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getPushContent() {
        return pushContent;
    }
}
