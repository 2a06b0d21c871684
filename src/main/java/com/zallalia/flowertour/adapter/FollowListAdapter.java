/*
 * Shows one row per user for either the followed or the fans list, chosen by type. getView reuses
 * rows through a view holder whose bind method fills the user part of the row, then sets the state
 * text: every row of the followed list reads as followed, while a fan row reads as mutual or
 * one-way depending on imMutual.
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

import java.util.List;

//关注、粉丝列表
public class FollowListAdapter extends BaseAdapter {
    private Context context;
    private List<ConcernListEntity.FollowListBean> data;
    /**
     * "follow": users I follow; "fensi": users who follow me.
     */
    private String type;

    public FollowListAdapter(Context context, List<ConcernListEntity.FollowListBean> data, String type) {
        this.context = context;
        this.data = data;
        this.type = type;
    }

    @Override
    public int getCount() {
        // The list must not be null; setData only swaps the reference, and the list redraws once
        // notifyDataSetChanged is called.
        return data.size();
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
        // A new row stores its holder as the tag; a recycled row reads it back.
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.adapter_follow_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ConcernListEntity.FollowListBean bean = data.get(position);
        holder.bind(context, bean.getAvatar(), bean.getNickname(), bean.getGender(), bean.getAge(), bean.getUserlevel(), bean.getSlogan());
        if ("follow".equals(type)) {
            // Rows in the followed list all read "已关注", whatever the bean holds.
            holder.tvState.setText("已关注");
        } else {
            // imMutual "200": I follow this fan back
            holder.tvState.setText("200".equals(bean.getImMutual()) ? "互相关注" : "关注了我");
        }
        return convertView;
    }

    public void setData(List<ConcernListEntity.FollowListBean> data) {
        this.data = data;
    }

    static class ViewHolder {
        ImageView imgHeadSculpture;
        TextView tvName;
        ImageView imgSex;
        TextView tvAge;
        TextView tvLevel;
        TextView tvSign;
        TextView tvState;

        ViewHolder(View view) {
            imgHeadSculpture = view.findViewById(R.id.img_headSculpture);
            tvName = view.findViewById(R.id.tv_name);
            imgSex = view.findViewById(R.id.img_sex);
            tvAge = view.findViewById(R.id.tv_age);
            tvLevel = view.findViewById(R.id.tv_level);
            tvSign = view.findViewById(R.id.tv_sign);
            tvState = view.findViewById(R.id.tv_state);
        }

        /**
         * The user part of a row, shared with VisitorListAdapter.
         */
        void bind(Context context, String avatar, String nickname, int gender, int age, int userlevel, String slogan) {
            // The avatar is cropped to a circle; a failed load shows login_icon.
            Glide.with(context).load(avatar).apply(RequestOptions.circleCropTransform())
                    .error(R.mipmap.login_icon).into(imgHeadSculpture);
            tvName.setText(nickname);
            // Gender 1 shows the female badge; any other value shows the male badge.
            imgSex.setImageResource(gender == 1 ? R.mipmap.female_bg : R.mipmap.male_bg);
            // Numbers go through string concatenation so setText receives text, e.g. age 23
            // becomes "23" and level 5 becomes "LV.5".
            tvAge.setText("" + age);
            tvLevel.setText("LV." + userlevel);
            tvSign.setText(slogan == null ? "" : slogan);
        }
    }
}
