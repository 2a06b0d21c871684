// Stand-in for IMKit's item providers: a MessageProvider draws one message type in the conversation list.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;

public interface IContainerItemProvider {
    abstract class MessageProvider<T extends MessageContent> {
        public abstract View newView(Context context, ViewGroup group);

        public abstract void bindView(View view, int position, T content, UIMessage message);

        /** The text a conversation row shows for this message. */
        public abstract Spannable getContentSummary(T content);

        public void onItemClick(View view, int position, T content, UIMessage message) {
        }
    }
}
