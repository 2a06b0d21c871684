package com.zallalia.flowertour.main2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zallalia.flowertour.Backend;
import com.zallalia.flowertour.MainActivity;
import com.zallalia.flowertour.R;
import com.zallalia.flowertour.dialog.InsufficientBalanceDialog;
import com.zallalia.flowertour.main2.chatwindow.ChatYcActivity;
import com.zallalia.flowertour.network.entity.login.Login0ActSubmitResultEntityUserBean;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Scanner;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {
    private static int nextMobile = 0;

    /** A mobile no other test uses: a new user of the backend stand-in. */
    private static String mobile() {
        return "1391" + String.format("%07d", (System.currentTimeMillis() / 10 + nextMobile++) % 10000000);
    }

    /** The app's user logged in and the IM client connected, as the login screen does; then the main screen as the app opens it. */
    private static MainActivity startApp(Login0ActSubmitResultEntityUserBean me) {
        Backend.connect(me);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("fromNotice", 0);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** The row's view at a list position (0 is the refresh header). */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The chat screen with the user, opened as the messages tab opens it. */
    private static ChatYcActivity openChat(Activity from, String targetId) {
        while (shadowOf(from).getNextStartedActivity() != null) ;
        ChatYcActivity.start(from, "", targetId, Conversation.ConversationType.PRIVATE, "message", null);
        ChatYcActivity chat = Robolectric.buildActivity(ChatYcActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        Backend.idleUntil(() -> !((TextView) chat.findViewById(R.id.tv_MainNickName)).getText().toString().isEmpty());
        return chat;
    }

    /** The first view of the type under root (with that text, when one is given). */
    private static <T extends View> T find(View root, Class<T> type, String text) {
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Types the text into the chat's input bar and taps 发送. */
    private static void send(ChatYcActivity chat, String text) {
        View screen = chat.getWindow().getDecorView();
        find(screen, EditText.class, null).setText(text);
        find(screen, Button.class, "发送").performClick();
    }

    private static List<Message> history(String targetId) {
        return RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, targetId);
    }

    private static boolean balanceDialogShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof InsufficientBalanceDialog && dialog.isShowing();
    }

    /** The object names the relay holds for the user, each with its content. */
    private static String inboxText(String userId) throws Exception {
        JSONArray list = inbox(userId);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < list.length(); i++) {
            text.append(list.getJSONObject(i).getString("objectName")).append(' ').append(list.getJSONObject(i).getString("content")).append('\n');
        }
        return text.toString();
    }

    /** What the relay holds for the user (taken out, as that user's client would fetch it). */
    private static JSONArray inbox(String userId) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("flowertour.server") + "/im/fetch?userId=" + userId).openConnection();
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return new JSONObject(s.next()).getJSONArray("list");
        }
    }

    @Test
    public void j15_messagesTabListsNewChatWithRedDotClearsAndOpensIt() {
        Login0ActSubmitResultEntityUserBean me = Backend.login(mobile(), 0);
        MainActivity main = startApp(me);
        View dot = main.findViewById(R.id.img_show_new_message);
        ListView list = main.findViewById(R.id.swipe);
        Backend.server.relay.send("10001", "" + me.getId(), "RC:TxtMsg", "{\"content\":\"你好\"}");
        Backend.idleUntil(() -> list.getAdapter().getCount() == 3 && dot.getVisibility() == View.VISIBLE);

        ((android.view.ViewGroup) main.findViewById(R.id.main_jptabbar)).getChildAt(1).performClick();
        Backend.idleUntil(() -> text(row(list, 1), R.id.tv_conversation_name).equals("小雨"));
        assertEquals("你好", text(row(list, 1), R.id.tv_conversation_content));
        assertEquals("1", text(row(list, 1), R.id.tv_conversation_unread));
        assertEquals(View.VISIBLE, dot.getVisibility());

        main.findViewById(R.id.tv_clearMessageUnRead).performClick();
        Backend.idleUntil(() -> row(list, 1).findViewById(R.id.tv_conversation_unread).getVisibility() == View.GONE);
        assertEquals(View.GONE, dot.getVisibility());

        // a tap on the refresh header opens nothing; a tap on the row opens the chat with that user
        while (shadowOf(main).getNextStartedActivity() != null) ;
        list.performItemClick(row(list, 0), 0, 0);
        assertNull(shadowOf(main).getNextStartedActivity());
        list.performItemClick(row(list, 1), 1, 0);
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatYcActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("10001", chat.getStringExtra("targetid"));
        assertEquals("message", chat.getStringExtra("type"));
    }

    @Test
    public void j16_chatSendsTextAfterIsMessageAllows() throws Exception {
        String mobile = mobile();
        String otherId = "" + Backend.login(mobile, 1).getId();
        ChatYcActivity chat = openChat(startApp(Backend.login("13800000005", 0)), otherId);
        assertEquals("用户" + mobile.substring(7), ((TextView) chat.findViewById(R.id.tv_MainNickName)).getText().toString());

        send(chat, "你好呀");
        Backend.idleUntil(() -> history(otherId).size() == 1 && history(otherId).get(0).getSentStatus() == Message.SentStatus.SENT);
        assertTrue(inboxText(otherId).contains("RC:TxtMsg {\"content\":\"你好呀\"}"));
    }

    @Test
    public void j16_sendingWithNoDiamondsShowsBalanceDialogAndSendsNothing() throws Exception {
        ChatYcActivity chat = openChat(startApp(Backend.login(mobile(), 0)), "10004");
        send(chat, "你好");
        Backend.idleUntil(ChatJobsTest::balanceDialogShown);
        assertEquals(0, history("10004").size());
    }
}
