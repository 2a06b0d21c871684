// Part of the call kit stand-in: the plain 1-to-1 call screen (who, audio or video, state; accept and hang-up), no media.
package io.rong.callkit;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.callkit.manage.SingleCallClickManager;
import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

/**
 * Only the callee's name, media type, state and accept and hang-up buttons are shown; the call
 * kit's screen also shows portraits and video and has mute and speaker controls.
 */
public class SingleCallActivity extends Activity {
    private final Runnable observer = this::refresh;
    private String callId;
    private boolean incoming;
    private TextView state;
    private Button accept;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RongCallSession session = RongCallClient.getInstance().getCallSession();
        if (session == null) {
            finish();
            return;
        }
        callId = session.getCallId();
        incoming = !session.getCallerUserId().equals(session.getSelfUserId());
        UserInfo user = RongIM.getInstance().getUserInfo(session.getTargetId());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView who = new TextView(this);
        who.setText(user != null && user.getName() != null ? user.getName() : session.getTargetId());
        who.setTextSize(22);
        TextView media = new TextView(this);
        media.setText(session.getMediaType() == RongCallCommon.CallMediaType.AUDIO ? "语音通话" : "视频通话");
        state = new TextView(this);
        accept = new Button(this);
        accept.setText("接听");
        accept.setOnClickListener(v -> {
            SingleCallClickManager.OnClickListener listener = SingleCallClickManager.getInstance().getOnClickListener();
            if (listener != null) {
                listener.onReceiveBtnClick(v);
            } else {
                RongCallClient.getInstance().acceptCall(callId);
            }
        });
        Button hangUp = new Button(this);
        hangUp.setText("挂断");
        hangUp.setOnClickListener(v -> RongCallClient.getInstance().hangUpCall(callId));
        for (View view : new View[]{who, media, state, accept, hangUp}) {
            root.addView(view);
        }
        setContentView(root);
        RongCallClient.getInstance().setCallStateObserver(observer);
        refresh();
    }

    private void refresh() {
        RongCallSession session = RongCallClient.getInstance().getCallSession();
        if (session == null || !session.getCallId().equals(callId)) {
            state.setText("通话结束");
            finish();
            return;
        }
        boolean active = session.getActiveTime() != 0;
        state.setText(active ? "通话中" : incoming ? "邀请你通话" : "正在呼叫...");
        accept.setVisibility(incoming && !active ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (RongCallClient.getInstance().getCallStateObserver() == observer) {
            RongCallClient.getInstance().setCallStateObserver(null);
        }
    }
}
