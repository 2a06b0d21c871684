// Stand-in for the IM SDK's client (RongIMClient): connects through the backend stand-in's IM relay, sends there, fetches what is addressed to this user and keeps each user's conversations in memory.
package io.rong.imlib;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.rong.calllib.RongCallClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.HQVoiceMessage;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

public class RongIMClient {

    public enum ErrorCode { NOT_CONNECTED, RC_NET_UNAVAILABLE }

    public enum ConnectionErrorCode { RC_CONNECTION_EXIST, RC_CONN_TOKEN_INCORRECT, RC_NET_UNAVAILABLE }

    public enum DatabaseOpenStatus { DATABASE_OPEN_SUCCESS }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        public abstract void onDatabaseOpened(DatabaseOpenStatus status);
    }

    public interface OnReceiveMessageListener {
        /** Returns true when the message is handled (no push notification then). */
        boolean onReceived(Message message, int left);
    }

    public abstract static class OnReceiveMessageWrapperListener implements OnReceiveMessageListener {
        public abstract boolean onReceived(Message message, int left, boolean hasPackage, boolean offline);

        @Override
        public boolean onReceived(Message message, int left) {
            return onReceived(message, left, false, false);
        }
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            NETWORK_UNAVAILABLE(-1, "网络不可用"), CONNECTED(0, "已连接"), CONNECTING(1, "连接中..."), DISCONNECTED(2, "已断开");

            private final int value;
            private final String message;

            ConnectionStatus(int value, String message) {
                this.value = value;
                this.message = message;
            }

            public int getValue() {
                return value;
            }

            public String getMessage() {
                return message;
            }
        }

        void onChanged(ConnectionStatus status);
    }

    /** Object names of the call signals; they go to the call client, not to conversations. */
    public static final String CALL_SIGNAL_PREFIX = "stub:Call";

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final long POLL_MS = 300;

    private static Context context;
    private static ConnectionStatusListener statusListener;

    private final Map<String, Class<? extends MessageContent>> types = new HashMap<>();
    private final Map<String, Map<String, Conversation>> conversationsByUser = new HashMap<>();
    private final Map<String, Map<String, List<Message>>> historyByUser = new HashMap<>();
    private Map<String, Conversation> conversations = new LinkedHashMap<>();
    private Map<String, List<Message>> history = new HashMap<>();
    private OnReceiveMessageListener receiveListener;
    private String token;
    private String userId;
    private volatile int session;
    private int nextMessageId = 1;

    private RongIMClient() {
        for (Class<? extends MessageContent> type : Arrays.asList(TextMessage.class, ImageMessage.class,
                VoiceMessage.class, HQVoiceMessage.class)) {
            types.put(Message.objectNameOf(type), type);
        }
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** Starts the client afresh (no connection, no stored conversations), as in a new process. */
    public static void init(Context ctx, String appKey) {
        context = ctx.getApplicationContext();
        INSTANCE.stop(false);
        INSTANCE.conversationsByUser.clear();
        INSTANCE.historyByUser.clear();
    }

    private static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static Context getContext() {
        return context;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        statusListener = listener;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        INSTANCE.receiveListener = listener;
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        INSTANCE.types.put(Message.objectNameOf(type), type);
    }

    /** Names the user of the imtoken through the relay, then fetches its messages until disconnect. */
    public static void connect(final String imToken, final ConnectCallback callback) {
        final RongIMClient client = INSTANCE;
        if (client.userId != null && imToken.equals(client.token)) {
            onMain(() -> callback.onError(ConnectionErrorCode.RC_CONNECTION_EXIST));
            return;
        }
        client.stop(false);
        final int mySession = client.session;
        client.status(ConnectionStatusListener.ConnectionStatus.CONNECTING);
        new Thread(() -> {
            ConnectionErrorCode error = null;
            String id = null;
            try {
                JSONObject answer = post("/im/connect", new JSONObject().put("token", imToken));
                id = answer.optInt("code", -1) == 0 ? answer.getString("userId") : null;
                if (id == null) {
                    error = ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT;
                }
            } catch (Exception e) {
                error = ConnectionErrorCode.RC_NET_UNAVAILABLE;
            }
            final String found = id;
            final ConnectionErrorCode failed = error;
            onMain(() -> {
                if (mySession != client.session) {
                    return;
                }
                if (failed != null) {
                    client.status(failed == ConnectionErrorCode.RC_NET_UNAVAILABLE
                            ? ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE
                            : ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
                    callback.onError(failed);
                    return;
                }
                client.token = imToken;
                client.userId = found;
                client.conversations = client.conversationsByUser.computeIfAbsent(found, k -> new LinkedHashMap<>());
                client.history = client.historyByUser.computeIfAbsent(found, k -> new HashMap<>());
                client.status(ConnectionStatusListener.ConnectionStatus.CONNECTED);
                callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
                callback.onSuccess(found);
                client.poll(mySession, found);
            });
        }).start();
    }

    public void disconnect() {
        stop(true);
    }

    private void stop(boolean tell) {
        boolean wasConnected = userId != null;
        session++;
        userId = null;
        token = null;
        conversations = new LinkedHashMap<>();
        history = new HashMap<>();
        RongCallClient.getInstance().onDisconnected();
        if (tell && wasConnected) {
            status(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
        }
    }

    public String getCurrentUserId() {
        return userId;
    }

    private void status(ConnectionStatusListener.ConnectionStatus status) {
        if (statusListener != null) {
            statusListener.onChanged(status);
        }
    }

    private void poll(final int mySession, final String me) {
        Thread poller = new Thread(() -> {
            boolean failing = false;
            while (mySession == session) {
                try {
                    final JSONArray list = post("/im/fetch?userId=" + URLEncoder.encode(me, "UTF-8"), new JSONObject())
                            .getJSONArray("list");
                    final boolean back = failing;
                    failing = false;
                    onMain(() -> {
                        if (mySession != session) {
                            return;
                        }
                        if (back) {
                            status(ConnectionStatusListener.ConnectionStatus.CONNECTED);
                        }
                        for (int i = 0; i < list.length(); i++) {
                            deliver(list.optJSONObject(i), list.length() - 1 - i);
                        }
                    });
                } catch (Exception e) {
                    if (!failing) {
                        failing = true;
                        onMain(() -> {
                            if (mySession == session) {
                                status(ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE);
                            }
                        });
                    }
                }
                try {
                    Thread.sleep(POLL_MS);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "im-relay-fetch");
        poller.setDaemon(true);
        poller.start();
    }

    /** One fetched message: call signals go to the call client, the rest to the store, the listener and push. */
    private void deliver(JSONObject item, int left) {
        String from = item.optString("from");
        String objectName = item.optString("objectName");
        String json = item.optString("content", "{}");
        if (objectName.startsWith(CALL_SIGNAL_PREFIX)) {
            RongCallClient.getInstance().onSignal(from, objectName, json);
            return;
        }
        Class<? extends MessageContent> type = types.get(objectName);
        MessageContent content = null;
        try {
            content = type == null ? null : type.getConstructor(byte[].class).newInstance((Object) json.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Conversation.ConversationType conversationType = Conversation.ConversationType.setValue(item.optString("type", "private"));
        Message message = Message.obtain(from, conversationType, content);
        message.setObjectName(objectName);
        message.setSenderUserId(from);
        message.setMessageDirection(Message.MessageDirection.RECEIVE);
        message.setSentStatus(Message.SentStatus.RECEIVED);
        message.setSentTime(item.optLong("sentTime", System.currentTimeMillis()));
        message.setReceivedTime(System.currentTimeMillis());
        int flag = type == null ? MessageTag.ISCOUNTED : type.getAnnotation(MessageTag.class).flag();
        if ((flag & MessageTag.ISPERSISTED) != 0) {
            Conversation conversation = store(message);
            if (flag == MessageTag.ISCOUNTED) {
                conversation.setUnreadMessageCount(conversation.getUnreadMessageCount() + 1);
            }
        }
        boolean handled = receiveListener != null && receiveListener.onReceived(message, left);
        if (!handled && context != null) {
            Intent push = new Intent(PushMessageReceiver.MESSAGE_ARRIVED).setPackage(context.getPackageName())
                    .putExtra(PushMessageReceiver.EXTRA_MESSAGE, new PushNotificationMessage(objectName, from,
                            content instanceof TextMessage ? ((TextMessage) content).getContent() : objectName));
            context.sendBroadcast(push);
        }
    }

    private Conversation store(Message message) {
        String key = message.getConversationType().getName() + ":" + message.getTargetId();
        Conversation conversation = conversations.remove(key);
        if (conversation == null) {
            conversation = new Conversation(message.getConversationType(), message.getTargetId());
        }
        conversations.put(key, conversation);
        conversation.setLatest(message);
        if (message.getMessageId() == 0) {
            message.setMessageId(nextMessageId++);
            getHistoryMessages(message.getConversationType(), message.getTargetId()).add(message);
        }
        return conversation;
    }

    /** The stored messages of a conversation, oldest first (the live list; main thread only). */
    public List<Message> getHistoryMessages(Conversation.ConversationType type, String targetId) {
        String key = type.getName() + ":" + targetId;
        List<Message> list = history.get(key);
        if (list == null) {
            list = new ArrayList<>();
            history.put(key, list);
        }
        return list;
    }

    /** Conversations of the given types (all when none given), most recent first; answered on the main thread. */
    public void getConversationList(final ResultCallback<List<Conversation>> callback, final Conversation.ConversationType... types) {
        onMain(() -> {
            List<Conversation> list = new ArrayList<>();
            for (Conversation conversation : conversations.values()) {
                if (types.length == 0 || Arrays.asList(types).contains(conversation.getConversationType())) {
                    list.add(0, conversation);
                }
            }
            callback.onSuccess(list);
        });
    }

    public void clearMessagesUnreadStatus(final Conversation.ConversationType type, final String targetId, final ResultCallback<Boolean> callback) {
        onMain(() -> {
            Conversation conversation = conversations.get(type.getName() + ":" + targetId);
            if (conversation != null) {
                conversation.setUnreadMessageCount(0);
            }
            if (callback != null) {
                callback.onSuccess(conversation != null);
            }
        });
    }

    public void removeConversation(final Conversation.ConversationType type, final String targetId, final ResultCallback<Boolean> callback) {
        onMain(() -> {
            boolean removed = conversations.remove(type.getName() + ":" + targetId) != null;
            if (callback != null) {
                callback.onSuccess(removed);
            }
        });
    }

    /** Stores the message (a failed one is sent again as it is) and posts it to the relay for its target. */
    public void sendMessage(final Message message, String pushContent, String pushData, final IRongCallback.ISendMessageCallback callback) {
        // pushContent and pushData are ignored in this stub. In the SDK they set the notification
        // text and extra data that the receiver's push carries when the receiver is offline.
        message.setSenderUserId(userId);
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSentStatus(Message.SentStatus.SENDING);
        message.setSentTime(System.currentTimeMillis());
        MessageTag tag = message.getContent().getClass().getAnnotation(MessageTag.class);
        if ((tag.flag() & MessageTag.ISPERSISTED) != 0) {
            store(message);
        }
        if (callback != null) {
            callback.onAttached(message);
        }
        String json = new String(message.getContent().encode(), StandardCharsets.UTF_8);
        send(message.getTargetId(), message.getConversationType(), message.getObjectName(), json, new ResultCallback<Long>() {
            @Override
            public void onSuccess(Long sentTime) {
                message.setSentStatus(Message.SentStatus.SENT);
                message.setSentTime(sentTime);
                if (callback != null) {
                    callback.onSuccess(message);
                }
            }

            @Override
            public void onError(ErrorCode errorCode) {
                message.setSentStatus(Message.SentStatus.FAILED);
                if (callback != null) {
                    callback.onError(message, errorCode);
                }
            }
        });
    }

    /** Posts one message body to the relay; the callback (main thread) gets the relay's sent time. */
    public void send(final String toUserId, final Conversation.ConversationType type, final String objectName, final String json,
                     final ResultCallback<Long> callback) {
        final String from = userId;
        if (from == null) {
            onMain(() -> callback.onError(ErrorCode.NOT_CONNECTED));
            return;
        }
        new Thread(() -> {
            Long sentTime = null;
            try {
                JSONObject body = new JSONObject().put("from", from).put("to", toUserId).put("objectName", objectName)
                        .put("content", json).put("type", type.getName());
                JSONObject answer = post("/im/send", body);
                sentTime = answer.optInt("code", -1) == 0 ? answer.getLong("sentTime") : null;
            } catch (Exception e) {
                e.printStackTrace();
            }
            final Long done = sentTime;
            onMain(() -> {
                if (done != null) {
                    callback.onSuccess(done);
                } else {
                    callback.onError(ErrorCode.RC_NET_UNAVAILABLE);
                }
            });
        }).start();
    }

    private static JSONObject post(String path, JSONObject body) throws Exception {
        String server = System.getProperty("flowertour.server", "http://203.0.113.10:8089");
        HttpURLConnection connection = (HttpURLConnection) new URL(server + path).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
        } finally {
            connection.disconnect();
        }
        return new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
    }
}
