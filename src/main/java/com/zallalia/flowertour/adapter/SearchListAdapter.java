/*
 * Fills the shared item_user_row layout with search results. Each row shows a round avatar,
 * nickname, gender icon, age, level and slogan. setData swaps the list reference, and getView
 * reads it fresh on each call. The rank view is not touched here.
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
import com.zallalia.flowertour.network.entity.myfragment.SearchUserEntity;

import java.util.List;

/**
 * 搜索结果行：头像、昵称、性别、年龄、等级和签名。
 */
public class SearchListAdapter extends BaseAdapter {
    private Context context;
    private List<SearchUserEntity.ListBean> data;

    public SearchListAdapter(Context context, List<SearchUserEntity.ListBean> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Only replaces the reference. The ListView redraws only after notifyDataSetChanged is called.
     */
    public void setData(List<SearchUserEntity.ListBean> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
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
        SearchUserEntity.ListBean bean = data.get(position);
        // A failed avatar load shows login_icon. Gender 1 selects female_bg and any other value
        // selects male_bg. Level 3 shows as "LV.3", and a null slogan becomes an empty string
        // instead of the text "null".
        Glide.with(context).load(bean.getAvatar()).apply(RequestOptions.circleCropTransform())
                .error(R.mipmap.login_icon)
                .into((ImageView) convertView.findViewById(R.id.img_headSculpture));
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getNickname());
        ((ImageView) convertView.findViewById(R.id.img_sex)).setImageResource(bean.getGender() == 1 ? R.mipmap.female_bg : R.mipmap.male_bg);
        ((TextView) convertView.findViewById(R.id.tv_age)).setText("" + bean.getAge());
        ((TextView) convertView.findViewById(R.id.tv_level)).setText("LV." + bean.getUserlevel());
        ((TextView) convertView.findViewById(R.id.tv_sign)).setText(bean.getSlogan() == null ? "" : bean.getSlogan());
        return convertView;
    }
}
