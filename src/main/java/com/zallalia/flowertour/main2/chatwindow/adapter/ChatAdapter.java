/*
 * Renders a list of Rong IM messages in a RecyclerView, with one layout per content kind and side.
 * getItemViewType maps each message's object name and direction to one of eight types.
 * onCreateViewHolder inflates the matching left or right layout into a ComViewHolder subclass.
 * onBindViewHolder fills the shared time and tips views, then hands the row to the DoHolder helper
 * for its holder class. The message list is held by reference; it grows at the front for history
 * and at the end for new messages, and callers notify the RecyclerView themselves.
 */
package com.zallalia.flowertour.main2.chatwindow.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zallalia.flowertour.R;
import com.zallalia.flowertour.main2.chatwindow.BindViewHolder.DoHolderCommon;
import com.zallalia.flowertour.main2.chatwindow.BindViewHolder.DoHolderImage;
import com.zallalia.flowertour.main2.chatwindow.BindViewHolder.DoHolderNo;
import com.zallalia.flowertour.main2.chatwindow.BindViewHolder.DoHolderTxt;
import com.zallalia.flowertour.main2.chatwindow.BindViewHolder.DoHolderVoice;
import com.zallalia.flowertour.main2.chatwindow.ViewHolder.ComViewHolder;
import com.zallalia.flowertour.main2.chatwindow.ViewHolder.ViewHolderImage;
import com.zallalia.flowertour.main2.chatwindow.ViewHolder.ViewHolderNo;
import com.zallalia.flowertour.main2.chatwindow.ViewHolder.ViewHolderTxt;
import com.zallalia.flowertour.main2.chatwindow.ViewHolder.ViewHolderVoice;

import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Passed to each DoHolder helper when binding; inflation uses the parent's context instead.
     */
    private Context context;
    /**
     * These values must stay distinct and non-negative, because MyWrapAdapter reserves negative
     * types for header and footer rows.
     */
    private static final int TYPE_NO_LEFT = 0;
    private static final int TYPE_NO_RIGHT = 1;
    private static final int TYPE_TEXT_LEFT = 2;
    private static final int TYPE_TEXT_RIGHT = 3;
    private static final int TYPE_VOICE_LEFT = 4;
    private static final int TYPE_VOICE_RIGHT = 5;
    private static final int TYPE_IMAGE_LEFT = 6;
    private static final int TYPE_IMAGE_RIGHT = 7;
    /**
     * The caller's list itself, not a copy, so changes on either side show up in the other;
     * adapter positions index it directly.
     */
    private List<Message> chatLists;

    public ChatAdapter(Context context, List<Message> beanList) {
        this.chatLists = beanList;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // A null object name makes equals throw NullPointerException, which the catch turns into a
        // no-layout row. Example: a received RC:HQVCMsg gives TYPE_VOICE_LEFT (4), and a sent
        // RC:ImgMsg gives TYPE_IMAGE_RIGHT (7).
        try {
            if (chatLists.get(position).getObjectName().equals("RC:TxtMsg"))
                return getTypeCom(position, TYPE_TEXT_LEFT, TYPE_TEXT_RIGHT);
            if (chatLists.get(position).getObjectName().equals("RC:VcMsg"))
                return getTypeCom(position, TYPE_VOICE_LEFT, TYPE_VOICE_RIGHT);
            // Both voice formats share the same voice layouts and holder.
            if (chatLists.get(position).getObjectName().equals("RC:HQVCMsg"))
                return getTypeCom(position, TYPE_VOICE_LEFT, TYPE_VOICE_RIGHT);
            if (chatLists.get(position).getObjectName().equals("RC:ImgMsg"))
                return getTypeCom(position, TYPE_IMAGE_LEFT, TYPE_IMAGE_RIGHT);
            else
                return getTypeCom(position, TYPE_NO_LEFT, TYPE_NO_RIGHT);
        } catch (Exception e) {
            e.printStackTrace();
            // This fallback reads the same position again through getTypeCom, now outside the try.
            return getTypeCom(position, TYPE_NO_LEFT, TYPE_NO_RIGHT);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        // Types 0 to 7 each pick a left or right layout. Any other value, TYPE_NO_RIGHT included,
        // falls to the last branch and gets the right_no layout.
        if (viewType == TYPE_TEXT_LEFT) {
            // With attachToRoot false, the parent only supplies layout params; RecyclerView adds
            // the view itself.
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_recyclerview_left_txt, parent, false);
            return new ViewHolderTxt(v);
        } else if (viewType == TYPE_TEXT_RIGHT) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_recyclerview_right_txt, parent, false);
            return new ViewHolderTxt(v);
        } else if (viewType == TYPE_VOICE_LEFT) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_recyclerview_left_voice, parent, false);
            return new ViewHolderVoice(v);
        } else if (viewType == TYPE_VOICE_RIGHT) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_recyclerview_right_voice, parent, false);
            return new ViewHolderVoice(v);
        } else if (viewType == TYPE_IMAGE_LEFT) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_recyclerview_left_image, parent, false);
            return new ViewHolderImage(v);
        } else if (viewType == TYPE_IMAGE_RIGHT) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_recyclerview_right_image, parent, false);
            return new ViewHolderImage(v);
        } else if (viewType == TYPE_NO_LEFT) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_recyclerview_left_no, parent, false);
            return new ViewHolderNo(v);
        } else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_recyclerview_right_no, parent, false);
            return new ViewHolderNo(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // Every holder created above extends ComViewHolder, so this cast holds. Under
            // MyWrapAdapter, header and footer holders never reach this method. Time and tips are
            // set first, then exactly one type-specific helper runs.
            DoHolderCommon.setCommonTime(context, (ComViewHolder) holder, chatLists, position);
            DoHolderCommon.setCommonTips(context, (ComViewHolder) holder, chatLists, position);
            if (holder instanceof ViewHolderNo) {
                DoHolderNo.setContents(context, (ViewHolderNo) holder, chatLists, position);
            } else if (holder instanceof ViewHolderTxt) {
                DoHolderTxt.setContents(context, (ViewHolderTxt) holder, chatLists, position);
            } else if (holder instanceof ViewHolderVoice) {
                DoHolderVoice.setContents(context, (ViewHolderVoice) holder, chatLists, position);
            } else if (holder instanceof ViewHolderImage) {
                DoHolderImage.setContents(context, (ViewHolderImage) holder, chatLists, position);
            }
        } catch (Exception e) {
            // Any failure is only printed, leaving that row partly bound rather than stopping the
            // list.
            e.printStackTrace();
        }
    }

    /**
     * RECEIVE returns leftType; every other direction returns rightType.
     */
    public int getTypeCom(int position, int leftType, int rightType) {
        if (chatLists.get(position).getMessageDirection() == Message.MessageDirection.RECEIVE) {
            return leftType;
        } else {
            return rightType;
        }
    }

    @Override
    public int getItemCount() {
        // The list given to the constructor must be non-null by the time RecyclerView asks for the
        // count, since size() is called directly.
        return chatLists.size();
    }

    /**
     * Inserts the batch at the front in its given order; for example, existing [C, D] plus history
     * [A, B] gives [A, B, C, D], shifting existing rows by the batch size. No change notice is
     * sent here, so the caller has to tell the RecyclerView.
     */
    public void addItemHistory(List<Message> beanList) {
        if (chatLists == null) {
            chatLists = new ArrayList<>();
        }
        chatLists.addAll(0, beanList);
    }

    /**
     * Appends at the end, so the new message sits at getItemCount() - 1; as with history, the
     * caller notifies the RecyclerView.
     */
    public void addItemNew(Message bean) {
        if (chatLists == null) {
            chatLists = new ArrayList<Message>();
        }
        chatLists.add(bean);
    }
}
