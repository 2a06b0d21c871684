/*
 * BaseAdapter that builds each conversation row from RongIM data. The name and portrait come from
 * the IM user-info cache and fall back to the target id. The last line is a summary of the latest
 * message. getView reuses convertView but looks up its child views on every call. Unread counts
 * above 99 show as 99+, and a zero count hides the badge.
 */
package com.zallalia.flowertour.main2.chatlist;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zallalia.flowertour.R;
import com.zallalia.flowertour.utils.TimeUtil;

import io.rong.imkit.RongIM;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.List;

/**
 * 会话列表：每行一个会话（头像、昵称、最后一条消息、时间、未读数）。
 * 列表由调用方持有并就地刷新；title 不为空时（系统消息）每行都用它作名字。
 */
public class MessageAdapter extends BaseAdapter {
    private Context context;
    private List<Conversation> datas;
    private String title;

    public MessageAdapter(Context context, List<Conversation> datas, String title) {
        this.context = context;
        this.datas = datas;
        this.title = title;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when no recycled row is passed in; a recycled row keeps its children,
            // which are rebound below.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_item_conversation, parent, false);
        }
        ImageView imgHead = convertView.findViewById(R.id.img_conversation_head);
        TextView tvName = convertView.findViewById(R.id.tv_conversation_name);
        TextView tvContent = convertView.findViewById(R.id.tv_conversation_content);
        TextView tvTime = convertView.findViewById(R.id.tv_conversation_time);
        TextView tvUnread = convertView.findViewById(R.id.tv_conversation_unread);

        Conversation conversation = datas.get(position);
        // 头像和昵称取融云的用户信息缓存，未缓存时由 UserInfoProvider 去取，下次刷新列表时显示
        UserInfo userInfo = RongIM.getInstance().getUserInfo(conversation.getTargetId());
        String name = userInfo != null && userInfo.getName() != null ? userInfo.getName() : conversation.getTargetId();
        tvName.setText(TextUtils.isEmpty(title) ? name : title);
        // A null URL reaches Glide, which then shows the error drawable; here the placeholder and
        // error images are the same, cropped to a circle.
        Glide.with(context).load(userInfo != null && userInfo.getPortraitUri() != null ? userInfo.getPortraitUri().toString() : null)
                .apply(new RequestOptions().placeholder(R.drawable.glide_bg_loading).error(R.drawable.glide_bg_loading).circleCrop())
                .into(imgHead);
        tvContent.setText(summary(conversation.getLatestMessage()));
        // A non-positive sent time leaves the field blank instead of formatting it.
        tvTime.setText(conversation.getSentTime() > 0 ? TimeUtil.converTime(context, conversation.getSentTime()) : "");
        int unread = conversation.getUnreadMessageCount();
        // 5 shows "5" and 150 shows "99+"; 0 still sets the text, but the badge is hidden on the
        // next line.
        tvUnread.setText(unread > 99 ? "99+" : "" + unread);
        tvUnread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        return convertView;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private CharSequence summary(MessageContent content) {
        if (content == null) {
            return "";
        }
        IContainerItemProvider.MessageProvider provider = RongIM.getInstance().getMessageTemplate(content.getClass());
        if (provider != null) {
            return provider.getContentSummary(content);
        } else if (content instanceof TextMessage) {
            return ((TextMessage) content).getContent();
        } else if (content instanceof ImageMessage) {
            return "[图片]";
        } else if (content instanceof VoiceMessage) {
            return "[语音]";
        }
        return "";
    }
}
