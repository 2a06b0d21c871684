/*
 * Base row holder for every chat row type; it looks up the tips and time text views that
 * DoHolderCommon fills for each bound message.
 */
package com.zallalia.flowertour.main2.chatwindow.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zallalia.flowertour.R;

public class ComViewHolder extends RecyclerView.ViewHolder {

    public TextView tv_com_tips, tv_com_time;

    public ComViewHolder(View itemView) {
        super(itemView);
        tv_com_tips = itemView.findViewById(R.id.tv_com_tips);
        tv_com_time = itemView.findViewById(R.id.tv_com_time);
    }
}
