/*
 * Puts server checks in front of chat actions: sending text, resending a message, finishing a
 * voice recording and resending a gift each ask the server first. The superclass behaviour runs
 * only when the reply has code 0 and type 0. Each check captures the action's saved fields when
 * asked, writes them back on reply and replays through the handler, which shows the balance dialog
 * or a toast on refusal. Phone and video calls get a balance check only when the stored gender
 * value is "0". Image, voice, video and gift open the extension's plugins at indexes 0 to 3 in
 * that order.
 */
package com.zallalia.flowertour.main2.chatwindow.chatinput.menufragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.zallalia.flowertour.PersonDetailsActivity;
import com.zallalia.flowertour.baseui.IView;
import com.zallalia.flowertour.dialog.InsufficientBalanceDialog;
import com.zallalia.flowertour.main2.chatwindow.plugin.GiftPlugin;
import com.zallalia.flowertour.main2.chatwindow.plugin.YcAudioPlugin;
import com.zallalia.flowertour.main2.chatwindow.plugin.YcVideoPlugin;
import com.zallalia.flowertour.main2.rong.ConversationFragment;
import com.zallalia.flowertour.main3.entity.BaseEntity;
import com.zallalia.flowertour.main3.utils.LogUtils;
import com.zallalia.flowertour.network.ApiEngine;
import com.zallalia.flowertour.network.BaseHttpObserver;
import com.zallalia.flowertour.network.ExceptionHandle;
import com.zallalia.flowertour.network.entity.main0.Page;
import com.zallalia.flowertour.utils.SharedPreStorageMgr;

import io.rong.callkit.entity.GiftEntity;
import io.rong.callkit.utils.SharedPreUserInfoRong;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.manager.AudioRecordManager;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@SuppressLint("ValidFragment")
public class YcConversationFragment extends ConversationFragment implements IView {

    /**
     * Handler code for an approved gift resend; it and code 0 are handled directly inside the
     * reply callback, while the refusal codes are posted to the queue and run later.
     */
    private static final int CAN_DO_GIFT = 4;

    /**
     * Message codes: 0 allowed, so replay the action named in obj; 1 insufficient balance; 2 the
     * other side has closed it; 3 verification failed; 4 gift allowed. Replays read the fields
     * message, v, event and text, which each reply sets back to what was stored when its check was
     * asked and then handles at once, so a newer call cannot change what an earlier check replays.
     */
    Handler handler = new Handler() {
        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any exception thrown by a branch, for example a ClassCastException from a non-String
            // obj, is caught and logged with a fixed text, so nothing reaches the caller or the
            // looper.
            try {
                if (msg.what == 0) {
                    // For code 0, obj names the replayed action: "resend" resends message,
                    // "sendVoice" passes the held ACTION_UP copy to the superclass, and any other
                    // value, as "send" is, sends text from v.
                    String objectStr = (String) msg.obj;
                    if (objectStr.equals("resend")) {
                        YcConversationFragment.super.onResendItemClick(message);
                    } else if (objectStr.equals("sendVoice")) {

                        LogUtils.showLog("我是验证了之后才发送的语音消息");
                        YcConversationFragment.super.onVoiceInputToggleTouch(v, event);
                    } else {
                        YcConversationFragment.super.onSendToggleClick(v, text);
                    }
                } else if (msg.what == 1) {
                    String objectStr = (String) msg.obj;
                    // gift checks send this without an obj
                    if ("sendVoice".equals(objectStr)) {
                        // The ACTION_UP that would finish the recording was kept from the
                        // superclass, so the recording begun by the earlier touch events is still
                        // open here and is ended through these two calls instead.
                        AudioRecordManager.getInstance().willCancelRecord();
                        AudioRecordManager.getInstance().stopRecord();
                    }
                    new InsufficientBalanceDialog(context).show();
                } else if (msg.what == 2) {
                    showToast("对方关闭");
                } else if (msg.what == 3) {
                    showToast("验证信息错误");
                } else if (msg.what == CAN_DO_GIFT ) {
                    YcConversationFragment.super.onResendItemClick(message);
                }
            } catch (Exception e) {
                LogUtils.showLog("发送信息错误");
            }
        }
    };
    /**
     * Set only by the four-argument constructor; the dialogs, the gift fallback, the balance check
     * and its observer use it, while the other paths call getContext().
     */
    private Context context;
    /**
     * Read once in onCreate: "video" or "voice" opens that call there; "message", "gift" and any
     * other value, including the empty default kept by the no-argument constructor, do nothing.
     */
    private String toDoType = "";
    /**
     * messageType and targetId set the conversation only on the new RongExtension that each
     * fallback plugin builds when the extension's plugin list is empty or null.
     */
    private Conversation.ConversationType messageType;
    private String targetId;
    /**
     * Last plugin passed to onPluginClicked, or the fallback audio or video plugin that startVoice
     * or startVideo built.
     */
    private IPluginModule pluginModule;
    /**
     * Text of the latest send press, held for the send check's replay.
     */
    private String text;

    /**
     * For the system to re-create the fragment (rotation, process death); ChatYcActivity then
     * replaces it with one built by the constructor below.
     */
    public YcConversationFragment() {
    }

    /**
     * Supplies a context, an initial action for onCreate and the conversation the fallback plugins
     * are bound to.
     */
    public YcConversationFragment(Context context, String toDoType, Conversation.ConversationType messageType, String targetId) {
        this.context = context;
        this.toDoType = toDoType;
        this.messageType = messageType;
        this.targetId = targetId;
    }

    @Override
    protected void hideReferenceView() {
        super.hideReferenceView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered on RongIM each time the view is created; only portrait clicks are handled
        // here, and the other callbacks return false.
        RongIM.setConversationClickListener(new RongIM.ConversationClickListener() {
            @Override
            public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
                // The own id read from stored account data is compared as a string with the
                // clicked user's id, so the stored value must be non-null.
                String userOwnId = SharedPreStorageMgr.getIntance().getStringValue("yykjandroidaccount", getContext(), "yykjandroidaccount_id");
                if (!userOwnId.equals(userInfo.getUserId())) {
                    Intent intent = new Intent(getContext(), PersonDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    // The id is parsed as a decimal int for the profile screen's "userID" extra,
                    // e.g. "1024" becomes 1024; a non-numeric id throws NumberFormatException.
                    int userid = Integer.valueOf(userInfo.getUserId());
                    bundle.putInt("userID", userid);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                // True is returned for every portrait click, including one on the user's own
                // portrait, which then opens nothing.
                return true;
            }

            @Override
            public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
                return false;
            }

            @Override
            public boolean onMessageClick(Context context, View view, io.rong.imlib.model.Message message) {
                return false;
            }

            @Override
            public boolean onMessageLinkClick(Context context, String s, io.rong.imlib.model.Message message) {
                return false;
            }

            @Override
            public boolean onMessageLongClick(Context context, View view, io.rong.imlib.model.Message message) {
                return false;
            }
        });
    }

    /**
     * Prefers the extension's plugin at index 3 whenever its list is non-empty; otherwise a
     * standalone GiftPlugin is clicked with a new RongExtension bound to messageType and targetId.
     * Both sendGift and setTodo come through here.
     */
    private void startGift() {
        hideReferenceView();
        if (mRongExtension.getPluginModules() != null && mRongExtension.getPluginModules().size() > 0) {
            mRongExtension.getPluginModules().get(3).onClick(this, mRongExtension);
        } else {
            IPluginModule giftPlugin = new GiftPlugin();
            RongExtension rongExtension = new RongExtension(context);
            rongExtension.setConversation(messageType, targetId);
            giftPlugin.onClick(this, rongExtension);
        }
    }

    private void showToast(String msg) {
        Toast.makeText(getContext(), msg + "", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void initFragment(Uri uri) {
        super.initFragment(uri);
    }

    @Override
    public void onPluginToggleClick(View v, ViewGroup extensionBoard) {
        super.onPluginToggleClick(v, extensionBoard);
    }

    @Override
    public void onPluginClicked(IPluginModule pluginModule, int position) {
        // Kept so the last clicked plugin stays reachable from this fragment; the fallbacks in
        // startVoice and startVideo overwrite it.
        this.pluginModule = pluginModule;

        super.onPluginClicked(pluginModule, position);

    }

    @Override
    public void sendImage() {
        super.sendImage();

        // After the superclass runs, the plugin at index 0 of a non-empty list is clicked; with no
        // plugins nothing more happens, unlike the voice, video and gift paths.
        if (mRongExtension.getPluginModules() != null && mRongExtension.getPluginModules().size() > 0) {
            mRongExtension.getPluginModules().get(0).onClick(this, mRongExtension);
        }
    }

    @Override
    public void sendGift() {
        super.sendGift();

        startGift();
    }

    @Override
    public void sendPhone() {
        super.sendPhone();
        // Order type 1 is a voice call; sendVideo passes 2.
        checkSend(1);
    }

    @Override
    public void sendVideo() {
        super.sendVideo();

        checkSend(2);
    }

    /**
     * The server is asked only when the stored gender value is "0"; any other value starts the
     * call at once. A type other than 1 or 2 starts nothing on either path.
     */
    private void checkSend(final int type) {
        //订单类型，1语音订单 2视频订单

        String userType = SharedPreUserInfoRong.getIntance().getStringValue("yykjandroidaccount", context, "yykjandroidaccount_gender");
        if (userType.equals("0")) {
            Page page = new Page();
            // The target id must parse as a decimal int to fill the request's recipient.
            page.setToUserId(Integer.valueOf(getTargetId()));
            page.setType(type);
            String token = SharedPreStorageMgr.getIntance().getStringValue("yykjandroidaccount", context, "yykjandroidaccount_token");

            // The request runs on a new thread and its reply is observed on the main thread, so
            // starting a call and showing the dialog or toasts happen on the UI thread.
            ApiEngine.getInstance().getApiService().isBlance(page, token)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseHttpObserver<BaseEntity>(context) {
                        // On error nothing is shown and no call starts.
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

                        }

                        @Override
                        public void onNext(BaseEntity baseEntity) {
                            super.onNext(baseEntity);
                            if (baseEntity != null) {
                                // Code 0 starts the requested call; any code other than 0 or 500
                                // is ignored.
                                if (baseEntity.getCode() == 0) {
                                    ///余额充足
                                    if (type == 1) {
                                        startVoice();
                                    } else if (type == 2) {
                                        startVideo();
                                    }
                                } else if (baseEntity.getCode() == 500) {

                                    // For code 500 the type picks the refusal: 0 shows the balance
                                    // dialog, 8 says the other side closed voice calls, 9 says the
                                    // same for video, and any other type shows the server's status
                                    // text when it is non-empty.
                                    if (baseEntity.getType() == 0) {
                                        new InsufficientBalanceDialog(context).show();
                                    } else if (baseEntity.getType() == 8) {
                                        showToast("对方关闭语音通话");
                                    } else if (baseEntity.getType() == 9) {
                                        showToast("对方关闭视频通话");
                                    } else {
                                        if (!TextUtils.isEmpty(baseEntity.getStatus())) {
                                            showToast(baseEntity.getStatus());
                                        }
                                    }
                                }
                            }
                        }
                    });
        } else {
            if (type == 1) {
                startVoice();
            } else if (type == 2) {
                startVideo();
            }
        }
    }

    @Override
    public void onEmoticonToggleClick(View v, ViewGroup extensionBoard) {
        super.onEmoticonToggleClick(v, extensionBoard);
    }

    /**
     * The initial action runs here with exceptions caught and printed, so a failed start does not
     * stop the fragment from being created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            if (toDoType.equals("video")) {
                startVideo();
            } else if (toDoType.equals("voice")) {
                startVoice();
            } else if (toDoType.equals("message")) {
            } else if (toDoType.equals("gift")) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clicks the plugin at index 1 of a non-empty list, else builds a YcAudioPlugin on a new
     * RongExtension bound to messageType and targetId and keeps it in pluginModule.
     */
    public void startVoice() {

        if (mRongExtension.getPluginModules() != null && mRongExtension.getPluginModules().size() > 0) {
            mRongExtension.getPluginModules().get(1).onClick(this, mRongExtension);
        } else {
            pluginModule = new YcAudioPlugin();
            RongExtension rongExtension = new RongExtension(getContext());
            rongExtension.setConversation(messageType, targetId);
            pluginModule.onClick(this, rongExtension);
        }
    }

    /**
     * Copy of the latest voice touch event; only an ACTION_UP copy is replayed after the check.
     */
    private MotionEvent event;
    /**
     * Message of the latest resend press, restored by whichever check answers before it is
     * replayed.
     */
    private io.rong.imlib.model.Message message;

    @Override
    public void onResendItemClick(io.rong.imlib.model.Message message) {
        this.message = message;
        // Gift messages go through the gift check with the gift's id, read by casting the content
        // to GiftEntity; every other message goes through the message check tagged "resend".
        if (message.getObjectName().equals("app:GiftMsg")) {
            GiftEntity giftEntity = (GiftEntity) message.getContent();
            canDoCall(this,  giftEntity.getGiftId());
        } else {
            canDoCall(this, getTargetId(), "resend");
        }

    }


    /**
     * Asks the server whether the gift may be sent to the target. Example: a reply of code 0 and
     * type 0 restores the captured message and code 4 resends it at once; type 1 posts the balance
     * dialog with no obj, type 2 posts the closed toast, and a non-zero code does nothing.
     */
    private void canDoCall(Fragment fragment, int giftId) {
        final io.rong.imlib.model.Message resent = message;
        Page page = new Page();
        page.setGiftId(giftId);
        page.setToUserId(Integer.valueOf(getTargetId()));
        String token = SharedPreStorageMgr.getIntance().getStringValue("yykjandroidaccount", fragment.getContext(), "yykjandroidaccount_token");
        ApiEngine.getInstance().getApiService().isGift(page, token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<BaseEntity>(fragment.getContext()) {
                    // A failed request posts code 3, the verification-failed toast.
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        Message message = Message.obtain();
                        message.what = 3;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        super.onNext(baseEntity);
                        if (baseEntity != null && baseEntity.getCode() == 0) {
                            if (baseEntity.getType() == 0) {
                                YcConversationFragment.this.message = resent;
                                Message message = Message.obtain();

                                message.what = CAN_DO_GIFT;
                                // Handled directly, not posted, so the resend runs within this
                                // callback while message still holds the restored value.
                                handler.handleMessage(message);

                            } else if (baseEntity.getType() == 1) {
                                Message message = Message.obtain();
                                message.what = 1;
                                handler.sendMessage(message);
                            } else if (baseEntity.getType() == 2) {
                                Message message = Message.obtain();
                                message.what = 2;
                                handler.sendMessage(message);
                            }
                        }
                    }
                });
    }

    /**
     * Latest view from a send press or a voice touch, shared by both replays.
     */
    private View v;
    @Override
    public void onVoiceInputToggleTouch(View v, MotionEvent event) {
        this.v = v;
        // A copy: the framework recycles the event after this call, and ACTION_UP is replayed later.
        this.event = MotionEvent.obtain(event);

        LogUtils.showLog("----------onVoiceInputToggleTouch---------" + event.getAction());
        // Only ACTION_UP waits for the server. Down and move go straight to super, so recording
        // starts at once. The finish is replayed with the saved v and event copy.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            canDoCall(this, getTargetId(), "sendVoice");

        } else {
            super.onVoiceInputToggleTouch(v, event);
        }

    }

    /**
     * Created on the first showProgress call and reused after; being cancelable, it can also be
     * closed with the back key.
     */
    protected ProgressDialog mProgressDialog;

    @Override
    public void showProgress(String msg) {
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog.show(getContext(), null, msg);
            mProgressDialog.setCancelable(true);
            mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                }
            });
        } else {
            // A reused dialog gets the new message and is shown again if it was dismissed or
            // cancelled.
            mProgressDialog.setMessage(msg);
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        }
    }

    /**
     * The resource-id variant does nothing, so callers using it see no dialog.
     */
    @Override
    public void showProgress(int msgResID) {

    }

    @Override
    public void dismissProgress() {
        // Does nothing when no dialog was made or it is already hidden; the instance is kept for
        // reuse.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Reset to false when a message check answers or fails.
     */
    boolean sending = false;

    @Override
    public void onSendToggleClick(View v, String text) {
        // v and text are stored before the check is asked, which keeps them for its reply.
        this.v = v;
        this.text = text;
        canDoCall(this, getTargetId(), "send");
    }

    /**
     * Asks the server whether the user may message reciveId; from is "send", "resend" or
     * "sendVoice" and becomes the replay tag. Example: a "sendVoice" reply of code 0 and type 0
     * restores v and the ACTION_UP copy and passes them to the superclass; type 1 posts code 1
     * with the tag, so the open recording is ended before the balance dialog.
     */
    private void canDoCall(Fragment fragment, String reciveId, String from) {
        final View sentV = v;
        final String sentText = text;
        final MotionEvent sentEvent = event;
        final io.rong.imlib.model.Message resent = message;
        Page page = new Page();
        page.setToUserId(Integer.valueOf(reciveId));
        String token = SharedPreStorageMgr.getIntance().getStringValue("yykjandroidaccount", fragment.getContext(), "yykjandroidaccount_token");
        ApiEngine.getInstance().getApiService().isMessage(page, token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<BaseEntity>(fragment.getContext()) {
                    // On failure the progress dialog is closed and code 3 is posted; nothing is
                    // replayed.
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        sending = false;
                        dismissProgress();
                        Message message = Message.obtain();
                        message.what = 3;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        super.onNext(baseEntity);
                        // The progress dialog closes on every reply before the code is checked; a
                        // non-zero code or a type other than 0, 1 and 2 does nothing more.
                        dismissProgress();
                        sending = false;
                        if (baseEntity != null && baseEntity.getCode() == 0) {
                            if (baseEntity.getType() == 0) {
                                v = sentV;
                                text = sentText;
                                event = sentEvent;
                                YcConversationFragment.this.message = resent;
                                Message message = Message.obtain();
                                message.what = 0;
                                message.obj = from;
                                handler.handleMessage(message);
                            } else if (baseEntity.getType() == 1) {
                                Message message = Message.obtain();
                                message.what = 1;
                                // The tag is passed so a refused "sendVoice" ends the open
                                // recording; code 2 below carries no tag.
                                message.obj = from;
                                handler.sendMessage(message);
                            } else if (baseEntity.getType() == 2) {
                                Message message = Message.obtain();
                                message.what = 2;

                                handler.sendMessage(message);
                            }
                        }
                    }
                });

    }

    /**
     * Clicks the plugin at index 2 of a non-empty list, else builds a YcVideoPlugin on a new
     * RongExtension bound to messageType and targetId and keeps it in pluginModule.
     */
    public void startVideo() {

        if (mRongExtension.getPluginModules() != null && mRongExtension.getPluginModules().size() > 0) {
            mRongExtension.getPluginModules().get(2).onClick(this, mRongExtension);
        } else {
            pluginModule = new YcVideoPlugin();
            RongExtension rongExtension = new RongExtension(getContext());
            rongExtension.setConversation(messageType, targetId);
            pluginModule.onClick(this, rongExtension);
        }
    }

    /**
     * Whatever operate holds, this opens the gift plugin through startGift.
     */
    public void setTodo(String operate) {
        startGift();
    }
}
