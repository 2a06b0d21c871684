/*
 * Fills one item_product cell per product with its name and price, reusing recycled cells through
 * a view holder.
 */
package com.zallalia.flowertour.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallalia.flowertour.R;
import com.zallalia.flowertour.network.entity.main3.ProductListEntity;

import java.util.List;

//钻石充值商品（名称、价格）
public class DiamondInvestAdapter extends BaseAdapter {
    private Context context;
    private List<ProductListEntity.ProductListBean> data;

    public DiamondInvestAdapter(Context context, List<ProductListEntity.ProductListBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // The list must not be null; the count is taken from it directly.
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
        // A new cell gets its holder stored as the tag; a recycled cell reads it back, so each
        // view is looked up only once.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_product, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ProductListEntity.ProductListBean bean = data.get(position);
        holder.tvName.setText(bean.getName());
        // The price is prefixed with the yuan sign as is, e.g. 30 shows "¥30".
        holder.tvPrice.setText("¥" + bean.getPrice());
        return convertView;
    }

    static class ViewHolder {
        TextView tvName;
        TextView tvPrice;

        ViewHolder(View view) {
            tvName = view.findViewById(R.id.tv_name);
            tvPrice = view.findViewById(R.id.tv_price);
        }
    }
}
