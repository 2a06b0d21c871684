// Stand-in for the call SDK's RongCallCommon: media types, why a call ended, call errors.
package io.rong.calllib;

public class RongCallCommon {
    public enum CallMediaType { AUDIO, VIDEO }

    public enum CallDisconnectedReason { CANCEL, REJECT, HANGUP, REMOTE_CANCEL, REMOTE_REJECT, REMOTE_HANGUP, REMOTE_BUSY_LINE }

    public enum CallErrorCode { NETWORK_ERROR }
}
