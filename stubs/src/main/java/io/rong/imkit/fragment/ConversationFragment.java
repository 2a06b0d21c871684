// Stand-in for IMKit's ConversationFragment: the messages of one conversation drawn through the registered item providers, and the input bar whose actions are the overridable methods below.
package io.rong.imkit.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.manager.AudioPlayManager;
import io.rong.imkit.manager.AudioRecordManager;
import io.rong.imkit.manager.IAudioPlayListener;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

public class ConversationFragment extends UriFragment {
    protected RongExtension mRongExtension;
    private Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
    private String targetId;
    private ListView listView;
    private final MessageListAdapter adapter = new MessageListAdapter();

    public ConversationFragment() {
    }

    /** Reads the conversation from rong://&lt;package&gt;/conversation/&lt;type&gt;?targetId=&lt;id&gt;. */
    @Override
    protected void initFragment(Uri uri) {
        conversationType = Conversation.ConversationType.setValue(uri.getLastPathSegment());
        targetId = uri.getQueryParameter("targetId");
    }

    public String getTargetId() {
        return targetId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRongExtension = new RongExtension(getContext());
        mRongExtension.setConversation(conversationType, targetId);
        mRongExtension.setFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(getContext());
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        listView.setAdapter(adapter);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        if (mRongExtension.getParent() != null) {
            ((ViewGroup) mRongExtension.getParent()).removeView(mRongExtension);
        }
        root.addView(mRongExtension);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        RongIM.getInstance().addOpenConversation(this);
        onMessageChanged(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        RongIM.getInstance().removeOpenConversation(this);
    }

    /** A message was received, sent or changed (null: redraw); this conversation's is shown and read. */
    public void onMessageChanged(Message message) {
        if (message != null && !(message.getConversationType() == conversationType && TextUtils.equals(message.getTargetId(), targetId))) {
            return;
        }
        RongIMClient.getInstance().clearMessagesUnreadStatus(conversationType, targetId, null);
        adapter.notifyDataSetChanged();
    }

    /** No quoted-message bar here: closes the input bar's boards. */
    protected void hideReferenceView() {
        mRongExtension.collapseExtension();
    }

    public void onSendToggleClick(View v, String text) {
        if (!TextUtils.isEmpty(text)) {
            RongIM.getInstance().sendMessage(Message.obtain(targetId, conversationType, TextMessage.obtain(text)), null, null, null);
        }
    }

    /** Holding starts a recording, sliding off the button cancels it, letting go sends it. */
    public void onVoiceInputToggleTouch(View v, MotionEvent event) {
        AudioRecordManager recorder = AudioRecordManager.getInstance();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                recorder.startRecord(getContext(), conversationType, targetId);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getY() < 0) {
                    recorder.willCancelRecord();
                } else {
                    recorder.continueRecord();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                recorder.willCancelRecord();
                recorder.stopRecord();
                break;
            case MotionEvent.ACTION_UP:
                recorder.stopRecord();
                break;
            default:
                break;
        }
    }

    public void onPluginToggleClick(View v, ViewGroup extensionBoard) {
        boolean open = extensionBoard.getVisibility() == View.VISIBLE;
        mRongExtension.collapseExtension();
        extensionBoard.setVisibility(open ? View.GONE : View.VISIBLE);
    }

    public void onEmoticonToggleClick(View v, ViewGroup extensionBoard) {
        onPluginToggleClick(v, extensionBoard);
    }

    public void onPluginClicked(IPluginModule pluginModule, int position) {
        mRongExtension.collapseExtension();
        pluginModule.onClick(this, mRongExtension);
    }

    /** Sends a message that failed once more. */
    public void onResendItemClick(Message message) {
        RongIM.getInstance().sendMessage(message, null, null, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (IPluginModule plugin : mRongExtension.getPluginModules()) {
            plugin.onActivityResult(requestCode, resultCode, data);
        }
    }

    private class MessageListAdapter extends BaseAdapter {
        private List<Message> messages() {
            return RongIMClient.getInstance().getHistoryMessages(conversationType, targetId);
        }

        @Override
        public int getCount() {
            return targetId == null ? 0 : messages().size();
        }

        @Override
        public Object getItem(int position) {
            return messages().get(position);
        }

        @Override
        public long getItemId(int position) {
            return messages().get(position).getMessageId();
        }

        /** A row: sender (tap: portrait click), the content drawn by its provider, "!" to resend a failed one. */
        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public View getView(final int position, View convertView, ViewGroup parent) {
            final Message message = messages().get(position);
            final MessageContent content = message.getContent();
            final IContainerItemProvider.MessageProvider provider = content == null ? null
                    : RongIM.getInstance().getMessageTemplate(content.getClass());
            ProviderTag tag = provider == null ? null : provider.getClass().getAnnotation(ProviderTag.class);
            boolean sent = message.getMessageDirection() == Message.MessageDirection.SEND;
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setGravity(tag != null && tag.centerInHorizontal() ? Gravity.CENTER_HORIZONTAL : sent ? Gravity.END : Gravity.START);
            if (tag == null || tag.showPortrait()) {
                final String senderId = message.getSenderUserId();
                final UserInfo user = RongIM.getInstance().getUserInfo(senderId);
                // The sender is shown as a name in text, where IMKit draws the portrait image.
                TextView portrait = new TextView(parent.getContext());
                portrait.setText(user != null && user.getName() != null ? user.getName() : senderId);
                portrait.setPadding(8, 8, 8, 8);
                portrait.setOnClickListener(v -> {
                    RongIM.ConversationClickListener listener = RongIM.getConversationClickListener();
                    if (listener != null) {
                        listener.onUserPortraitClick(v.getContext(), conversationType,
                                user != null ? user : new UserInfo(senderId, null, null), targetId);
                    }
                });
                row.addView(portrait);
            }
            final View body;
            final UIMessage uiMessage = new UIMessage(message);
            if (provider != null) {
                body = provider.newView(parent.getContext(), row);
                provider.bindView(body, position, content, uiMessage);
            } else {
                TextView text = new TextView(parent.getContext());
                text.setText(summary(content));
                body = text;
            }
            body.setOnClickListener(v -> {
                RongIM.ConversationClickListener listener = RongIM.getConversationClickListener();
                if (listener != null && listener.onMessageClick(v.getContext(), v, message)) {
                    return;
                }
                if (provider != null) {
                    provider.onItemClick(v, position, content, uiMessage);
                } else if (content instanceof VoiceMessage) {
                    AudioPlayManager.getInstance().startPlay(v.getContext(), ((VoiceMessage) content).getUri(), new IAudioPlayListener() {
                        @Override
                        public void onStart(Uri uri) {
                        }

                        @Override
                        public void onStop(Uri uri) {
                        }

                        @Override
                        public void onComplete(Uri uri) {
                        }
                    });
                }
            });
            row.addView(body);
            if (message.getSentStatus() == Message.SentStatus.FAILED) {
                TextView resend = new TextView(parent.getContext());
                // A plain " ! " text marks a failed message, where IMKit shows a resend icon.
                resend.setText(" ! ");
                resend.setOnClickListener(v -> onResendItemClick(message));
                row.addView(resend, sent ? 0 : row.getChildCount());
            }
            return row;
        }

        private String summary(MessageContent content) {
            if (content instanceof TextMessage) {
                return ((TextMessage) content).getContent();
            } else if (content instanceof ImageMessage) {
                return "[图片]";
            } else if (content instanceof VoiceMessage) {
                return "[语音] " + ((VoiceMessage) content).getDuration() + "\"";
            }
            return "当前消息不支持";
        }
    }
}
