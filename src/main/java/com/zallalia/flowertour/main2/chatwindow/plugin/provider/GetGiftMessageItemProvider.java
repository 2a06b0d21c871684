/*
 * Renders GetGiftMessage in the chat as one line of text and gives the same text as the
 * conversation-list summary. newView inflates a row and bindView fills it for each message, so one
 * row can be reused for many messages.
 */
package com.zallalia.flowertour.main2.chatwindow.plugin.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zallalia.flowertour.R;

import io.rong.callkit.entity.GetGiftMessage;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * 收到礼物的提示（app:GetGiftMsg）：居中一行文字，不显示头像。
 */
@ProviderTag(messageContent = GetGiftMessage.class, showPortrait = false, centerInHorizontal = true)
public class GetGiftMessageItemProvider extends IContainerItemProvider.MessageProvider<GetGiftMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        // attachToRoot is false because the message list attaches the row itself.
        return LayoutInflater.from(context).inflate(R.layout.main2_item_get_gift_message, group, false);
    }

    /**
     * The cast needs the root view of main2_item_get_gift_message to be a TextView, otherwise each
     * bind throws ClassCastException.
     */
    @Override
    public void bindView(View view, int position, GetGiftMessage content, UIMessage message) {
        ((TextView) view).setText(content.getContent());
    }

    @Override
    public Spannable getContentSummary(GetGiftMessage content) {
        // Joining with an empty string turns a null content into the text null, so SpannableString
        // is never passed null.
        return new SpannableString("" + content.getContent());
    }
}
