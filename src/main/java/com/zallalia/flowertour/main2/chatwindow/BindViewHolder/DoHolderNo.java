/*
 * Binds rows for message types the list has no dedicated layout for, showing a fixed "unsupported
 * message" notice without reading the message.
 */
package com.zallalia.flowertour.main2.chatwindow.BindViewHolder;

import android.content.Context;

import com.zallalia.flowertour.main2.chatwindow.ViewHolder.ViewHolderNo;

import io.rong.imlib.model.Message;

import java.util.List;

public class DoHolderNo {
    public DoHolderNo() {
    }

    public static void setContents(Context context, ViewHolderNo holder, List<Message> chatLists, final int position) {
        holder.tv_no_tips.setText("当前消息不支持");

    }


}
