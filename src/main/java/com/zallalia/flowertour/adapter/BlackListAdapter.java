/*
 * Shows a list of blocked users, one row per BlackUserEntity.ListBean, with avatar, name, gender
 * icon, age, level and slogan. getView reuses rows through a ViewHolder kept in the view tag and
 * rewrites every shown field on each call. setData replaces the list and calls
 * notifyDataSetChanged itself. Each row also exposes its remove text view under the tv_remove tag
 * key.
 */
package com.zallalia.flowertour.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zallalia.flowertour.R;
import com.zallalia.flowertour.network.entity.main0.activity.BlackUserEntity;

import java.util.List;

public class BlackListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Read directly by getCount, getItem and getView; setData is the only shown way to replace it
     * after construction.
     */
    private List<BlackUserEntity.ListBean> data;

    public BlackListAdapter(Context context, List<BlackUserEntity.ListBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.adapter_black_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every displayed field is written on each call because a recycled row still shows the
        // previous user's values.
        BlackUserEntity.ListBean bean = data.get(position);
        // Avatars are cropped to a circle; the login icon stands in when loading fails.
        Glide.with(context).load(bean.getAvatar()).apply(RequestOptions.circleCropTransform()).
                error(R.mipmap.login_icon).
                into(holder.imgHeadSculpture);
        holder.tvName.setText(bean.getNickname());
        // Concatenating with an empty string turns the gender into text, so the check works for a
        // number or a string; any other value, including null (which becomes "null"), picks the
        // male icon.
        if (("" + bean.getGender()).equals("1")) {//女
            holder.imgSex.setImageResource(R.mipmap.female_bg);
        } else {
            holder.imgSex.setImageResource(R.mipmap.male_bg);
        }
        // The concatenation yields a String, so setText shows the age as text; passing an int
        // would be read as a string resource id instead.
        holder.tvAge.setText("" + bean.getAge());
        // A level of 3 shows as "LV.3".
        holder.tvLevel.setText("LV." + bean.getUserlevel());
        String sign = bean.getSlogan();
        // A null slogan becomes empty so the row never shows the word "null" after concatenation.
        if (sign == null) {
            sign = "";
        }
        holder.tvSign.setText("" + sign);
        // Set on every bind, not only at inflation; it holds the same view as holder.tvRemove, so
        // code holding only the row view can reach the remove button by this key.
        convertView.setTag(R.id.tv_remove, holder.tvRemove);
        return convertView;
    }

    /**
     * Unlike the album adapter, this triggers the list refresh right away.
     */
    public void setData(List<BlackUserEntity.ListBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @BindView(R.id.img_headSculpture)
        ImageView imgHeadSculpture;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.img_sex)
        ImageView imgSex;
        @BindView(R.id.tv_age)
        TextView tvAge;
        @BindView(R.id.img_level)
        ImageView imgLevel;
        @BindView(R.id.tv_level)
        TextView tvLevel;
        @BindView(R.id.tv_sign)
        TextView tvSign;
        @BindView(R.id.tv_remove)
        TextView tvRemove;
        @BindView(R.id.ll_show_item_normal)
        LinearLayout llShowItemNormal;

        /**
         * Fills the nine annotated fields from the inflated row by id.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
