/*
 * Fills the shared item_user_row layout for a ranking list. Each row shows its rank, a round
 * avatar, nickname, gender icon, age and a value line. afterPodium shifts the displayed rank so
 * that rows continue after a top three shown elsewhere. setData only swaps the list reference, and
 * getView reads the current list on each call.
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
import com.zallalia.flowertour.network.entity.main0.RankListEntity;

import java.util.List;

/**
 * 榜单行：名次、头像、昵称、性别、年龄和魅力值/财力值。afterPodium 为 true 时前三名已在头部展示，名次从 4 开始。
 */
public class RankListAdapter extends BaseAdapter {
    private Context context;
    private List<RankListEntity.ListBean> data;
    /**
     * When true, the first row is numbered 4 instead of 1.
     */
    private boolean afterPodium;

    public RankListAdapter(Context context, List<RankListEntity.ListBean> data, boolean afterPodium) {
        this.context = context;
        this.data = data;
        this.afterPodium = afterPodium;
    }

    /**
     * Only replaces the reference. The ListView redraws only after notifyDataSetChanged is called.
     */
    public void setData(List<RankListEntity.ListBean> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView is never reached with null data.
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
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_user_row, null);
        }
        RankListEntity.ListBean bean = data.get(position);
        TextView tvRank = convertView.findViewById(R.id.tv_rank);
        // Set visible on every bind instead of relying on the default state of the shared layout.
        tvRank.setVisibility(View.VISIBLE);
        // The rank is position plus an offset. For example, position 0 shows "4" when afterPodium
        // is true and "1" when it is false.
        tvRank.setText("" + (position + (afterPodium ? 4 : 1)));
        // The avatar is circle-cropped, and a failed load shows default_image. The gender icon
        // that follows uses female_bg only for gender 1 and male_bg for any other value.
        Glide.with(context).load(bean.getAvatar()).apply(RequestOptions.circleCropTransform())
                .error(R.drawable.default_image)
                .into((ImageView) convertView.findViewById(R.id.img_headSculpture));
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getNickname());
        ((ImageView) convertView.findViewById(R.id.img_sex)).setImageResource(bean.getGender() == 1 ? R.mipmap.female_bg : R.mipmap.male_bg);
        ((TextView) convertView.findViewById(R.id.tv_age)).setText("" + bean.getAge());
        // Gender 0 uses the cailizhi label and any other gender uses meilizhi. Either way the
        // number shown is getWealth, for example the label, a space, then 1200.
        String prefix = context.getString(bean.getGender() == 0 ? R.string.cailizhi : R.string.meilizhi);
        ((TextView) convertView.findViewById(R.id.tv_sign)).setText(prefix + " " + bean.getWealth());
        return convertView;
    }
}
