/*
 * Shows each received gift as a cell with its image, name and count. Cells are recycled without a
 * holder, so child views are looked up on every bind.
 */
package com.zallalia.flowertour.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zallalia.flowertour.R;
import com.zallalia.flowertour.network.entity.main0.UserGiftEntity;

import java.util.List;

//收到的礼物
public class Gift5Adapter extends BaseAdapter {
    private Context context;
    private List<UserGiftEntity.ListBean> data;

    /**
     * @param mode 0: received gifts with their counts
     */
    public Gift5Adapter(Context context, int mode, List<UserGiftEntity.ListBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // The list must not be null; its size is used directly.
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
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_gift, null);
        }
        // The count is shown with an "x" prefix, e.g. 3 becomes "x3".
        UserGiftEntity.ListBean bean = data.get(position);
        // A failed image load shows default_image.
        Glide.with(context).load(bean.getUrl()).error(R.drawable.default_image)
                .into((ImageView) convertView.findViewById(R.id.img_gift));
        ((TextView) convertView.findViewById(R.id.gift_name)).setText(bean.getName());
        ((TextView) convertView.findViewById(R.id.gift_count)).setText("x" + bean.getCount());
        return convertView;
    }
}
