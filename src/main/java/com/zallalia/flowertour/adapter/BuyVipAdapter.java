/*
 * Shows membership packages in the diamond product cells and dims each cell to 40% opacity while
 * isForever is set.
 */
package com.zallalia.flowertour.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zallalia.flowertour.network.entity.main3.ProductListEntity;

import java.util.List;

//会员套餐：与钻石商品同样的格子，永久会员时显示为不可选
public class BuyVipAdapter extends DiamondInvestAdapter {
    private boolean isForever;

    public BuyVipAdapter(Context context, List<ProductListEntity.ProductListBean> data, boolean isForever) {
        super(context, data);
        this.isForever = isForever;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        view.setAlpha(isForever ? 0.4f : 1f);
        return view;
    }

    /**
     * Only stores the flag; cells already on screen keep their opacity until getView runs for them
     * again, for example after notifyDataSetChanged.
     */
    public void setData(boolean isForever) {
        this.isForever = isForever;
    }
}
