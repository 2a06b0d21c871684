/*
 * Holder for image message rows on either side; it adds the avatar and image content views found
 * in the inflated left or right image layout.
 */
package com.zallalia.flowertour.main2.chatwindow.ViewHolder;

import android.view.View;
import android.widget.ImageView;

import com.zallalia.flowertour.R;

public class ViewHolderImage extends ComViewHolder {

    public ImageView tv_image_content,tv_com_head_portrait;



    public ViewHolderImage(View itemView) {
        super(itemView);
        tv_com_head_portrait = itemView.findViewById(R.id.tv_com_head_portrait);
        tv_image_content = itemView.findViewById(R.id.tv_image_content);


    }
}
