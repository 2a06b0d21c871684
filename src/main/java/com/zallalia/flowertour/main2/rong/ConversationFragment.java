/*
 * Extends the Rong conversation screen with a row of four buttons placed just above the input bar.
 * The buttons call empty hook methods that subclasses override.
 */
package com.zallalia.flowertour.main2.rong;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zallalia.flowertour.R;

/**
 * 融云会话界面，输入栏上方加一排按钮：图片、礼物、语音通话、视频通话，分别调用 sendImage、sendGift、sendPhone、sendVideo，由子类实现。
 */
public class ConversationFragment extends io.rong.imkit.fragment.ConversationFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast requires the parent fragment's layout root to be a ViewGroup.
        ViewGroup root = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
        // The row is inflated without attaching it, so addView can insert it at a chosen index.
        View buttons = inflater.inflate(R.layout.main2_rong_input_buttons, root, false);
        buttons.findViewById(R.id.tv_send_image).setOnClickListener(v -> sendImage());
        buttons.findViewById(R.id.tv_send_gift).setOnClickListener(v -> sendGift());
        buttons.findViewById(R.id.tv_send_phone).setOnClickListener(v -> sendPhone());
        buttons.findViewById(R.id.tv_send_video).setOnClickListener(v -> sendVideo());
        // Inserting at the extension's index puts the row directly before the input bar. If
        // mRongExtension is not a direct child, indexOfChild returns -1 and addView appends the
        // row at the end.
        root.addView(buttons, root.indexOfChild(mRongExtension));
        return root;
    }

    /**
     * The four send methods do nothing here, so taps have no effect unless a subclass overrides
     * them.
     */
    public void sendImage() {
    }

    public void sendGift() {
    }

    public void sendPhone() {
    }

    public void sendVideo() {
    }
}
