/*
 * Static binders for the parts every chat row shares: a formatted receive time, a pricing tip
 * shown only on the first row, and the sender's portrait loaded through Glide. Each takes the
 * message list and a row position and writes straight into the holder's views, so each must run on
 * every bind, recycled rows included.
 */
package com.zallalia.flowertour.main2.chatwindow.BindViewHolder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zallalia.flowertour.R;
import com.zallalia.flowertour.main2.chatwindow.ViewHolder.ComViewHolder;
import com.zallalia.flowertour.utils.TimeUtil;

import io.rong.imlib.model.Message;

import java.util.List;

public class DoHolderCommon {

    public DoHolderCommon() {
    }

    public static void setCommonTime(Context context, ComViewHolder holder, List<Message> chatLists, final int position) {
        // TimeUtil.converTime turns the message's received timestamp into display text;
        // concatenating with an empty string makes a null result show as the text "null" rather
        // than throw.
        String time = TimeUtil.converTime(context, chatLists.get(position).getReceivedTime());
        holder.tv_com_time.setText("" + time);
    }

    public static void setCommonTips(Context context, ComViewHolder holder, List<Message> chatLists, final int position) {
        //仅第一项显示公共提示
        if (position==0){
            holder.tv_com_tips.setText("私信2钻石/条  语音35钻石/分钟  视频50钻石/分钟");
            holder.tv_com_tips.setVisibility(View.VISIBLE);
        }else {
            // The tip is hidden explicitly because a recycled holder that once showed it at
            // position 0 would otherwise keep it visible on other rows.
            holder.tv_com_tips.setVisibility(View.GONE);

        }
    }

    /**
     * 设置通用的头像地址
     **/
    public static void setPortraitUri(Context context, ImageView imageView, List<Message> chatLists, final int position) {
        // A null anywhere in the content, user info or portrait chain throws here; the catch logs
        // it and shows the loading drawable in place of a recycled row's portrait.
        try {
            String url = chatLists.get(position).getContent().getUserInfo().getPortraitUri().toString();
            // The null check comes after toString, so only the empty string really reaches the
            // else branch; a null URI throws above and lands in the catch.
            if (url != null && !url.equals("")) {
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.glide_bg_loading)
                        .error(R.drawable.glide_bg_loading);
                Glide.with(context)
                        .load(url)
                        .apply(options)
                        .into(imageView);
            } else {
                // Clearing first cancels any Glide request still bound to this recycled view, so
                // an older portrait cannot arrive after the placeholder is set.
                Glide.with(context).clear(imageView);
                imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.glide_bg_loading));
            }
        } catch (Exception e) {
            e.printStackTrace();
            imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.glide_bg_loading));
        }
    }
}
