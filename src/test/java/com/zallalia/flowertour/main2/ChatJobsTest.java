/*
 * Robolectric tests that drive the chat side of the app: the messages tab's conversation list,
 * text messages charged in diamonds, voice and video calls gated by a balance check, and gifts.
 * Each test logs accounts in through Backend, connects the IM client and opens the main screen
 * with startApp. It then pushes messages in through Backend.server.relay and polls with
 * Backend.idleUntil until the screen or the IM client reaches the expected state. What the app
 * sent out is checked by fetching the relay's inbox over HTTP, from the base URL in the
 * flowertour.server system property. Backend.closeScreens runs after every test.
 */
package com.zallalia.flowertour.main2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zallalia.flowertour.Backend;
import com.zallalia.flowertour.MainActivity;
import com.zallalia.flowertour.PersonDetailsActivity;
import com.zallalia.flowertour.R;
import com.zallalia.flowertour.dialog.InsufficientBalanceDialog;
import com.zallalia.flowertour.main3.MyJobsTest;
import com.zallalia.flowertour.main2.chatwindow.ChatYcActivity;
import com.zallalia.flowertour.network.entity.login.Login0ActSubmitResultEntityUserBean;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import io.rong.callkit.SingleCallActivity;
import io.rong.callkit.utils.SharedPreUserInfoRong;
import io.rong.calllib.RongCallClient;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import static com.zallalia.flowertour.Backend.dialog;
import static com.zallalia.flowertour.Backend.find;
import static com.zallalia.flowertour.Backend.follow;
import static com.zallalia.flowertour.Backend.openMain;
import static com.zallalia.flowertour.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {
    @After
    public void closeScreens() {
        // Runs after every test so that the next test starts without this test's screens still
        // open.
        Backend.closeScreens();
    }

    /**
     * Static, so all tests in the JVM share it. It is added to the clock, so two calls within the
     * same 10 ms tick still get different numbers.
     */
    private static int nextMobile = 0;

    /** A mobile no other test uses: a new user of the backend stand-in. */
    private static String mobile() {
        // For example, if currentTimeMillis()/10 + nextMobile is 12345678, the remainder is
        // 345678, and the result is "13950345678". Small remainders are zero-padded to six digits,
        // so the number always has 11 digits. Numbers repeat after 1,000,000 ticks, which is
        // 10,000 seconds.
        return "13950" + String.format("%06d", (System.currentTimeMillis() / 10 + nextMobile++) % 1000000);
    }

    /** The app's user logged in and the IM client connected, as the login screen does; then the main screen as the app opens it. */
    private static MainActivity startApp(Login0ActSubmitResultEntityUserBean me) {
        // The connection is made before the main screen opens, so the screen finds a logged-in
        // user and a connected IM client.
        Backend.connect(me);
        return openMain();
    }

    /** The row's view at a list position (0 is the refresh header). */
    private static View row(ListView list, int position) {
        // A null convertView makes the adapter build a fresh row from its current data, even when
        // that row is not laid out as a child of the list.
        return list.getAdapter().getView(position, null, list);
    }

    /** The chat screen with the user, opened as the messages tab opens it. */
    private static ChatYcActivity openChat(Activity from, String targetId) {
        // The "message" type is the same extra that the messages tab's row puts on its intent, as
        // the j15 test asserts.
        ChatYcActivity.start(from, "", targetId, Conversation.ConversationType.PRIVATE, "message", null);
        ChatYcActivity chat = follow(from, ChatYcActivity.class);
        // The nickname fills in only once the other user's data has arrived. Tests that send wait
        // for this before typing.
        Backend.idleUntil(() -> !((TextView) chat.findViewById(R.id.tv_MainNickName)).getText().toString().isEmpty());
        return chat;
    }

    /** Types the text into the chat's input bar and taps 发送. */
    private static void send(ChatYcActivity chat, String text) {
        View screen = chat.getWindow().getDecorView();
        find(screen, EditText.class, null).setText(text);
        // The tap goes through the button's own listener, so the app's full send path runs,
        // including its balance check.
        find(screen, Button.class, "发送").performClick();
    }

    private static List<Message> history(String targetId) {
        // Reads the local IM store for the private conversation. Tests use its size and each
        // message's SentStatus to tell whether anything left.
        return RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, targetId);
    }

    private static boolean balanceDialogShown() {
        // Both a missing dialog (null) and any other dialog give false.
        return dialog() instanceof InsufficientBalanceDialog;
    }

    /** Waits until the relay has handed the user a message of that object name whose content starts so. */
    private static void awaitInbox(String userId, String objectName, String contentStart) {
        // idleUntil retries this lambda until it returns true, and each try fetches the inbox
        // again. Because inbox takes messages out, a matching message fetched on a try is only
        // seen on that try.
        Backend.idleUntil(() -> {
            try {
                JSONArray list = inbox(userId);
                for (int i = 0; i < list.length(); i++) {
                    JSONObject m = list.getJSONObject(i);
                    // A prefix match is used because the relay's content may carry more fields
                    // after the expected start. For example, a gift's JSON continues past
                    // giftName.
                    if (m.getString("objectName").equals(objectName) && m.getString("content").startsWith(contentStart)) {
                        return true;
                    }
                }
                return false;
            } catch (Exception e) {
                // Wraps the HTTP and JSON checked exceptions so the lambda needs no throws clause,
                // and the test fails with the cause.
                throw new AssertionError(e);
            }
        });
    }

    private static void invite(String callerId, String calleeId, String mediaType) {
        // The callId is built from the caller's id, so caller 10001 gives "call-10001". Later
        // tests match stub:CallAccept and stub:CallHangup contents by this same prefix.
        Backend.server.relay.send(callerId, calleeId, "stub:CallInvite", "{\"callId\":\"call-" + callerId + "\",\"mediaType\":\"" + mediaType + "\"}");
        // A call session appears once the call client has taken in the invite.
        Backend.idleUntil(() -> RongCallClient.getInstance().getCallSession() != null);
    }

    /** The app started for me, the caller's call coming in, and 接听 tapped on the call screen. */
    private static void answerIncoming(String callerId, Login0ActSubmitResultEntityUserBean me, String mediaType) {
        startApp(me);
        invite(callerId, "" + me.getId(), mediaType);
        // The call screen is taken from the application, because an incoming call is not started
        // by any of the test's screens.
        SingleCallActivity call = follow(RuntimeEnvironment.getApplication(), SingleCallActivity.class);
        find(call.getWindow().getDecorView(), Button.class, "接听").performClick();
    }

    /** What the relay holds for the user (taken out, as that user's client would fetch it). */
    private static JSONArray inbox(String userId) throws Exception {
        // The request is a plain GET with the user id as a query parameter. If the
        // flowertour.server property is unset, the URL begins with "null" and the constructor
        // throws.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("flowertour.server") + "/im/fetch?userId=" + userId).openConnection();
        // The "\\A" delimiter makes next() return the whole body as one token. An empty body makes
        // next() throw NoSuchElementException. Try-with-resources closes both the scanner and the
        // stream.
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            // The body must be a JSON object with a "list" array.
            return new JSONObject(s.next()).getJSONArray("list");
        }
    }

    @Test
    public void j15_messagesTabListsNewChatWithRedDotClearsAndOpensIt() {
        Login0ActSubmitResultEntityUserBean me = Backend.login(mobile(), 0);
        MainActivity main = startApp(me);
        View dot = main.findViewById(R.id.img_show_new_message);
        ListView list = main.findViewById(R.id.swipe);
        // The message comes from 10001 to this account, as if another user had written.
        Backend.server.relay.send("10001", "" + me.getId(), "RC:TxtMsg", "{\"content\":\"你好\"}");
        // A count of 3 means the refresh header, one conversation and the trailing row. The unread
        // dot has to show before the messages tab is even opened.
        Backend.idleUntil(() -> list.getAdapter().getCount() == 3 && dot.getVisibility() == View.VISIBLE);

        ((ViewGroup) main.findViewById(R.id.main_jptabbar)).getChildAt(1).performClick();
        Backend.idleUntil(() -> text(row(list, 1), R.id.tv_conversation_name).equals("小雨"));
        assertEquals("你好", text(row(list, 1), R.id.tv_conversation_content));
        // One unread message, the single text that was sent.
        assertEquals("1", text(row(list, 1), R.id.tv_conversation_unread));
        assertEquals(View.VISIBLE, dot.getVisibility());

        // Clearing unread has to hide both the row's badge and the tab's dot.
        main.findViewById(R.id.tv_clearMessageUnRead).performClick();
        Backend.idleUntil(() -> row(list, 1).findViewById(R.id.tv_conversation_unread).getVisibility() == View.GONE);
        assertEquals(View.GONE, dot.getVisibility());

        // a tap on the refresh header opens nothing; a tap on the row opens the chat with that user
        while (shadowOf(main).getNextStartedActivity() != null) ;
        // Position 0 is the refresh header, and its tap must start nothing.
        list.performItemClick(row(list, 0), 0, 0);
        assertNull(shadowOf(main).getNextStartedActivity());
        list.performItemClick(row(list, 1), 1, 0);
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatYcActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("10001", chat.getStringExtra("targetid"));
        assertEquals("message", chat.getStringExtra("type"));

        // the connection status shows while the IM client is not connected
        RongIMClient.getInstance().disconnect();
        TextView status = main.findViewById(R.id.now_status);
        Backend.idleUntil(() -> status.getVisibility() == View.VISIBLE && status.getText().toString().equals("已断开"));
    }

    @Test
    public void j15_deleteRemovesJustThatConversation() {
        Login0ActSubmitResultEntityUserBean me = Backend.login(mobile(), 0);
        MainActivity main = startApp(me);
        ListView list = main.findViewById(R.id.swipe);
        Backend.server.relay.send("10001", "" + me.getId(), "RC:TxtMsg", "{\"content\":\"你好\"}");
        // Waiting for each conversation before sending the next fixes their order: 10001 is the
        // older one and 10002 the newer.
        Backend.idleUntil(() -> list.getAdapter().getCount() == 3);
        Backend.server.relay.send("10002", "" + me.getId(), "RC:TxtMsg", "{\"content\":\"在吗\"}");
        Backend.idleUntil(() -> list.getAdapter().getCount() == 4);
        ((ViewGroup) main.findViewById(R.id.main_jptabbar)).getChildAt(1).performClick();
        // Runs the tab's pending work so the swipe rows are laid out before one is searched.
        shadowOf(Looper.getMainLooper()).idle();

        // 删除 in the swipe menu of the second row (the older chat, with 小雨)
        find(list.getChildAt(2), TextView.class, "删除").performClick();
        // A count of 3 left means the header, one conversation and the trailing row.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals(3, list.getAdapter().getCount());
        // Reloads the list from the IM client. A count still at 3 shows the conversation was
        // removed there too, not only from the adapter.
        Backend.fragment(main, NewsFragment.class).getConversationList(); // as the IM side lists them now
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, list.getAdapter().getCount());
        // The remaining conversation at position 1 is the newer one, from 10002.
        assertEquals("10002", ((Conversation) list.getAdapter().getItem(1)).getTargetId());
    }

    @Test
    public void j16_chatSendsTextAfterIsMessageAllows() throws Exception {
        String mobile = mobile();
        // The other side is a fresh gender 1 account, passed to the chat as a string id.
        String otherId = "" + Backend.login(mobile, 1).getId();
        ChatYcActivity chat = openChat(startApp(Backend.login("13800000005", 0)), otherId);
        // An 11-digit mobile's substring(7) is its last four digits, so "13950345678" shows as
        // "用户5678".
        assertEquals("用户" + mobile.substring(7), ((TextView) chat.findViewById(R.id.tv_MainNickName)).getText().toString());
        // The balance is read from the server before sending, so the charge can be measured.
        int diamonds = MyJobsTest.me().getRechargecoins();

        send(chat, ""); // nothing typed: no send, nothing charged
        send(chat, "你好呀");
        // A history of exactly one message also shows that the empty send added nothing.
        Backend.idleUntil(() -> history(otherId).size() == 1 && history(otherId).get(0).getSentStatus() == Message.SentStatus.SENT);
        awaitInbox(otherId, "RC:TxtMsg", "{\"content\":\"你好呀\"}");
        // One send costs 2 diamonds. The empty send must not have been charged.
        assertEquals(diamonds - 2, MyJobsTest.me().getRechargecoins()); // one message's price
    }

    @Test
    public void j16_twoTextsSentBeforeTheFirstCheckAnswersAreBothSent() {
        String otherId = "" + Backend.login(mobile(), 1).getId();
        ChatYcActivity chat = openChat(startApp(Backend.login("13800000005", 0)), otherId);
        send(chat, "第一条");
        send(chat, "第二条");
        Backend.idleUntil(() -> history(otherId).size() == 2 && history(otherId).get(0).getSentStatus() == Message.SentStatus.SENT
                && history(otherId).get(1).getSentStatus() == Message.SentStatus.SENT);
        // The comparison uses sets because only the contents matter here, not their order in the
        // history.
        assertEquals(new HashSet<>(Arrays.asList("第一条", "第二条")), new HashSet<>(Arrays.asList(
                ((TextMessage) history(otherId).get(0).getContent()).getContent(), ((TextMessage) history(otherId).get(1).getContent()).getContent())));
    }

    @Test
    public void j16_chatStillSendsAfterTheScreenIsRecreated() {
        String otherId = "" + Backend.login(mobile(), 1).getId();
        MainActivity main = startApp(Backend.login("13800000005", 0));
        ChatYcActivity.start(main, "", otherId, Conversation.ConversationType.PRIVATE, "message", null);
        // A controller is used so that chat.get() returns the new instance after recreate. A plain
        // reference would still point to the destroyed activity.
        ActivityController<ChatYcActivity> chat = Backend.screen(ChatYcActivity.class, Backend.started(main, ChatYcActivity.class));
        chat.recreate(); // as after a rotation
        // Waits on the recreated screen, which loads the user's data again.
        Backend.idleUntil(() -> !text(chat.get(), R.id.tv_MainNickName).isEmpty());
        send(chat.get(), "你好");
        Backend.idleUntil(() -> history(otherId).size() == 1 && history(otherId).get(0).getSentStatus() == Message.SentStatus.SENT);
    }

    @Test
    public void j16_moreMenuNeedsTheUsersDataAndItsHomeIsTheChatsUser() {
        MainActivity main = startApp(Backend.login(mobile(), 0));
        // the user's data could not be fetched: tapping 更多 opens nothing
        MyJobsTest.whileServerAnswers("/api/appuser/getUserInfoById", 502, "{}", () -> {
            ChatYcActivity.start(main, "", "10001", Conversation.ConversationType.PRIVATE, "message", null);
            Backend.click(follow(main, ChatYcActivity.class), R.id.top_right_0);
            // No popup shows, because the menu needs that data.
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        });

        // a user the server no longer has: the menu's 主页 opens that id's profile
        ChatYcActivity.start(main, "", "999999", Conversation.ConversationType.PRIVATE, "message", null);
        ChatYcActivity chat = follow(main, ChatYcActivity.class);
        // Taps 更多 on each try until a popup shows, since the menu only opens once the user's data
        // has come back.
        Backend.idleUntil(() -> {
            Backend.click(chat, R.id.top_right_0);
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.tv_home).performClick();
        // The profile gets the chat's target id as an int extra. The default of 0 would show that
        // no extra was set.
        assertEquals(999999, Backend.started(chat, PersonDetailsActivity.class).getIntExtra("userID", 0));
    }

    @Test
    public void j16_sendingWithNoDiamondsShowsBalanceDialogAndSendsNothing() throws Exception {
        // A fresh account has no diamonds, which is the condition this test needs.
        ChatYcActivity chat = openChat(startApp(Backend.login(mobile(), 0)), "10004");
        send(chat, "你好");
        Backend.idleUntil(ChatJobsTest::balanceDialogShown);
        // Nothing reaches the IM store when the balance check refuses.
        assertEquals(0, history("10004").size());
    }

    @Test
    public void j17_voiceCallFromChatRingsTheOtherUser() {
        String otherId = "" + Backend.login(mobile(), 1).getId();
        ChatYcActivity chat = openChat(startApp(Backend.login("13800000005", 0)), otherId);
        chat.findViewById(R.id.tv_send_phone).performClick();
        // A session appears once the call client has placed the call.
        Backend.idleUntil(() -> RongCallClient.getInstance().getCallSession() != null);
        assertEquals(SingleCallActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
        assertEquals(otherId, RongCallClient.getInstance().getCallSession().getTargetId());
        // The callee's inbox must hold the invite, so the call was signalled to the other user and
        // not only set up locally.
        awaitInbox(otherId, "stub:CallInvite", "{\"callId\"");
    }

    @Test
    public void j17_videoCallToUserWithVideoCallsOffIsRefused() {
        // Account 10003 has its video calls turned off, so the call is refused before any session
        // exists.
        ChatYcActivity chat = openChat(startApp(Backend.login("13800000005", 0)), "10003");
        chat.findViewById(R.id.tv_send_video).performClick();
        Backend.idleUntil(() -> "对方关闭视频通话".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(RongCallClient.getInstance().getCallSession());
    }

    @Test
    public void j17_incomingCallAnsweredAfterBalanceCheckThenForceHangupEndsIt() {
        String callerId = "" + Backend.login(mobile(), 1).getId();
        Login0ActSubmitResultEntityUserBean me = Backend.login("13800000005", 0);
        answerIncoming(callerId, me, "AUDIO");
        // The active time becomes non-zero once the call is connected, which happens only after
        // the balance check passes.
        Backend.idleUntil(() -> RongCallClient.getInstance().getCallSession().getActiveTime() != 0);
        // The caller must receive the accept for its own call-<callerId>.
        awaitInbox(callerId, "stub:CallAccept", "{\"callId\":\"call-" + callerId);

        // A message from "0" of type app:ForceHangupMsg, sent to the paying side, must end the
        // call, show the balance toast and send a hang-up to the caller.
        Backend.server.relay.send("0", "" + me.getId(), "app:ForceHangupMsg", "{}");
        Backend.idleUntil(() -> RongCallClient.getInstance().getCallSession() == null);
        assertEquals("余额不足,请充值...", ShadowToast.getTextOfLatestToast());
        awaitInbox(callerId, "stub:CallHangup", "{\"callId\":\"call-" + callerId);
    }

    @Test
    public void j17_callerHangingUpDuringTheBalanceCheckLeavesNothingToAnswer() throws Exception {
        String callerId = "" + Backend.login(mobile(), 1).getId();
        Login0ActSubmitResultEntityUserBean me = Backend.login("13800000005", 0);
        answerIncoming(callerId, me, "AUDIO");
        // the caller's hang-up reaches the call client before the check's answer reaches the main thread
        RongCallClient.getInstance().onSignal(callerId, "stub:CallHangup", "{\"callId\":\"call-" + callerId + "\"}");
        // The OkHttp log shows the 200 response line for the balance check once the answer has
        // begun to arrive.
        Backend.idleUntil(() -> ShadowLog.getLogsForTag("Okhttp").stream().anyMatch(l -> l.msg.startsWith("<-- 200") && l.msg.contains("/api/other/isBlance")));
        // Gives the network thread time to read the body and post the result before the main
        // looper runs.
        Thread.sleep(500); // the answer's body read and handed to the main thread
        shadowOf(Looper.getMainLooper()).idle();
        // With the session already ended, the late balance answer must not start or revive a call.
        assertNull(RongCallClient.getInstance().getCallSession());
    }

    @Test
    public void j17_answeringWithoutDiamondsShowsBalanceDialogAndKeepsRinging() {
        String callerId = "" + Backend.login(mobile(), 1).getId();
        Login0ActSubmitResultEntityUserBean me = Backend.login(mobile(), 0);
        answerIncoming(callerId, me, "VIDEO");
        Backend.idleUntil(ChatJobsTest::balanceDialogShown);
        // The session still exists, since getActiveTime is called on it, but it has never
        // connected.
        assertEquals(0, RongCallClient.getInstance().getCallSession().getActiveTime());
    }

    @Test
    public void j17_forceHangupTellsTheEarningSideAndIsNotListed() {
        // The gender 1 account is the earning side of a call.
        Login0ActSubmitResultEntityUserBean me = Backend.login("13800000002", 1);
        MainActivity main = startApp(me);
        Backend.server.relay.send("0", "" + me.getId(), "app:ForceHangupMsg", "{}");
        // The earning side is told that the other side ran out of balance.
        Backend.idleUntil(() -> "对方余额不足".equals(ShadowToast.getTextOfLatestToast()));

        ((ViewGroup) main.findViewById(R.id.main_jptabbar)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        ListView list = main.findViewById(R.id.swipe);
        // Positions 1 to count-2 are the data rows, skipping the header at 0 and the trailing row.
        // No row may be a conversation with "0".
        for (int i = 1; i < list.getAdapter().getCount() - 1; i++) {
            assertNotEquals("0", ((Conversation) list.getAdapter().getItem(i)).getTargetId());
        }
    }

    @Test
    public void j17_forceHangupBeforeTheMainScreenTellsTheEarningSide() {
        Login0ActSubmitResultEntityUserBean me = Backend.login("13800000002", 1);
        // The main screen is never opened, so the toast must come from a listener that exists
        // without the messages tab.
        Backend.connect(me); // no messages tab yet: the application's own listener takes the message
        Backend.server.relay.send("0", "" + me.getId(), "app:ForceHangupMsg", "{}");
        Backend.idleUntil(() -> "对方余额不足".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void j18_giftFromChatPanelSentAfterIsGiftAndShownInChat() {
        String otherId = "" + Backend.login(mobile(), 1).getId();
        ChatYcActivity chat = openChat(startApp(Backend.login("13800000005", 0)), otherId);
        // Waits until the gift list has been stored in shared preferences under these names, since
        // the panel is built from it.
        Backend.idleUntil(() -> !SharedPreUserInfoRong.getIntance().getStringValue("yykjandroidaccount_rong", chat, "yykjandroidaccount_gift").isEmpty());
        chat.findViewById(R.id.tv_send_gift).performClick();
        Dialog panel = ShadowDialog.getLatestDialog();
        // The panel's grid shows six gifts.
        assertEquals(6, ((GridView) panel.findViewById(R.id.gv_gift_panel)).getAdapter().getCount());
        // Sends without picking, so the panel's first gift goes: giftId 1, 玫瑰.
        panel.findViewById(R.id.tv_gift_panel_send).performClick();

        Backend.idleUntil(() -> history(otherId).size() == 1 && history(otherId).get(0).getSentStatus() == Message.SentStatus.SENT);
        awaitInbox(otherId, "app:GiftMsg", "{\"giftId\":1,\"giftName\":\"玫瑰\"");
        ListView messages = find(chat.getWindow().getDecorView(), ListView.class, null);
        // Row 0 of the chat's message list shows the gift just sent.
        assertEquals("送出礼物 玫瑰", text(row(messages, 0), R.id.tv_gift_message_name));
    }

    @Test
    public void j18_giftWithoutEnoughDiamondsShowsBalanceDialogAndSendsNothing() {
        // A fresh account with no diamonds, so the gift price cannot be paid.
        ChatYcActivity chat = openChat(startApp(Backend.login(mobile(), 0)), "10004");
        Backend.idleUntil(() -> !SharedPreUserInfoRong.getIntance().getStringValue("yykjandroidaccount_rong", chat, "yykjandroidaccount_gift").isEmpty());
        chat.findViewById(R.id.tv_send_gift).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_gift_panel_send).performClick();
        Backend.idleUntil(ChatJobsTest::balanceDialogShown);
        assertEquals(0, history("10004").size());
    }
}
