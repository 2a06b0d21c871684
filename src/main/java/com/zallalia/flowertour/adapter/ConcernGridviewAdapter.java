/*
 * Fills the item_home_featured card layout with one followed user per cell, loading the avatar
 * with rounded corners through Glide and marking each user online or offline.
 */
package com.zallalia.flowertour.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zallalia.flowertour.R;
import com.zallalia.flowertour.network.entity.main0.ConcernListEntity;
import com.zallalia.flowertour.utils.GlideRoundTransform;

import java.util.List;

/**
 * 关注宫格：每位关注的人一张卡片（头像、昵称、年龄、城市、在线状态）。
 */
public class ConcernGridviewAdapter extends BaseAdapter {
    private Context context;
    private List<ConcernListEntity.FollowListBean> data;

    public ConcernGridviewAdapter(Context context, List<ConcernListEntity.FollowListBean> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Only replaces the list; the grid redraws once notifyDataSetChanged is called.
     */
    public void setData(List<ConcernListEntity.FollowListBean> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty here, unlike getItem and getView, which expect an index into
        // a list.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // No holder is kept, so the child views are looked up on every bind.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_home_featured, null);
        }
        ConcernListEntity.FollowListBean bean = data.get(position);
        // GlideRoundTransform with 10 rounds the avatar's corners.
        Glide.with(context).load(bean.getAvatar()).apply(new RequestOptions().transform(new GlideRoundTransform(10)))
                .into((ImageView) convertView.findViewById(R.id.imageHead));
        ((TextView) convertView.findViewById(R.id.tvName)).setText(bean.getNickname());
        ((TextView) convertView.findViewById(R.id.tvAge)).setText("" + bean.getAge());
        ((TextView) convertView.findViewById(R.id.tvArea)).setText(bean.getCity());
        TextView tvOnline = convertView.findViewById(R.id.tvOnline);
        // An onlinestate of 0 means online; any other value shows offline, and the matching
        // drawable is placed to the left of the text.
        tvOnline.setText(bean.getOnlinestate() == 0 ? "在线" : "离线");
        tvOnline.setCompoundDrawablesWithIntrinsicBounds(bean.getOnlinestate() == 0 ? R.drawable.bg_0ae360_6 : R.drawable.bg_d2b48c_6, 0, 0, 0);
        return convertView;
    }
}
