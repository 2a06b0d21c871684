/*
 * Shows an incoming-call popup over a given activity and routes the user's answer.
 * setReceiveListener registers a Rong received-call listener. For each incoming call, that
 * listener builds a PopupWindow near the top of the activity window and wires its two buttons:
 * accept opens AudioActivity as receiver with the session's target id, and refuse hangs up the
 * client's current session. It also registers a VoIP call listener that dismisses the popup when
 * the call disconnects or errors. The popup is captured by all three handlers, so whichever runs
 * first closes it.
 */
package com.zallalia.flowertour.main2.chatwindow.Listener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.zallalia.flowertour.R;
import com.zallalia.flowertour.main2.chatwindow.AudioActivity;

import io.rong.calllib.IRongCallListener;
import io.rong.calllib.IRongReceivedCallListener;
import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * 接收通话监听
 */

public class LocalReceiveCallListener {


    /**
     * Holds no state; nothing is registered until setReceiveListener is called with an activity.
     */
    public LocalReceiveCallListener() {

    }

    /**
     * The listener is set statically on RongCallClient and keeps this activity only weakly, so the
     * incoming-call popup is shown over the activity passed here while it is alive, and a finished
     * activity can be released.
     */
    public void setReceiveListener(final Activity activity) {
        final WeakReference<Activity> activityRef = new WeakReference<>(activity);

        RongCallClient.getInstance();
        RongCallClient.setReceivedCallListener(new IRongReceivedCallListener() {
            @Override
            public void onCheckPermission(RongCallSession rongCallSession) {


            }

            @Override
            public void onReceivedCall(final RongCallSession rongCallSession) {
                // The activity is resolved when each call arrives, not at registration, so the
                // check reflects its state at that moment. If it has been collected, is finishing
                // or is destroyed, the call gets no popup and is neither answered nor refused
                // here.
                final Activity activity = activityRef.get();
                if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }

                // Inflated from the application context with no parent, so the layout root's own
                // size params are not used; width and height come from the PopupWindow below. The
                // buttons' getContext() is therefore the application context, not the activity.
                View popupView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.pop_receive_call, null);
                final ImageView img_refuse = popupView.findViewById(R.id.img_refuse_call);
                ImageView img_receive = popupView.findViewById(R.id.img_receive_call);
                // Full display size in pixels, read from the activity's window manager.
                DisplayMetrics displayMetrics = new DisplayMetrics();
                WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                windowManager.getDefaultDisplay().getMetrics(displayMetrics);
                int mScreenWidth = displayMetrics.widthPixels;
                int mScreenHeight = displayMetrics.heightPixels;

                // Width is the screen width less 50 pixels, e.g. 1080 gives 1030. The 50 is raw
                // pixels, so the margin looks smaller on denser screens. Height wraps the layout.
                final PopupWindow popupWindow = new PopupWindow(popupView, mScreenWidth - 50, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Not focusable and not dismissed by outside touches, so the popup stays up until
                // one of the handlers below dismisses it.
                popupWindow.setFocusable(false);
                popupWindow.setOutsideTouchable(false);

                // Anchored to the activity's decor view at the top and pushed down by an eighth of
                // the screen height, e.g. 2160 gives 270 pixels.
                popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, mScreenHeight / 8);

                img_receive.setOnClickListener(new View.OnClickListener() {
                                                   @Override
                                                   public void onClick(View v) {

                                                       // Closes the popup before the call screen starts, so
                                                       // it is not left showing over the activity window.
                                                       popupWindow.dismiss();
                                                       // Only the incoming session's target id is passed
                                                       // on, under the key targetId, with type set to
                                                       // receiver.
                                                       String targetId = rongCallSession.getTargetId();
                                                       Intent intent = new Intent(v.getContext(), AudioActivity.class);
                                                       intent.putExtra("type", "receiver");
                                                       intent.putExtra("targetId", targetId);
                                                       // NEW_TASK lets the start go through from the
                                                       // popup's application context.
                                                       intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                       v.getContext().startActivity(intent);
                                                   }
                                               }
                );

                img_refuse.setOnClickListener(new View.OnClickListener() {

                                                  @Override
                                                  public void onClick(View v) {

                                                      popupWindow.dismiss();

                                                      // Hangs up whichever session the client reports as
                                                      // current, by its call id, rather than the captured
                                                      // rongCallSession. If the client or its session is
                                                      // null, only the popup closes.
                                                      if (RongCallClient.getInstance() != null && RongCallClient.getInstance().getCallSession() != null)

                                                          RongCallClient.getInstance().hangUpCall(RongCallClient.getInstance().getCallSession().getCallId());
                                                  }
                                              }
                );

                // Set once per incoming call so its callbacks can close this call's popup; only
                // the disconnect and error callbacks do anything.
                RongCallClient.getInstance().setVoIPCallListener(new IRongCallListener() {
                    @Override
                    public void onCallOutgoing(RongCallSession rongCallSession, SurfaceView surfaceView) {

                    }

                    @Override
                    public void onCallConnected(RongCallSession rongCallSession, SurfaceView surfaceView) {

                    }

                    @Override
                    public void onCallDisconnected(RongCallSession rongCallSession, RongCallCommon.CallDisconnectedReason callDisconnectedReason) {

                        // Runs when the call ends for any reason, such as the caller hanging up
                        // before an answer, so the popup does not outlive the call.
                        popupWindow.dismiss();

                    }

                    @Override
                    public void onRemoteUserRinging(String s) {

                    }

                    @Override
                    public void onRemoteUserJoined(String s, RongCallCommon.CallMediaType callMediaType, int i, SurfaceView surfaceView) {

                    }

                    @Override
                    public void onRemoteUserInvited(String s, RongCallCommon.CallMediaType callMediaType) {

                    }

                    @Override
                    public void onRemoteUserLeft(String s, RongCallCommon.CallDisconnectedReason callDisconnectedReason) {

                    }

                    @Override
                    public void onMediaTypeChanged(String s, RongCallCommon.CallMediaType callMediaType, SurfaceView surfaceView) {

                    }

                    @Override
                    public void onError(RongCallCommon.CallErrorCode callErrorCode) {

                        // A call error also removes the popup, so a failed call can no longer be
                        // answered from it.
                        popupWindow.dismiss();

                    }

                    @Override
                    public void onRemoteUserPublishVideoStream(String s, String s1, String s2, SurfaceView surfaceView) {

                    }

                    @Override
                    public void onRemoteUserUnpublishVideoStream(String s, String s1, String s2) {

                    }

                    @Override
                    public void onRemoteCameraDisabled(String s, boolean b) {

                    }

                    @Override
                    public void onRemoteMicrophoneDisabled(String s, boolean b) {

                    }

                    @Override
                    public void onNetworkSendLost(int i, int i1) {

                    }

                    @Override
                    public void onNetworkReceiveLost(String s, int i) {

                    }

                    @Override
                    public void onFirstRemoteVideoFrame(String s, int i, int i1) {

                    }

                    @Override
                    public void onAudioLevelSend(String s) {

                    }

                    @Override
                    public void onAudioLevelReceive(HashMap<String, String> hashMap) {

                    }
                });
            }
        });

    }



}
