// Stand-in for the call SDK's RongCallClient: 1-to-1 calls signalled through the IM relay (invite, accept, hang-up); no media.
package io.rong.calllib;

import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

import java.util.UUID;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class RongCallClient {
    private static final String INVITE = RongIMClient.CALL_SIGNAL_PREFIX + "Invite";
    private static final String ACCEPT = RongIMClient.CALL_SIGNAL_PREFIX + "Accept";
    private static final String HANGUP = RongIMClient.CALL_SIGNAL_PREFIX + "Hangup";
    /** The call kit's screen, opened for an invite when the app set no received-call listener. */
    private static final String CALL_SCREEN = "io.rong.callkit.SingleCallActivity";

    private static final RongCallClient INSTANCE = new RongCallClient();
    private static IRongReceivedCallListener receivedCallListener;

    private IRongCallListener voipListener;
    private Runnable stateObserver;
    private RongCallSession session;

    public static RongCallClient getInstance() {
        return INSTANCE;
    }

    public static void setReceivedCallListener(IRongReceivedCallListener listener) {
        receivedCallListener = listener;
    }

    public void setVoIPCallListener(IRongCallListener listener) {
        voipListener = listener;
    }

    /** Run (main thread) after every change of the current call; the call screen uses it. */
    public void setCallStateObserver(Runnable observer) {
        stateObserver = observer;
    }

    public Runnable getCallStateObserver() {
        return stateObserver;
    }

    /** The current call, or null when there is none. */
    public RongCallSession getCallSession() {
        return session;
    }

    /** Invites the target; null when a call is already going on or the IM client is not connected. */
    public RongCallSession startCall(String targetId, RongCallCommon.CallMediaType mediaType) {
        String self = RongIMClient.getInstance().getCurrentUserId();
        if (session != null || self == null) {
            return null;
        }
        final RongCallSession call = new RongCallSession(UUID.randomUUID().toString(), targetId, self, self, mediaType);
        session = call;
        signal(targetId, INVITE, call.getCallId(), "mediaType", mediaType.name(), new RongIMClient.ResultCallback<Long>() {
            @Override
            public void onSuccess(Long sentTime) {
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (session == call) {
                    session = null;
                    if (voipListener != null) {
                        voipListener.onError(RongCallCommon.CallErrorCode.NETWORK_ERROR);
                    }
                    changed();
                }
            }
        });
        if (voipListener != null) {
            voipListener.onCallOutgoing(call, null);
        }
        changed();
        return call;
    }

    public void acceptCall(String callId) {
        RongCallSession call = session;
        if (call == null || !call.getCallId().equals(callId) || call.activeTime != 0
                || call.getCallerUserId().equals(call.getSelfUserId())) {
            return;
        }
        signal(call.getTargetId(), ACCEPT, callId, null, null, null);
        call.activeTime = System.currentTimeMillis();
        if (voipListener != null) {
            voipListener.onCallConnected(call, null);
        }
        changed();
    }

    public void hangUpCall(String callId) {
        RongCallSession call = session;
        if (call == null || !call.getCallId().equals(callId)) {
            return;
        }
        signal(call.getTargetId(), HANGUP, callId, null, null, null);
        end(call.activeTime != 0 ? RongCallCommon.CallDisconnectedReason.HANGUP
                : call.getCallerUserId().equals(call.getSelfUserId()) ? RongCallCommon.CallDisconnectedReason.CANCEL
                : RongCallCommon.CallDisconnectedReason.REJECT);
    }

    /** A call signal fetched from the relay (main thread). */
    public void onSignal(String from, String objectName, String json) {
        JSONObject body;
        try {
            body = new JSONObject(json);
        } catch (Exception e) {
            return;
        }
        String callId = body.optString("callId");
        RongCallSession call = session;
        if (INVITE.equals(objectName)) {
            if (call != null) {
                signal(from, HANGUP, callId, "busy", "true", null);
                return;
            }
            session = new RongCallSession(callId, from, from, RongIMClient.getInstance().getCurrentUserId(),
                    RongCallCommon.CallMediaType.valueOf(body.optString("mediaType", "AUDIO")));
            if (receivedCallListener != null) {
                receivedCallListener.onReceivedCall(session);
            } else {
                Context context = RongIMClient.getContext();
                context.startActivity(new Intent().setClassName(context, CALL_SCREEN).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
            changed();
        } else if (call == null || !call.getCallId().equals(callId)) {
            return;
        } else if (ACCEPT.equals(objectName) && call.activeTime == 0) {
            call.activeTime = System.currentTimeMillis();
            if (voipListener != null) {
                voipListener.onRemoteUserJoined(from, call.getMediaType(), 0, null);
                voipListener.onCallConnected(call, null);
            }
            changed();
        } else if (HANGUP.equals(objectName)) {
            RongCallCommon.CallDisconnectedReason reason = body.optBoolean("busy")
                    ? RongCallCommon.CallDisconnectedReason.REMOTE_BUSY_LINE
                    : call.activeTime != 0 ? RongCallCommon.CallDisconnectedReason.REMOTE_HANGUP
                    : call.getCallerUserId().equals(call.getSelfUserId()) ? RongCallCommon.CallDisconnectedReason.REMOTE_REJECT
                    : RongCallCommon.CallDisconnectedReason.REMOTE_CANCEL;
            if (voipListener != null) {
                voipListener.onRemoteUserLeft(from, reason);
            }
            end(reason);
        }
    }

    /** The IM connection ended: so does the call. */
    public void onDisconnected() {
        if (session != null) {
            end(RongCallCommon.CallDisconnectedReason.HANGUP);
        }
    }

    private void end(RongCallCommon.CallDisconnectedReason reason) {
        RongCallSession call = session;
        session = null;
        if (voipListener != null) {
            voipListener.onCallDisconnected(call, reason);
        }
        changed();
    }

    private void changed() {
        if (stateObserver != null) {
            stateObserver.run();
        }
    }

    private void signal(String to, String objectName, String callId, String key, String value, RongIMClient.ResultCallback<Long> callback) {
        String json;
        try {
            json = new JSONObject().put("callId", callId).putOpt(key, value).toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        RongIMClient.getInstance().send(to, Conversation.ConversationType.PRIVATE, objectName, json,
                callback != null ? callback : new RongIMClient.ResultCallback<Long>() {
                    @Override
                    public void onSuccess(Long sentTime) {
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
    }
}
