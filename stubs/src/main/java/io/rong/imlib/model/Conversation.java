// Stand-in for the IM SDK's Conversation: one chat with its latest message and unread count.
package io.rong.imlib.model;

public class Conversation {
    /**
     * Only five types here; the SDK's enum has more, such as CHATROOM and DISCUSSION.
     */
    public enum ConversationType {
        PRIVATE("private"), GROUP("group"), PUBLIC_SERVICE("public_service"),
        APP_PUBLIC_SERVICE("app_public_service"), SYSTEM("system");

        private final String name;

        ConversationType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        /** The type of a name as getName gives it (any case); PRIVATE when unknown. */
        public static ConversationType setValue(String name) {
            for (ConversationType type : values()) {
                if (type.name.equalsIgnoreCase(name)) {
                    return type;
                }
            }
            return PRIVATE;
        }
    }

    private final ConversationType conversationType;
    private final String targetId;
    private String objectName;
    private MessageContent latestMessage;
    private String senderUserId;
    private long sentTime;
    private long receivedTime;
    private int unreadMessageCount;

    public Conversation(ConversationType conversationType, String targetId) {
        this.conversationType = conversationType;
        this.targetId = targetId;
    }

    /** Takes the given message as the latest one. */
    public void setLatest(Message message) {
        objectName = message.getObjectName();
        latestMessage = message.getContent();
        senderUserId = message.getSenderUserId();
        sentTime = message.getSentTime();
        receivedTime = message.getReceivedTime();
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getObjectName() {
        return objectName;
    }

    public MessageContent getLatestMessage() {
        return latestMessage;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public long getSentTime() {
        return sentTime;
    }

    public long getReceivedTime() {
        return receivedTime;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setUnreadMessageCount(int unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }
}
