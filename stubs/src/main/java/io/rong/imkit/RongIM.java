// Stand-in for IMKit's RongIM: set-up, user-info provider and cache, message templates, the app's receive and click listeners, sending for the kit's screens.
package io.rong.imkit;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class RongIM {
    public interface UserInfoProvider {
        /** The user's info, or null when it comes later through refreshUserInfoCache. */
        UserInfo getUserInfo(String userId);
    }

    public interface ConversationClickListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo user, String targetId);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo user, String targetId);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link, Message message);

        boolean onMessageLongClick(Context context, View view, Message message);
    }

    private static final RongIM INSTANCE = new RongIM();
    private static UserInfoProvider userInfoProvider;
    private static RongIMClient.OnReceiveMessageListener receiveListener;
    private static ConversationClickListener conversationClickListener;

    private final Map<String, UserInfo> userInfoCache = new HashMap<>();
    private final Map<Class<?>, IContainerItemProvider.MessageProvider<?>> templates = new HashMap<>();
    private final List<ConversationFragment> openConversations = new ArrayList<>();

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void init(Context context, String appKey) {
        RongIMClient.init(context, appKey);
        INSTANCE.userInfoCache.clear();
        INSTANCE.openConversations.clear();
        RongIMClient.setOnReceiveMessageListener(INSTANCE::received);
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        RongIMClient.registerMessageType(type);
    }

    public void registerMessageTemplate(IContainerItemProvider.MessageProvider<?> provider) {
        templates.put(provider.getClass().getAnnotation(ProviderTag.class).messageContent(), provider);
    }

    /** The registered provider drawing the given message type, or null. */
    public IContainerItemProvider.MessageProvider<?> getMessageTemplate(Class<?> contentType) {
        return templates.get(contentType);
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        // This stub ignores isCacheUserInfo. Answers always go into an in-memory map, and
        // getUserInfo asks the provider at most once per user until init clears the map. In
        // RongIM, the flag decides whether the kit caches user info.
        userInfoProvider = provider;
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    public static void setConversationClickListener(ConversationClickListener listener) {
        conversationClickListener = listener;
    }

    public static ConversationClickListener getConversationClickListener() {
        return conversationClickListener;
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        userInfoCache.put(userInfo.getUserId(), userInfo);
        for (ConversationFragment fragment : new ArrayList<>(openConversations)) {
            fragment.onMessageChanged(null);
        }
    }

    /** From the cache; an unknown user is asked of the provider once (it may answer later through refreshUserInfoCache). */
    public UserInfo getUserInfo(String userId) {
        if (!userInfoCache.containsKey(userId) && userInfoProvider != null) {
            userInfoCache.put(userId, null);
            UserInfo userInfo = userInfoProvider.getUserInfo(userId);
            if (userInfo != null) {
                userInfoCache.put(userId, userInfo);
            }
        }
        return userInfoCache.get(userId);
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().removeConversation(type, targetId, callback);
    }

    public void disconnect() {
        RongIMClient.getInstance().disconnect();
    }

    /** Sends through the IM client; open conversation screens show the message and its state. */
    public void sendMessage(Message message, String pushContent, String pushData, final IRongCallback.ISendMessageCallback callback) {
        RongIMClient.getInstance().sendMessage(message, pushContent, pushData, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
                changed(message);
                if (callback != null) {
                    callback.onAttached(message);
                }
            }

            @Override
            public void onSuccess(Message message) {
                changed(message);
                if (callback != null) {
                    callback.onSuccess(message);
                }
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                changed(message);
                if (callback != null) {
                    callback.onError(message, errorCode);
                }
            }
        });
    }

    /** An open conversation screen that shows new and changed messages. */
    public void addOpenConversation(ConversationFragment fragment) {
        openConversations.add(fragment);
    }

    public void removeOpenConversation(ConversationFragment fragment) {
        openConversations.remove(fragment);
    }

    private void changed(Message message) {
        for (ConversationFragment fragment : new ArrayList<>(openConversations)) {
            fragment.onMessageChanged(message);
        }
    }

    private boolean received(Message message, int left) {
        changed(message);
        return receiveListener != null && receiveListener.onReceived(message, left);
    }
}
