package com.zallalia.flowertour.main2.chatwindow.chatinput.menufragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hankkin.library.emoji.Emoji;
import com.hankkin.library.emoji.FaceFragment;
import com.zallalia.flowertour.R;
import com.zallalia.flowertour.main2.chatwindow.Listener.ChatInputListener;

import java.io.IOException;

/**
 * Emoji keyboard page. It hosts a FaceFragment and passes its emoji and delete events to the
 * listener set through setChatListener.
 */
public class InputMenuFragment0 extends Fragment implements FaceFragment.OnEmojiClickListener {

    private ChatInputListener chatInputListener;

    public void setChatListener(ChatInputListener chatInputListener) {
        this.chatInputListener = chatInputListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main2_chatwindow_root_input_menu_fragment0, container, false);
        // FaceFragment goes into R.id.content as a child of this fragment, added once and found
        // again when this page's view is made anew. The commit is only scheduled, so the listener
        // below is set before the face fragment attaches.
        FaceFragment faceFragment = (FaceFragment) getChildFragmentManager().findFragmentById(R.id.content);
        if (faceFragment == null) {
            faceFragment = FaceFragment.Instance();
            getChildFragmentManager().beginTransaction()
                    .add(R.id.content, faceFragment).commit();
        }
        faceFragment.setListener(this);
        return view;
    }

    @Override
    public void onEmojiDelete() {
        if (chatInputListener != null) chatInputListener.onEmojiDelete();
    }

    @Override
    public void onEmojiClick(Emoji emoji) {
        // Clicks that arrive before setChatListener are dropped. An IOException from the listener
        // is only printed.
        if (chatInputListener != null) {
            try {
                chatInputListener.onEmojiClick(emoji);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
