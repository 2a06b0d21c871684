// Stand-in for the call SDK's RongCallSession: one 1-to-1 call (no media).
package io.rong.calllib;

/**
 * Holds only one 1-to-1 call's ids, media type and active time; the SDK's session also carries the
 * conversation type, participants and extra data.
 */
public class RongCallSession {
    private final String callId;
    private final String targetId;
    private final String callerUserId;
    private final String selfUserId;
    private final RongCallCommon.CallMediaType mediaType;
    long activeTime;

    RongCallSession(String callId, String targetId, String callerUserId, String selfUserId, RongCallCommon.CallMediaType mediaType) {
        this.callId = callId;
        this.targetId = targetId;
        this.callerUserId = callerUserId;
        this.selfUserId = selfUserId;
        this.mediaType = mediaType;
    }

    public String getCallId() {
        return callId;
    }

    /** The other user. */
    public String getTargetId() {
        return targetId;
    }

    public String getCallerUserId() {
        return callerUserId;
    }

    public String getSelfUserId() {
        return selfUserId;
    }

    public RongCallCommon.CallMediaType getMediaType() {
        return mediaType;
    }

    /** When both sides joined; 0 while ringing. */
    public long getActiveTime() {
        return activeTime;
    }
}
