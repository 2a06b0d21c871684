/*
 * Supplies the plugin list for the chat input bar. The list's order is the order the buttons are
 * looked up in.
 */
package com.zallalia.flowertour.main2.chatwindow.test;

import com.zallalia.flowertour.main2.chatwindow.plugin.GiftPlugin;
import com.zallalia.flowertour.main2.chatwindow.plugin.YcAudioPlugin;
import com.zallalia.flowertour.main2.chatwindow.plugin.YcVideoPlugin;

import io.rong.imkit.IExtensionModule;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.ImagePlugin;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天输入栏的插件，顺序即 YcConversationFragment 取用的下标：0 图片，1 语音通话，2 视频通话，3 礼物。
 */
public class MyExtensionModule implements IExtensionModule {

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        // conversationType is ignored, so every conversation type gets the same four plugins,
        // built fresh on each call. Reordering the adds below shifts the index of each plugin.
        List<IPluginModule> pluginModules = new ArrayList<>();
        pluginModules.add(new ImagePlugin());
        pluginModules.add(new YcAudioPlugin());
        pluginModules.add(new YcVideoPlugin());
        pluginModules.add(new GiftPlugin());
        return pluginModules;
    }
}
