// Stand-in for IMKit's RongExtension: the chat input bar (text and send, hold-to-talk, emoticons, plugin board) for one conversation; its actions call the conversation fragment.
package io.rong.imkit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

public class RongExtension extends LinearLayout {
    /**
     * This stub offers only these eight emoji, unlike IMKit's extension, whose emoticon board
     * holds a much larger emoji set.
     */
    private static final String[] EMOTICONS = {"😀", "😂", "😍", "😘", "😭", "😡", "👍", "🌹"};

    private final EditText input;
    private final LinearLayout emoticonBoard;
    private final LinearLayout pluginBoard;
    private final List<IPluginModule> pluginModules = new ArrayList<>();
    private Conversation.ConversationType conversationType;
    private String targetId;
    private ConversationFragment fragment;

    @SuppressLint("ClickableViewAccessibility")
    public RongExtension(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LinearLayout textRow = new LinearLayout(context);
        input = new EditText(context);
        textRow.addView(input, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = button(textRow, "发送");
        send.setOnClickListener(v -> {
            String text = input.getText().toString();
            input.setText("");
            if (fragment != null && !text.isEmpty()) { // the kit offers send only once something is typed
                fragment.onSendToggleClick(v, text);
            }
        });
        addView(textRow);
        LinearLayout toolRow = new LinearLayout(context);
        Button voice = button(toolRow, "按住 说话");
        voice.setLayoutParams(new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        voice.setOnTouchListener((v, event) -> {
            if (fragment != null) {
                // a copy: the fragment may keep the event past this call
                fragment.onVoiceInputToggleTouch(v, MotionEvent.obtain(event));
            }
            return true;
        });
        emoticonBoard = board(context);
        pluginBoard = board(context);
        button(toolRow, "表情").setOnClickListener(v -> {
            if (fragment != null) {
                fragment.onEmoticonToggleClick(v, emoticonBoard);
            }
        });
        button(toolRow, "+").setOnClickListener(v -> {
            if (fragment != null) {
                fragment.onPluginToggleClick(v, pluginBoard);
            }
        });
        addView(toolRow);
        addView(emoticonBoard);
        addView(pluginBoard);
        for (final String emoticon : EMOTICONS) {
            button(emoticonBoard, emoticon).setOnClickListener(v -> input.append(emoticon));
        }
    }

    private static LinearLayout board(Context context) {
        LinearLayout board = new LinearLayout(context);
        board.setVisibility(GONE);
        return board;
    }

    private static Button button(ViewGroup parent, String text) {
        Button button = new Button(parent.getContext());
        button.setText(text);
        button.setAllCaps(false);
        parent.addView(button);
        return button;
    }

    /** Binds the bar to a conversation and takes the plugins of the registered extension modules. */
    public void setConversation(Conversation.ConversationType conversationType, String targetId) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        pluginModules.clear();
        pluginBoard.removeAllViews();
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            List<IPluginModule> plugins = module.getPluginModules(conversationType);
            if (plugins != null) {
                pluginModules.addAll(plugins);
            }
        }
        for (int i = 0; i < pluginModules.size(); i++) {
            final IPluginModule plugin = pluginModules.get(i);
            final int position = i;
            TextView item = button(pluginBoard, plugin.obtainTitle(getContext()));
            item.setCompoundDrawablesWithIntrinsicBounds(null, plugin.obtainDrawable(getContext()), null, null);
            item.setOnClickListener(v -> {
                if (fragment != null) {
                    fragment.onPluginClicked(plugin, position);
                }
            });
        }
    }

    /** The fragment whose input actions this bar calls. */
    public void setFragment(ConversationFragment fragment) {
        this.fragment = fragment;
    }

    public List<IPluginModule> getPluginModules() {
        return pluginModules;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    /** Closes the emoticon and plugin boards. */
    public void collapseExtension() {
        // This stub leaves the soft keyboard as it is, unlike IMKit's collapseExtension, which
        // also hides the input keyboard.
        emoticonBoard.setVisibility(GONE);
        pluginBoard.setVisibility(GONE);
    }
}
