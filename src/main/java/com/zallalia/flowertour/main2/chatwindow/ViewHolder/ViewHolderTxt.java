/*
 * Holder for text message rows, left or right; it adds the content text view and the avatar image
 * view to the shared tips and time views.
 */
package com.zallalia.flowertour.main2.chatwindow.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalia.flowertour.R;

public class ViewHolderTxt extends ComViewHolder {

    public TextView tv_txt_content;
    public ImageView tv_com_head_portrait;

    public ViewHolderTxt(View itemView) {
        super(itemView);
        tv_txt_content = itemView.findViewById(R.id.tv_txt_content);
        tv_com_head_portrait = itemView.findViewById(R.id.tv_com_head_portrait);
    }
}
