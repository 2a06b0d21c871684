/*
 * Binds a text message row: the portrait via DoHolderCommon, then the TextMessage content passed
 * through EmojiUtil so emoji markers become spans in the text view.
 */
package com.zallalia.flowertour.main2.chatwindow.BindViewHolder;

import android.content.Context;
import android.text.SpannableString;

import com.hankkin.library.emoji.EmojiUtil;
import com.zallalia.flowertour.main2.chatwindow.ViewHolder.ViewHolderTxt;

import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.io.IOException;
import java.util.List;

/**
 * 文本类型
 */
public class DoHolderTxt {
    public DoHolderTxt() {
    }

    public static void setContents(Context context, ViewHolderTxt txt, List<Message> chatLists, final int position) {
        DoHolderCommon.setPortraitUri(context, txt.tv_com_head_portrait, chatLists, position);
        System.out.println("当前消息的内容4="+position+"   "+chatLists.get(position).getContent().getClass().toString()+"  "+chatLists.get(position).getObjectName());

        // Nothing here catches a ClassCastException, so the caller must route only text-message
        // rows to this binder.
        TextMessage text = (TextMessage) chatLists.get(position).getContent();


        try {

            //表情内容
            SpannableString spannableString = EmojiUtil.handlerEmojiText(context, txt.tv_txt_content, text.getContent());
            txt.tv_txt_content.setText(spannableString);
        } catch (IOException e) {
            e.printStackTrace();
            // If emoji parsing throws IOException, the raw text is shown, so the row never keeps a
            // recycled row's text.
            txt.tv_txt_content.setText(text.getContent());
        }
    }
}
