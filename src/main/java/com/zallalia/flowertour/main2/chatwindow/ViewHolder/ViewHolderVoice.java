/*
 * Holder for voice message rows; it looks up the same content text and avatar ids as the text
 * holder, so a voice layout without them leaves those fields null.
 */
package com.zallalia.flowertour.main2.chatwindow.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalia.flowertour.R;

public class ViewHolderVoice extends ComViewHolder {

    public TextView tv_txt_content;
    public ImageView tv_com_head_portrait;
    public ViewHolderVoice(View itemView) {

        super(itemView);
        tv_txt_content = itemView.findViewById(R.id.tv_txt_content);
        tv_com_head_portrait = itemView.findViewById(R.id.tv_com_head_portrait);
    }
}
