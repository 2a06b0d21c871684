/*
 * Holder for rows whose message type has no dedicated layout; it adds one tips text view, which
 * DoHolderNo fills.
 */
package com.zallalia.flowertour.main2.chatwindow.ViewHolder;

import android.view.View;
import android.widget.TextView;

import com.zallalia.flowertour.R;

public class ViewHolderNo extends ComViewHolder {

    public TextView tv_no_tips;

    public ViewHolderNo(View itemView) {
        super(itemView);
        tv_no_tips = itemView.findViewById(R.id.tv_no_tips);
    }
}
