/*
 * Callbacks from a chat input area: an emoji chosen (which may throw IOException), an emoji
 * deleted, and the edited text handed back.
 */
package com.zallalia.flowertour.main2.chatwindow.Listener;

import com.hankkin.library.emoji.Emoji;

import java.io.IOException;

public interface ChatInputListener {
    void onEmojiClick(Emoji emojicon) throws IOException;

    void onEmojiDelete();

    void onResultEditText(String content);
}
