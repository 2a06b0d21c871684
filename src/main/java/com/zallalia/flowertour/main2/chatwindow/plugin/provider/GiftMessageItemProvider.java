/*
 * Renders GiftEntity messages as the gift picture and a name line that says whether this side sent
 * or received the gift. It also supplies a "[礼物] name" summary for the conversation list. The
 * portrait and alignment follow the ProviderTag defaults.
 */
package com.zallalia.flowertour.main2.chatwindow.plugin.provider;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zallalia.flowertour.R;

import io.rong.callkit.entity.GiftEntity;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

/**
 * 聊天里的礼物消息（app:GiftMsg）：礼物图片和名字。
 */
@ProviderTag(messageContent = GiftEntity.class)
public class GiftMessageItemProvider extends IContainerItemProvider.MessageProvider<GiftEntity> {

    @Override
    public View newView(Context context, ViewGroup group) {
        return LayoutInflater.from(context).inflate(R.layout.main2_item_gift_message, group, false);
    }

    @Override
    public void bindView(View view, int position, GiftEntity content, UIMessage message) {
        // Both views are looked up again on every bind, because no holder is cached on the row.
        TextView tvGiftName = view.findViewById(R.id.tv_gift_message_name);
        ImageView imgGift = view.findViewById(R.id.img_gift_message);
        // The direction picks the prefix: a sent gift named Rose reads "送出礼物 Rose", and a received
        // one reads "收到礼物 Rose".
        boolean send = message.getMessageDirection() == Message.MessageDirection.SEND;
        tvGiftName.setText((send ? "送出礼物 " : "收到礼物 ") + content.getGiftName());
        // Glide cancels any earlier load on a reused row's image view and ties the new load to the
        // view's context.
        Glide.with(view.getContext()).load(content.getGiftUrl()).into(imgGift);
    }

    @Override
    public Spannable getContentSummary(GiftEntity content) {
        return new SpannableString("[礼物] " + content.getGiftName());
    }
}
