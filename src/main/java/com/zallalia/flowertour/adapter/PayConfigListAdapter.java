/*
 * Shows the payment-method rows of a ListView. Each row's icon and label come from the item's
 * statue field. A row view is inflated only when no recycled view is offered, and the same view is
 * then refilled for whatever position it is given.
 */
package com.zallalia.flowertour.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalia.flowertour.R;
import com.zallalia.flowertour.network.entity.myfragment.PayConfigListEntity;

import java.util.List;

//支付方式列表（statue 1 支付宝，2 微信）
public class PayConfigListAdapter extends BaseAdapter {
    private Context context;
    private List<PayConfigListEntity.PayConfigListBean> data;

    public PayConfigListAdapter(Context context, List<PayConfigListEntity.PayConfigListBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // data must not be null, because there is no null check before size() or get().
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
            // The two hidden views are set to GONE only when a row is first inflated. Nothing in
            // getView shows them again, so recycled rows keep them hidden.
            convertView = View.inflate(context, R.layout.item_pay_config_v2, null);
            convertView.findViewById(R.id.tvHuoDong).setVisibility(View.GONE);
            convertView.findViewById(R.id.imageCheck).setVisibility(View.GONE);
        }
        // Only statue 1 selects the Alipay icon and label. Any other value, such as 2 or 0, falls
        // through to WeChat.
        boolean zfb = data.get(position).getStatue() == 1;
        ((ImageView) convertView.findViewById(R.id.imagePay)).setImageResource(zfb ? R.mipmap.icon_zfb : R.mipmap.icon_wechat);
        ((TextView) convertView.findViewById(R.id.tvPay)).setText(zfb ? "支付宝" : "微信");
        return convertView;
    }
}
