/*
 * A RongIM message content type registered under a fixed tag. It ignores the bytes it is built
 * from and encodes as an empty JSON object.
 */
package com.zallalia.flowertour.main2.chatwindow.messagebean.enumpack;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * 服务端发来的强制挂断消息（app:ForceHangupMsg）：余额不足时结束通话。存入会话但不计未读，消息页不列出它。
 */
@MessageTag(value = "app:ForceHangupMsg", flag = MessageTag.ISPERSISTED)
public class YcIMMessage extends MessageContent {

    public YcIMMessage(byte[] data) {
    }

    @Override
    public byte[] encode() {
        return "{}".getBytes(StandardCharsets.UTF_8);
    }
}
