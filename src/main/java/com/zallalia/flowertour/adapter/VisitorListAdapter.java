/*
 * Shows visitors in the adapter_follow_list layout, reusing FollowListAdapter.ViewHolder to fill
 * the common user fields. The visit time is added to the holder's tvState.
 */
package com.zallalia.flowertour.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zallalia.flowertour.R;
import com.zallalia.flowertour.network.entity.main0.VisitListEntity;
import com.zallalia.flowertour.utils.TimeUtil;

import java.util.List;

//访客列表
public class VisitorListAdapter extends BaseAdapter {
    private Context context;
    private List<VisitListEntity.ListBean> data;

    public VisitorListAdapter(Context context, List<VisitListEntity.ListBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // data must not be null here, because there is no null check.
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
        // The holder is stored as the row's tag when the row is inflated and read back for
        // recycled rows. This skips the view lookups on reuse.
        FollowListAdapter.ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.adapter_follow_list, null);
            holder = new FollowListAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (FollowListAdapter.ViewHolder) convertView.getTag();
        }
        VisitListEntity.ListBean bean = data.get(position);
        // Passes the visitor's fields to the shared holder. The state text is then overwritten
        // with the formatted createtime.
        holder.bind(context, bean.getAvatar(), bean.getNickname(), bean.getGender(), bean.getAge(), bean.getUserlevel(), null);
        //来访时间
        holder.tvState.setText(TimeUtil.dealDateFormat(bean.getCreatetime()));
        return convertView;
    }

    /**
     * Only replaces the reference. The list redraws after notifyDataSetChanged.
     */
    public void setData(List<VisitListEntity.ListBean> data) {
        this.data = data;
    }
}
